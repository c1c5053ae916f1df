/*
 * Holds one price bar and fills it from a delimited text line whose fields come in fixed order:
 * symbol, date, date and time, minute of day, open, high, low, close and volume. parse reads the
 * fields left to right and stops when the line runs out. toString writes the bar back as a single
 * XML-like element using the same date patterns. parseFile turns each line of a file into a bar
 * using tab as the delimiter. The speedTest methods use StopWatch to time file parsing, empty
 * calls, object creation, vector loading and repeated parsing.
 */
import java.io.BufferedReader;
import java.io.FileReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

class StockBar {
	public String	symbol = new String();
	public Date	quoteDate = new Date();
	public Date	quoteDatetime = new Date();
	public int		minOfDay;
	public double	open, high, low, close;
	public double	volume;

	/**
	 * These formatters are static and shared by all instances; SimpleDateFormat keeps internal
	 * state, so parse and toString should not run on several threads at once.
	 */
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
	private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

	public StockBar() {
	}

	public StockBar(String csv) throws Exception {
		parse(csv, "\t");
	}

	public StockBar(String csv, String delim) throws Exception {
		parse(csv, delim);
	}
	private static String sampleCsv = "AAPL\t03/05/2007\t03/05/2007 09:30:00\t570\t85.89\t86.51\t85.76\t86.45\t1951641";

	public void parse(String csv, String delim) throws Exception {
		int i = 0;
		// delim is a regular expression for String.split, so a delimiter such as | or . needs
		// escaping. split also drops trailing empty fields, and the i<n checks then treat those
		// fields as absent.
		String s[] = csv.split(delim);
		int n = s.length;

		// A field is read only if it is present. A four-field line sets symbol, both dates and
		// minOfDay and leaves the prices and volume at their earlier values.
		if (i<n) symbol = s[i++];
		if (i<n) quoteDate = dateFormat.parse(s[i++]);
		if (i<n) quoteDatetime = dateTimeFormat.parse(s[i++]);
		// Non-numeric text throws NumberFormatException and a bad date above throws
		// ParseException; either one aborts the rest of the line.
		if (i<n) minOfDay = new Integer(s[i++]);
		if (i<n) open = new Double(s[i++]);
		if (i<n) high = new Double(s[i++]);
		if (i<n) low = new Double(s[i++]);
		if (i<n) close = new Double(s[i++]);
		if (i<n) volume = new Double(s[i++]);

	}

	public String toString() {
		String retVal = "<StockBar";
		retVal += " symbol='" + symbol + "'";
		retVal += " quoteDate='" + dateFormat.format(quoteDate) + "'";
		retVal += " quoteDatetime='" + dateTimeFormat.format(quoteDatetime) + "'";
		retVal += " minOfDay='" + minOfDay + "'";
		retVal += " open='" + open + "'";
		retVal += " high='" + high + "'";
		retVal += " low='" + low + "'";
		retVal += " close='" + close + "'";
		retVal += " volume='" + volume + "'";
		retVal += "/>";
		return retVal;
	}

	public static void parseFile(Vector<StockBar>v, String strFile) throws Exception {
		String s = new String();
		FileReader fr = new FileReader(strFile);
		BufferedReader br = new BufferedReader(fr);
		// A blank line still adds a bar, because splitting an empty string yields one empty field,
		// which becomes the symbol.
		while ((s = br.readLine()) != null) {
			StockBar sb = new StockBar(s);
			v.add(sb);
		}
	}

	public static void foo() {
	}

	public static void speedTesti()
	{
		int i;
		int n = 5000000;
		StopWatch sw = new StopWatch();
		for (i=0; i<n; i++) {
			foo();
		}
		System.out.println(sw.getTime("iteration", n));
	}

	public static void speedTest1() throws Exception {
		StopWatch sw = new StopWatch();
		Vector <StockBar> v = new Vector<StockBar>();
		// The file name is resolved against the working directory.
		parseFile(v, "AAPL-large.txt");
		System.out.println(sw.getTime("AAPL", v.size()));
	}

	public static void speedTest2() throws Exception {
		int i = 0;
		int n = 200000;
		StopWatch sw1 = new StopWatch();
		Vector <StockBar> v1 = new Vector<StockBar>();
		for (i=0; i<n; i++)
			v1.add(new StockBar());
		// sw1 is stopped here so its reading leaves out the String loop.
		sw1.stop();

		StopWatch sw2 = new StopWatch();
		Vector <String> v2 = new Vector<String>();
		for (i=0; i<n; i++)
			v2.add(new String());
		sw2.stop();

		// Subtracts the cost of adding n empty Strings from the cost of adding n new bars, so the
		// rate reflects StockBar construction alone.
		double dx = sw1.getSec() - sw2.getSec();
		System.out.println(StopWatch.getTime(dx, "ObjectCreate", v1.size()));
	}

	public static void speedTest3() throws Exception {
		int i = 0;
		int n = 200000;
		StopWatch sw1 = new StopWatch();
		Vector <StockBar> v1 = new Vector<StockBar>();
		for (i=0; i<n; i++)
			v1.add(new StockBar());
		System.out.println(sw1.getTime("ArrayLoad", v1.size()));
	}

	public static void speedTest4() throws Exception {
		int i = 0;
		int n = 200000;
		StockBar sb = new StockBar();
		StopWatch sw1 = new StopWatch();
		for (i=0; i<n; i++)
			sb.parse(sampleCsv, "\t");
		System.out.println(sw1.getTime("ObjectParse", n));
	}

	public static void main(String args[]) throws Exception {
		StockBar sb = new StockBar();
		sb.parse(sampleCsv, "\t");
		System.out.println(sb.toString());

		// Starts with capacity 10 and grows by 100 elements at a time.
		Vector <StockBar> v = new Vector<StockBar>(10, 100);
		String strFile = (args.length != 0 ? args[0] : "AAPL-small.txt");
		parseFile(v, strFile);
		int total = v.size();
		for (int x = 0; x<total; x++) {
			System.out.println(v.get(x).toString());
		}
		speedTest1();
		speedTesti();
		speedTest2();
		speedTest3();
		speedTest4();
		return;
	}
}
