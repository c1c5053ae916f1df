/**
 * A growable Object array; assign and the array-taking constructor adopt the caller's array
 * reference without copying it.
 */
public class ObjectArray {

	public Object[] array;

	public ObjectArray() {
		array = new Object[0];
	}

	public ObjectArray(Object[] value) {
		array = value;
	}

	public void assign(Object[] value) {
		array = value;
	}

	public void insert(Object value) {
		int size = array.length;
		array  = (Object[])TierBroker.resizeArray(array, size+1);
		array[size] = value;
	}

	public int length() {
		return array.length;
	}

	public Object get(int ix) {
		return array[ix];
	}
}
