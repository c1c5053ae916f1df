/*
 * Checks ClassMap's reflection report: the tagged text it prints for a class's interfaces,
 * superclasses, constructors, fields and methods, the message for an unknown class, and the
 * hierarchy walk used to test whether one type is an ancestor of another.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

public class ClassMapTest {

	@Test
	public void mainPrintsTheStructureOfEachClass() throws Exception {
		// main takes several class names and prints one report after another, so the ArrayList and
		// HelloWorld sections land in the same captured text.
		String xml = Capture.out(() -> ClassMap.main(new String[] {"java.util.ArrayList", "HelloWorld"}));

		assertTrue(xml.startsWith("<class name='java.util.ArrayList'>\n\t<interfaceList count='4'>\n"), xml);
		assertTrue(xml.contains("\t\t<interface name='java.util.List'>\n\t\t\t<interfaceList"), xml);
		assertTrue(xml.contains("<interface name='java.lang.Iterable'/>"), xml);
		// ArrayList's superclass count of 3 is its chain AbstractList, AbstractCollection and
		// Object, ending at the root class.
		assertTrue(xml.contains("\t<superclassList count='3'>\n\t\t<superclass name='java.util.AbstractList'>\n"), xml);
		assertTrue(xml.contains("\t\t<superclass name='java.lang.Object'/>\n"), xml);

		assertTrue(xml.contains("<class name='HelloWorld'>\n\t<superclassList count='1'>"), xml);
		assertTrue(xml.contains("\t<constructorList count='3'>"), xml);
		assertTrue(xml.contains("\t<fieldList count='7'>"), xml);
		// Field types print in Class.toString form, so a double[] field shows as 'class [D'.
		assertTrue(xml.contains("\t\t<field name='series' type='class [D' modifiers='public'/>"), xml);
		assertTrue(xml.contains("\t\t<method name='complexParams' returnType='void' modifiers='public'>\n"
				+ "\t\t\t<prototype>public void HelloWorld.complexParams(java.lang.String[],double[],HelloWorld[],int)</prototype>\n"
				+ "\t\t\t<paramList count='4'>\n"), xml);
		assertTrue(xml.contains("<method name='main' returnType='void' modifiers='public static'>"), xml);
		assertTrue(xml.contains("\t\t\t\t<exception type='java.lang.Exception' modifiers='public'/>"), xml);
	}

	@Test
	public void aMissingClassIsNamed() throws Exception {
		// getClassMap throws for an unknown class, while main prints the same message instead of
		// throwing.
		Exception e = assertThrows(Exception.class, () -> ClassMap.getClassMap("NoSuchClass"));
		assertEquals("Class<NoSuchClass> not found", e.getMessage());
		assertTrue(Capture.out(() -> ClassMap.main(new String[] {"NoSuchClass"}))
				.contains("Class<NoSuchClass> not found"));
	}

	@Test
	public void superClassOrInterfaceIsFoundUpTheHierarchy() throws Exception {
		assertTrue(ClassMap.isSuperClassOrInterface("java.util.AbstractCollection", "java.util.ArrayList"));
		// RandomAccess is declared by ArrayList itself, but Collection is not, so the check has to
		// follow superclasses and the interfaces of interfaces.
		assertTrue(ClassMap.isSuperClassOrInterface("java.util.RandomAccess", "java.util.ArrayList"));
		assertTrue(ClassMap.isSuperClassOrInterface("java.util.Collection", "java.util.ArrayList"));
		assertFalse(ClassMap.isSuperClassOrInterface("java.util.Map", "java.util.ArrayList"));
	}
}
