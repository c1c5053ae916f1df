/*
 * Runs UdiTest as a separate java process from the stubs directory with the native library path
 * set, and checks that each test block's expected message appears.
 */
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;

public class UdiTestMainTest {

	@Test
	public void everyBlockRunsAgainstTheServer() throws Exception {
		String out = Capture.java(new File("../stubs/tierbroker"), "-Djava.library.path=../target",
				"-cp", new File("target/classes").getAbsolutePath(), "UdiTest");

		// Further output follows the request text, so only its start is matched.
		String request = "BusinessDayCount(1/1/2000,1/1/2002) at ";
		for (String expected : new String[] {
				"Connection to TierBroker Established...\n",
				"Ping Successful.\n",
				"Connection to TierBroker Server Closed.\n",
				"Project Successfully Loaded.\n",
				"New BusinessDayCount bufSize = 120\n",
				"Error <cannot read project 'badtest.udi'>\n",
				"Return Value <" + request,
				"Result <" + request,
				"...End Test Block 4\n"})
			assertTrue(out.contains(expected), out);
	}
}
