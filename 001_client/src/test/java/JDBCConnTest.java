/*
 * Checks JDBCConn: its main program run twice in a temporary directory against a file database,
 * statements, prepared statements and transactions passed through to an in-memory H2 database, the
 * failure for an unknown driver class, and the URL built for an Access file.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class JDBCConnTest {

	@TempDir
	Path dir;

	@Test
	public void mainEmptiesTestTableAndInsertsTenRows() throws Exception {
		// main runs with dir as its working directory, so the SpeedTest.sql script is copied there
		// first.
		Files.copy(Paths.get("SpeedTest.sql"), dir.resolve("SpeedTest.sql"));
		// Two runs check that main empties TestTable before inserting: the count stays 10 rather
		// than reaching 20.
		for (int run = 0; run < 2; run++)
			Capture.java(dir.toFile(), "-cp", System.getProperty("java.class.path"), "JDBCConn");
		// The same database file is then opened directly through H2 to inspect the rows main left
		// behind.
		try (Connection con = DriverManager.getConnection("jdbc:h2:" + dir + File.separator + "SpeedTest",
				"dbuser", "PASSWORD");
				ResultSet rs = con.createStatement().executeQuery(
						"SELECT COUNT(*), MIN(Col3), MAX(Col3) FROM TestTable WHERE Col2 = 'BCDE'")) {
			rs.next();
			assertEquals(10, rs.getInt(1));
			assertEquals(100200, rs.getInt(2));
			assertEquals(1000200, rs.getInt(3));
		}
	}

	/**
	 * Counts rows of T through a statement from the wrapper, so the result reflects that
	 * connection's committed or rolled-back state.
	 */
	private int count(JDBCConn jdbc) throws Exception {
		ResultSet rs = jdbc.createStatement().executeQuery("SELECT COUNT(*) FROM T");
		rs.next();
		return rs.getInt(1);
	}

	@Test
	public void theWrapperRunsStatementsAndTransactions() throws Exception {
		JDBCConn jdbc = new JDBCConn("org.h2.Driver", "jdbc:h2:mem:wrapper", "sa", "");
		assertFalse(jdbc.isSqlServer);
		assertEquals("H2", jdbc.getMetaData().getDatabaseProductName());

		Statement stmt = jdbc.createStatement();
		stmt.execute("CREATE TABLE T (Name VARCHAR(10), Qty INT)");
		stmt.execute("INSERT INTO T VALUES ('a', 1), ('b', 2)");
		PreparedStatement ps = jdbc.prepareStatement("SELECT Name FROM T WHERE Qty = ?");
		ps.setInt(1, 2);
		ResultSet rs = ps.executeQuery();
		assertTrue(rs.next());
		assertEquals("b", rs.getString(1));

		// With auto-commit off, rollback undoes the insert of 'c', leaving 2 rows, and commit
		// keeps the insert of 'd', giving 3.
		jdbc.setAutoCommit(false);
		jdbc.createStatement().execute("INSERT INTO T VALUES ('c', 3)");
		jdbc.rollback();
		assertEquals(2, count(jdbc));
		jdbc.createStatement().execute("INSERT INTO T VALUES ('d', 4)");
		jdbc.commit();
		assertEquals(3, count(jdbc));

		jdbc.destructor();
		jdbc.disconnect();
	}

	@Test
	public void aBadDriverClassFailsInConnect() {
		// An unknown driver class already fails in the constructor, with ClassNotFoundException
		// rather than SQLException.
		assertThrows(ClassNotFoundException.class, () -> new JDBCConn("no.such.Driver", "jdbc:none", "u", "p"));
	}

	@Test
	public void mdb2urlTurnsBackslashesIntoSlashes() throws Exception {
		// The path is trimmed and its backslashes become forward slashes before it is placed after
		// DBQ=.
		assertEquals("jdbc:odbc:Driver={Microsoft Access Driver (*.mdb)};DBQ=C:/data/stocks.mdb;DriverID=22;READONLY=false}",
				JDBCConn.mdb2url(" C:\\data\\stocks.mdb "));
	}
}
