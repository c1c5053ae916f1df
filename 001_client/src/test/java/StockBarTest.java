/*
 * Checks StockBar: main prints a sample bar, every bar of the small file, then timing lines for
 * the large file and for an object-parse run; a short input line leaves the fields it lacks at
 * zero.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

public class StockBarTest {

	@Test
	public void mainPrintsTheSampleAndEveryBarOfTheFile() throws Exception {
		String out = Capture.out(() -> StockBar.main(new String[0]));
		String[] lines = out.split("\n");

		assertEquals("<StockBar symbol='AAPL' quoteDate='03/05/2007' quoteDatetime='03/05/2007 09:30:00'"
				+ " minOfDay='570' open='85.89' high='86.51' low='85.76' close='86.45' volume='1951641.0'/>", lines[0]);
		int small = Files.readAllLines(Paths.get("AAPL-small.txt")).size();
		assertEquals("<StockBar symbol='AAPL' quoteDate='03/05/2007' quoteDatetime='03/05/2007 09:34:00'"
				+ " minOfDay='574' open='85.51' high='85.54' low='85.19' close='85.28' volume='72433.0'/>", lines[small]);
		int large = Files.readAllLines(Paths.get("AAPL-large.txt")).size();
		// The next line is the timing report for the large file, headed by its line count.
		assertTrue(lines[small + 1].startsWith("AAPL[" + large + "] <"), out);
		assertTrue(out.contains("ObjectParse[200000] <"), out);
	}

	@Test
	public void aShortLineKeepsTheDefaultsOfTheRest() throws Exception {
		// Only five of the nine fields are given, so high, low, close and volume keep their zero
		// defaults.
		StockBar sb = new StockBar("MSFT;04/05/2007;04/05/2007 10:00:00;600;30.5", ";");
		assertEquals("MSFT", sb.symbol);
		assertEquals(600, sb.minOfDay);
		assertEquals(30.5, sb.open);
		assertEquals(0.0, sb.high);
		assertEquals(0.0, sb.close);
		assertEquals(0.0, sb.volume);
	}
}
