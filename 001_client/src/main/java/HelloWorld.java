/*
 * A sample class with public fields, several constructors and many small methods to be called from
 * outside. It provides accessors for each field and methods that pass this object, a name and a
 * message to TierBroker.onEvent or TierBroker.onError. It also has a set of speedFxn variants that
 * differ only in parameter type, plus speedJava, which loops over speedFxn entirely within Java.
 */
import java.text.SimpleDateFormat;
import java.util.Date;

public class HelloWorld {
	public int id;
	public double value;
	public double []series;
	public Date sysDate;
	public String name;
	public String []strv;
	public HelloWorld []childv;

	/**
	 * An ordinary method despite its name; nothing in this class calls it.
	 */
	public void destructor() {
		System.out.println("~HelloWorld() - TierBroker supports Java destructors!");
	}

	public HelloWorld(int id) {
		this.id = id;
	}

	public HelloWorld(String name, int id) {
		this.name = name;
		this.id = id;
	}

	/**
	 * Fills id, value, sysDate and name with fixed demo values, and stamps name with the current
	 * time formatted as year/month/day hours:minutes:seconds.
	 */
	public HelloWorld() {
		id=123;
		value = 123.456;
		sysDate = new Date();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		String strDate = dateFormat.format(sysDate);
		name = "Hello World [" + strDate + "]";
	}

	public static void main(String []args) throws Exception {
		System.out.println("Hello World["+args.length+"] "+args[0]);
		// Only a lone argument equal to throw raises the exception; throw followed by further
		// arguments just prints.
		if (args.length == 1 && "throw".equals(args[0]))
			throw new Exception("Hello Java exception");
	}

	public void testEvent() {
		TierBroker.onEvent(this, "EVENT", "Hello world event");
	}

	public void testError() {
		TierBroker.onError(this, "ERROR", "Hello world error");
	}

	public void testTBScriptEvent() {
		TierBroker.onEvent(this, "onJavaEvent", "Hello world event");
	}

	public void testTBScriptError() {
		TierBroker.onError(this, "onJavaError", "Hello world error");
	}

	public String testFxn(String s, int i, double d) {
		System.out.println("testFxn"+"["+i+"] "+d+" "+s);
		return "OK\n";
	}

	public String speedFxn(String s, int i, double d) {
		return "speedFxn: " + s + i + d;
	}

	/**
	 * Ignores its own parameters, discards every speedFxn result and returns the loop counter,
	 * which is always 10000000.
	 */
	public int speedJava(String s, int i, double d) {
		int x2 = 0;
		int count = 10000000;

		for(; x2<count; x2++) {
			speedFxn("Hello again", 43, 1234.5678);
		}
		return x2;
	}

	public String speedFxnV() {
		return "speedFxn: " + "Hello world " + 23 + 16.4;
	}

	public String speedFxnI(int i) {
		return "speedFxn: " + "Hello world " + i + 16.4;
	}

	public String speedFxnN(double d) {
		return "speedFxn: " + "Hello world " + 23 + d;
	}

	/**
	 * The Date is ignored. Like speedFxnV and speedFxnO, this returns speedFxn: Hello world
	 * 2316.4, because 23 and 16.4 are appended as text.
	 */
	public String speedFxnD(Date d) {
		return "speedFxn: " + "Hello world " + 23 + 16.4;
	}

	public String speedFxnS(String s) {
		return "speedFxn: " + s + 23 + 16.4;
	}

	public String speedFxnO(HelloWorld o) {
		return "speedFxn: " + "Hello world " + 23 + 16.4;
	}

	public static HelloWorld make() {
		return new HelloWorld();
	}

	public void voidvoid1() {
		value *= 1;
	}

	public static void voidvoid2() {
		int x = 2 * 1;
	}

	public void setId(int id)		{ this.id = id; }
	public int getId()				{ return id; }

	public void setValue(double value)		{ this.value = value; }
	public double getValue()				{ return value; }

	public double[] getSeries() { return series; }
	public void setSeries(double[] s) { series = s; }

	public void setSysDate(Date date)		{ sysDate = date; }
	public Date getSysDate()				{ return sysDate; }

	public void setName(String name)		{ this.name = name; }
	public String getName()					{ return name; }

	public String[] getStrv()				{ return strv; }
	public void setStrv(String []strv)		{ this.strv = strv; }

	public HelloWorld[] getChildv()				{ return childv; }
	public void setChildv(HelloWorld []childv)	{ this.childv = childv; }

	/**
	 * Stores the three array references as passed, without copying; doublev goes into series and
	 * intv into id.
	 */
	public void complexParams(String strv[], double doublev[],
			HelloWorld []childv, int intv) {
		this.strv = strv;
		this.series = doublev;
		this.childv = childv;
		this.id = intv;
	}
}
