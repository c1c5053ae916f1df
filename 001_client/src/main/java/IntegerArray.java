/**
 * A growable int array held in one public field. insert replaces the field with the array
 * TierBroker.resizeArray returns for the length plus one and writes the value into its last slot.
 * testEquals and testNotEquals return the first index that equals, or differs from, the value, or
 * -1.
 */
public class IntegerArray {

	public int[] array;

	public IntegerArray() {
		array = new int[0];
	}

	public IntegerArray(int[] value) {
		array = value;
	}

	public void assign(int[] value) {
		array = value;
	}

	public void insert(int value) {
		int size = array.length;
		array  = (int[])TierBroker.resizeArray(array, size+1);
		array[size] = value;
	}

	public int length() {
		return array.length;
	}

	public int get(int ix) {
		return array[ix];
	}

	public int testEquals(int value) {
		int i;
		int x = array.length;
		for (i=0; i<x; i++) {
			if (array[i] == value) return i;
		}
		return -1;
	}

	public int testNotEquals(int value) {
		int i;
		int x = array.length;
		for (i=0; i<x; i++) {
			if (array[i] != value) return i;
		}
		return -1;
	}
}
