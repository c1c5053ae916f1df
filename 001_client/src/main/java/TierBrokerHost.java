import java.util.Arrays;

//------------------------------------------------------------------------------
/**
 * Host example: plays the part of the TierBroker host, which embeds the JVM,
 * registers the callbacks (here from the stand-in library tbjava) and calls
 * these classes as a TBScript project would.
 */
public class TierBrokerHost {

	public static void main(String[] args) throws Exception {
		// Throws UnsatisfiedLinkError when tbjava is not on java.library.path.
		System.loadLibrary("tbjava");
		System.out.print(ClassMap.getClassMap("HelloWorld"));

		// args[0] is required; with no argument this throws ArrayIndexOutOfBoundsException.
		StringArray names = new StringArray(args[0]);
		NumberArray series = new NumberArray();
		// Each name's length, so "AAPL,MSFT,IBM" gives 4, 4, 3.
		for (int i = 0; i < names.length(); i++)
			series.insert(names.get(i).length());
		HelloWorld hello = new HelloWorld();
		hello.complexParams(names.array, series.array,
				new HelloWorld[] {HelloWorld.make()}, names.length());
		System.out.println("HelloWorld id=" + hello.getId()
				+ " strv=" + Arrays.toString(hello.getStrv())
				+ " series=" + Arrays.toString(hello.getSeries())
				+ " childv=" + hello.getChildv().length);

		hello.testEvent();
		hello.testError();
		hello.testTBScriptEvent();
		hello.testTBScriptError();
		hello.destructor();
	}
}
