/*
 * Checks StopWatch's printed elapsed time and rate, and the formats getTime picks by duration.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

public class StopWatchTest {

	@Test
	public void mainPrintsTheElapsedTimeAndARate() throws Exception {
		String out = Capture.out(() -> StopWatch.main(new String[0]));
		assertTrue(out.matches("2\\.\\d\\d\nfoo\\[20\\] <\\d+\\.\\d\\d/sec>: Dur: 2\\.\\d\\d\n"), out);
	}

	@Test
	public void timeIsFormattedBySize() {
		// Under a minute gives seconds with two decimals, over a minute adds mm:, over an hour
		// hh:mm:; the rate is count over seconds, 12345 / 1.0 = 12,345.00/sec.
		assertEquals("5.50", StopWatch.getTime(5.5));
		assertEquals("01:05.25", StopWatch.getTime(65.25));
		assertEquals("01:02:05.50", StopWatch.getTime(3725.5));
		assertEquals("AAPL[12345] <12,345.00/sec>: Dur: 1.00", StopWatch.getTime(1.0, "AAPL", 12345));
	}
}
