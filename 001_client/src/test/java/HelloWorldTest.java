/*
 * Checks that HelloWorld.main prints its argument count and first argument, and that the argument
 * "throw" makes it throw instead.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

public class HelloWorldTest {

	@Test
	public void mainGreetsWithItsArguments() throws Exception {
		assertEquals("Hello World[2] hi\n", Capture.out(() -> HelloWorld.main(new String[] {"hi", "there"})));
	}

	@Test
	public void mainThrowsOnThrow() {
		Exception e = assertThrows(Exception.class, () -> HelloWorld.main(new String[] {"throw"}));
		assertEquals("Hello Java exception", e.getMessage());
	}
}
