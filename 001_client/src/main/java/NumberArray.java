/**
 * A growable double array in a public field; insert takes a one-longer array from
 * TierBroker.resizeArray and writes the value into its last slot.
 */
public class NumberArray {

	public double[] array;

	public NumberArray() {
		array = new double[0];
	}

	public NumberArray(double[] value) {
		array = value;
	}

	public void assign(double[] value) {
		array = value;
	}

	public void insert(double value) {
		int size = array.length;
		array  = (double[])TierBroker.resizeArray(array, size+1);
		array[size] = value;
	}

	public int length() {
		return array.length;
	}

	public double get(int ix) {
		return array[ix];
	}
}
