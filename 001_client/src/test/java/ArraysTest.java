/*
 * Checks the growable array helpers: StringArray splitting on a comma by default or on a given
 * separator, IntegerArray's search for the first equal or unequal element, and
 * TierBroker.resizeArray copying into a longer or shorter array.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

public class ArraysTest {

	@Test
	public void stringArraySplitsAndGrows() {
		StringArray a = new StringArray("AAPL,MSFT");
		a.insert("IBM");
		a.insertList("GE,HP");
		assertArrayEquals(new String[] {"AAPL", "MSFT", "IBM", "GE", "HP"}, a.array);

		StringArray b = new StringArray("x;y", ";");
		b.insertList("z;w", ";");
		assertArrayEquals(new String[] {"x", "y", "z", "w"}, b.array);
	}

	@Test
	public void integerArrayFindsTheFirstEqualAndNotEqual() {
		IntegerArray a = new IntegerArray();
		a.insert(5);
		a.insert(5);
		a.insert(7);
		assertEquals(3, a.length());
		// testEquals returns the index of the first match, here the 7 at index 2, and -1 when
		// nothing matches.
		assertEquals(2, a.testEquals(7));
		assertEquals(-1, a.testEquals(9));
		assertEquals(2, a.testNotEquals(5));
		assertEquals(-1, new IntegerArray(new int[] {5, 5}).testNotEquals(5));
	}

	@Test
	public void resizeArrayGrowsAndShrinks() {
		int[] src = {1, 2, 3};
		// Growing pads the new slots with zeros, shrinking keeps the leading elements, and a size
		// of 0 gives an empty array.
		assertArrayEquals(new int[] {1, 2, 3, 0}, (int[]) TierBroker.resizeArray(src, 4));
		assertArrayEquals(new int[] {1}, (int[]) TierBroker.resizeArray(src, 1));
		assertArrayEquals(new int[0], (int[]) TierBroker.resizeArray(src, 0));
	}
}
