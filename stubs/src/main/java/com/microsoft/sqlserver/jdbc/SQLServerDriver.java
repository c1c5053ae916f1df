/*
 * Stand-in for SQL Server and Microsoft's JDBC driver, which can't be had here.
 * It contacts no host: a jdbc:sqlserver: URL opens the H2 file database named by
 * its databaseName in the working directory, in H2's MSSQLServer mode, and a new
 * one is made from <databaseName>.sql there. It takes the two things SQL Server
 * takes and H2 does not, the statement type 2004 (a forward-only cursor) and
 * SET NOCOUNT (which only silences row counts, so it does nothing here), and hands
 * everything else on to H2 as it is.
 */
package com.microsoft.sqlserver.jdbc;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.Properties;
import java.util.logging.Logger;

public class SQLServerDriver implements Driver {
	private static final int SQL_SERVER_FORWARD_ONLY = 2004;

	static {
		try {
			DriverManager.registerDriver(new SQLServerDriver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url))
			return null;
		String db = "";
		for (String part : url.split(";")) {
			if (part.startsWith("databaseName="))
				db = part.substring("databaseName=".length());
		}
		String h2Url = "jdbc:h2:./" + db + ";MODE=MSSQLServer";
		if (!new File(db + ".mv.db").exists())
			h2Url += ";INIT=RUNSCRIPT FROM '" + db + ".sql'";
		Connection con = new org.h2.Driver().connect(h2Url, info);
		return wrap(Connection.class, con);
	}

	private static <T> T wrap(Class<T> type, T target) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
				(proxy, method, args) -> {
			if (method.getName().equals("createStatement") && args != null
					&& (Integer) args[0] == SQL_SERVER_FORWARD_ONLY)
				args[0] = ResultSet.TYPE_FORWARD_ONLY;
			if (type == Statement.class && args != null && args[0] instanceof String
					&& ((String) args[0]).trim().toUpperCase().startsWith("SET NOCOUNT"))
				return noResult(method);
			Object result = invoke(method, target, args);
			if (method.getName().equals("createStatement"))
				return wrap(Statement.class, (Statement) result);
			return result;
		}));
	}

	private static Object noResult(Method method) {
		Class<?> type = method.getReturnType();
		if (type == boolean.class)
			return false;
		if (type == int.class)
			return 0;
		if (type == long.class)
			return 0L;
		return null;
	}

	private static Object invoke(Method method, Object target, Object[] args) throws Throwable {
		try {
			return method.invoke(target, args);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}

	public boolean acceptsURL(String url) {
		return url != null && url.startsWith("jdbc:sqlserver:");
	}

	/**
	 * No properties are listed, unlike Microsoft's driver, which describes its connection
	 * properties.
	 */
	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion() {
		return 1;
	}

	public int getMinorVersion() {
		return 0;
	}

	/**
	 * Reports false, where Microsoft's driver reports true.
	 */
	public boolean jdbcCompliant() {
		return false;
	}

	/**
	 * Throws, where Microsoft's driver returns its logger.
	 */
	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
