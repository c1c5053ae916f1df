/*
 * Builds an indented XML-like text description of a class by reflection, and main prints one for
 * each class name given on the command line. getClassMap loads the class by name and passes it to
 * _getClassMap. That method writes the class element and then, in fixed order, its interfaces, its
 * whole superclass chain, and its public constructors, fields and methods, using getInterfaces,
 * getSuperClass, getConstructor and getMethod for the parts. Every helper takes a nesting level
 * that getTabs turns into tabs, and callers pass their level plus one or two so children indent
 * under parents. isSuperClassOrInterface is a separate name-based ancestry check.
 */
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class ClassMap {

	/**
	 * Returns iLevel tab characters, so level 3 gives three tabs; zero or a negative level gives
	 * an empty string.
	 */
	public static String getTabs(int iLevel) {
		String strTabs = new String();
		for (int x = 0; x < iLevel; x++) {
			strTabs += "\t";
		}
		return strTabs;
	}

	/**
	 * Covers only the interfaces c declares directly and recurses into each one's own
	 * super-interfaces. It returns null rather than an empty list when there are none, and callers
	 * test that null to choose between a self-closing and an open element.
	 */
	public static String getInterfaces(Class<?> c, int iLevel) {
		String retVal = new String();
		String strTabs = getTabs(iLevel);

		Class<?>[] iface = c.getInterfaces();
		if (iface.length == 0) {
			return null;
		}
		retVal += strTabs
				+ "<interfaceList count='" + iface.length + "'>\n";
		for (int x = 0; x < iface.length; x++) {
			// The nested list uses iLevel+2 because its parent interface element sits at strTabs
			// plus one tab, so the nested list indents one tab further.
			String strIface = getInterfaces(iface[x], iLevel+2);
			if (strIface == null) {
				retVal += strTabs + "\t<interface name='" + iface[x].getName()
								+ "'/>\n";
			} else {
				retVal += strTabs + "\t<interface name='" + iface[x].getName()
								+ "'>\n";
				retVal += strIface;
				retVal += strTabs + "\t</interface>\n";
			}
		}
		retVal += strTabs + "</interfaceList>\n";
		return retVal;
	}

	/**
	 * Writes a self-closing superclass element when that superclass declares no interfaces;
	 * otherwise the element wraps its direct interface list.
	 */
	public static String getSuperClass(Class<?> c, int iLevel) {
		String retVal = new String();
		String strTabs = getTabs(iLevel);

		retVal += strTabs + "<superclass name='" + c.getName() + "'";
		String strIfaceList = getInterfaces(c, iLevel+1);
		if (strIfaceList == null) {
			retVal += "/>\n";
			return retVal;
		}
		retVal += ">\n";
		retVal += strIfaceList;
		retVal += strTabs + "</superclass>\n";
		return retVal;
	}

	/**
	 * Writes the name, modifier words and toString prototype, then the exception and parameter
	 * lists, omitting each list when it is empty. The modifiers shown for exceptions and
	 * parameters are those of the type's class, not of the parameter itself.
	 */
	public static String getConstructor(Constructor<?> c, int iLevel) {
		String retVal = new String();
		String strTabs = getTabs(iLevel);

		retVal += strTabs + "<constructor name='" + c.getName() + "' ";
		retVal += "modifiers='" + Modifier.toString(c.getModifiers()) + "'>\n";
		retVal += strTabs + "\t<prototype>" 			// prototype
				+ c.toString()
				+ "</prototype>\n";

		Class<?>[] ex = c.getExceptionTypes();		// exceptionList
		Class<?>[] params = c.getParameterTypes();
		if (ex.length > 0) {
			retVal += strTabs + "\t<exceptionList count='" + ex.length + "'>\n";
			for (int x = 0; x < ex.length; x++) {
				retVal += strTabs + "\t\t<exception type='" + ex[x].getName()
								+ "' ";
				retVal += "modifiers='" + Modifier.toString(ex[x].getModifiers())
								+ "'/>\n";
			}
			retVal += strTabs + "\t</exceptionList>\n";
		}

		if (params.length > 0) {						// paramList
			retVal += strTabs + "\t<paramList count='" + params.length + "'>\n";
			for (int x = 0; x < params.length; x++) {
				Class<?> prm = params[x];
				retVal += strTabs + "\t\t<param type='" + prm.getName() + "' ";
				retVal += "modifiers='" + Modifier.toString(prm.getModifiers())
								+ "'/>\n";
			}
			retVal += strTabs + "\t</paramList>\n";
		}
		retVal += strTabs + "</constructor>\n";
		return retVal;
	}

	/**
	 * Uses the same layout as getConstructor plus a returnType attribute; for a void method the
	 * return type's getName gives void.
	 */
	public static String getMethod(Method m, int iLevel) {
		String retVal = new String();
		String strTabs = getTabs(iLevel);

		Class<?> retType = m.getReturnType();
		Class<?>[] ex = m.getExceptionTypes();
		Class<?>[] params = m.getParameterTypes();

		retVal += strTabs + "<method name='" + m.getName() + "' ";
		retVal += "returnType='" + retType.getName()+ "' ";
		retVal += "modifiers='" + Modifier.toString(m.getModifiers()) + "'>\n";
		retVal += strTabs + "\t<prototype>" 			// prototype
				+ m.toString()
				+ "</prototype>\n";

		if (ex.length > 0) {							// exceptionList
			retVal += strTabs + "\t<exceptionList count='" + ex.length + "'>\n";
			for (int x = 0; x < ex.length; x++) {
				retVal += strTabs + "\t\t<exception type='" + ex[x].getName()
								+ "' ";
				retVal += "modifiers='" + Modifier.toString(ex[x].getModifiers())
								+ "'/>\n";
			}
			retVal += strTabs + "\t</exceptionList>\n";
		}
		if (params.length > 0) {						// paramList
			retVal += strTabs + "\t<paramList count='" + params.length + "'>\n";
			for (int x = 0; x < params.length; x++) {
				Class<?> prm = params[x];
				retVal += strTabs + "\t\t<param type='" + prm.getName() + "' ";
				retVal += "modifiers='" + Modifier.toString(prm.getModifiers())
								+ "'/>\n";
			}
			retVal += strTabs + "\t</paramList>\n";
		}
		retVal += strTabs + "</method>\n";
		return retVal;
	}

	/**
	 * Each section is skipped when empty, so a count attribute written here is never zero.
	 */
	static public String _getClassMap(Class<?> c, int iLevel) {
		String retVal = new String();
		String strTabs = getTabs(iLevel);
		String name = c.getName();
		String strMethod, strConstr, strInterfaceList;

		retVal += strTabs + "<class name='" + name + "'>\n";

		strInterfaceList = getInterfaces(c, iLevel+1);
		if (strInterfaceList != null)
			retVal += strInterfaceList;

		// The chain is counted first because the count attribute must be written before the
		// entries. A class extending Object directly gives 1, while Object itself or an interface
		// gives 0 and no section.
		int iCount=0;							// superclassList
		Class<?> cSuper = c.getSuperclass();
		while (cSuper != null) {
			iCount++;
			cSuper = cSuper.getSuperclass();
		}
		if (iCount != 0) {
			retVal += strTabs + "\t<superclassList count='" + iCount + "'>\n";
			cSuper = c.getSuperclass();
			while (cSuper != null) {
				// Ancestors are listed from the nearest up to Object, each two levels deeper than
				// the class element.
				retVal += getSuperClass(cSuper, iLevel+2);
				cSuper = cSuper.getSuperclass();
			}
			retVal += strTabs + "\t</superclassList>\n";
		}

		// getConstructors returns only public constructors, so a class with none public gets no
		// constructorList.
		Constructor<?>[] constr = c.getConstructors();	// constructorList
		if (constr.length > 0) {
			retVal += strTabs + "\t<constructorList count='"
							+ constr.length + "'>\n";
			for (int x = 0; x < constr.length; x++) {
				strConstr = getConstructor(constr[x], iLevel+2);
				retVal += strConstr;
			}
			retVal += strTabs + "\t</constructorList>\n";
		}

		// getFields includes inherited public fields. The type attribute uses Class.toString, so
		// it reads like class java.lang.String or int rather than the bare name.
		Field[] fields = c.getFields();			// fieldList
		if (fields.length > 0) {
			retVal += strTabs + "\t<fieldList count='" + fields.length + "'>\n";
			for (int x = 0; x < fields.length; x++) {
				retVal += strTabs + "\t\t<field name='" + fields[x].getName()
								+ "' ";
				retVal += "type='" + fields[x].getType()+ "' ";
				retVal += "modifiers='" + Modifier.toString(fields[x].getModifiers())
								+ "'/>\n";
   			}
			retVal += strTabs + "\t</fieldList>\n";
		}

		// For a class this includes the public methods inherited from Object, so even an empty
		// class gets a methodList.
		Method[] meth = c.getMethods();
		if (meth.length > 0) {							// methodList
			retVal += strTabs + "\t<methodList count='" + meth.length + "'>\n";
			for (int x = 0; x < meth.length; x++) {
				strMethod = getMethod(meth[x], iLevel+2);
				retVal += strMethod;
   			}
			retVal += strTabs + "\t</methodList>\n";
		}
		retVal += strTabs + "</class>\n";
		return retVal;
	}

	/**
	 * A ClassNotFoundException becomes a plain Exception naming the class; other errors raised
	 * while loading propagate unchanged.
	 */
	static public String getClassMap(String strClass) throws Exception {
		Class<?> clObj = null;
		String retVal = new String();

		try {
			clObj = Class.forName(strClass);
		} catch (ClassNotFoundException ce) {
			throw new Exception ("Class<"+strClass+"> not found");
		}
		retVal += _getClassMap(clObj, 0);
		return retVal;
	}

	static public String getClassName(Class<?> cl) {
		return cl.getName();
	}

	/**
	 * True when strParent names strChild itself, any of its superclasses, or an interface declared
	 * directly by one of them. Super-interfaces of those interfaces are not searched, so an
	 * interface reached only through another interface gives false. An unknown strChild throws
	 * ClassNotFoundException.
	 */
	static public boolean isSuperClassOrInterface(String strParent,
							String strChild) throws Exception {
		Class<?> curr = Class.forName(strChild);
		while (curr != null) {
			if (strParent.equals(curr.getName()))
				return true;
			Class<?> interfaces[] = curr.getInterfaces();
			for (int x=0; x<interfaces.length; x++) {
				if (strParent.equals(interfaces[x].getName()))
					return true;
			}
			curr = curr.getSuperclass();
		}
		return false;
	}

	/**
	 * All names share one try, so the first failure prints the error and skips the remaining
	 * names.
	 */
	public static void main(String[] args) {
		try {
			int argc = args.length;
			for (int i = 0; i < argc; i++) {
				String xml = new String(getClassMap(args[i]));
				System.out.println(xml);
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println(e);
		}
	}
}
