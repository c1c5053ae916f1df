import java.util.Date;

/**
 * Class DateArray
 * Growable Date array kept on the Java side, so callers can
 * work with it through repeated calls to this object instead
 * of passing the entire contents back and forth.
 */
public class DateArray {

	public Date[] array;

	public DateArray() {
		array = new Date[0];
	}

	public DateArray(Date[] value) {
		array = value;
	}

	public void assign(Date[] value) {
		array = value;
	}

	/**
	 * Grows by exactly one slot per call; the resized array must be a Date[] with room at index
	 * size.
	 */
	public void insert(Date value) {
		int size = array.length;
		array  = (Date[])TierBroker.resizeArray(array, size+1);
		array[size] = value;
	}

	public int length() {
		return array.length;
	}

	public Date get(int ix) {
		return array[ix];
	}
}
