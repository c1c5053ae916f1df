/**
 * Measures wall-clock milliseconds from construction or reset until stop, or until the first
 * reading if stop was never called, and formats durations and rates. getTic fixes the end time on
 * that first reading, so later readings return the same value. reset moves only the start.
 * getTime(sec) shows plain seconds under a minute, such as 2.00, and mm:ss.ss above that, so 75.5
 * becomes 01:15.50. The labelled form adds count divided by seconds as a per-second rate.
 */
public class StopWatch {
	long _start;
	long _stop;

	public StopWatch() {
		_start = 0;
		_stop = 0;
		reset();
	}

	public void reset() {
		_start = System.currentTimeMillis();
	}

	public void start() {
		if (_start == 0)
			reset();
	}

	public void stop() {
		_stop = System.currentTimeMillis();
	}

	public long getTic() {
		if (_start == 0)
			return 0;
		if (_stop == 0)
			_stop = System.currentTimeMillis();
		return _stop - _start;
	}

	public double getSec() {
		return getTic() / 1000.0;
	}

	public String getTime() {
		return getTime(getSec());
	}

	public static String getTime(double sec) {
		String	retVal = "";
		String	fmt;
		int		iHour = (int) (sec / 3600.0);
		double	d1 = sec - (iHour * 3600);
		int		iMin = (int) (d1 / 60.0);
		double	dSec = d1 - iMin * 60;

		if (iHour != 0) {
			retVal += String.format("%02d:", iHour);
		}
		if (iHour == 0 && iMin == 0) {
			retVal += String.format("%.2f", dSec);
		} else {
			fmt = String.format("%02d:", iMin);
			retVal += fmt;						// Min
			fmt = String.format("%05.2f", dSec);
			retVal += fmt;						// Sec
		}
		return retVal;
	}


	public String getTime(String label, int count) {
		return getTime(getSec(), label, count);
	}

	public static String getTime(double sec, String label, int count) {
		String fmt;
		String retVal = "";
		double x = count / sec;

		retVal += label+"["+count+"]";
		fmt = String.format("%,.2f/sec", x);
		retVal += " <" + fmt + ">";
		retVal += ": ";
		retVal += "Dur: " + getTime(sec);
		return retVal;
	}

	public static void main(String args[]) throws Exception {
		StopWatch sw = new StopWatch();
		Thread.sleep(2000);
		System.out.println(sw.getTime());
		System.out.println(sw.getTime("foo", 20));
	}
}
