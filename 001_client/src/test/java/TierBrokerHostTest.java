/*
 * Runs the host example with three symbols and checks the printed order: the HelloWorld class map,
 * the arrays it set, each event and error reaching the callbacks, and the destructor last.
 */
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

public class TierBrokerHostTest {

	@Test
	public void helloWorldGetsItsArraysAndItsEventsReachTheCallbacks() throws Exception {
		String out = Capture.out(() -> TierBrokerHost.main(new String[] {"AAPL,MSFT,IBM"}));

		assertTrue(out.startsWith("<class name='HelloWorld'>\n"), out);
		// series holds each symbol's length: AAPL 4, MSFT 4, IBM 3.
		assertTrue(out.endsWith("</class>\n"
				+ "HelloWorld id=3 strv=[AAPL, MSFT, IBM] series=[4.0, 4.0, 3.0] childv=1\n"
				+ "TierBroker.onEvent <EVENT> Hello world event\n"
				+ "TierBroker.onError <ERROR> Hello world error\n"
				+ "TierBroker.onEvent <onJavaEvent> Hello world event\n"
				+ "TierBroker.onError <onJavaError> Hello world error\n"
				+ "~HelloWorld() - TierBroker supports Java destructors!\n"), out);
	}
}
