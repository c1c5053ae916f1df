/*
 * Wraps one JDBC Connection. The constructor loads the driver class by name and opens the
 * connection, and the other instance methods forward to that connection until disconnect closes it
 * and clears the reference. The forwarding methods use con without a null check, so they need a
 * successful connect and no disconnect since. mdb2url builds an ODBC URL from a database file
 * path, and main runs a batch of inserts against a fixed server.
 */
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class JDBCConn {
	/**
	 * mdb2url places the file path between this prefix and the suffix below.
	 */
	private static final String accessDBURLPrefix
		= "jdbc:odbc:Driver={Microsoft Access Driver (*.mdb)};DBQ=";
	private static final String accessDBURLSuffix
		= ";DriverID=22;READONLY=false}";

	public String url;
	public String driver;
	Connection con = null;
	public Boolean isSqlServer = false;

	public void destructor() throws Exception {
		disconnect();
	}

	public JDBCConn(String strDriver, String strURL, String strLogin,
						String strPasswd) throws Exception {
		connect(strDriver, strURL, strLogin, strPasswd);
	}

	public void connect(String strDriver, String strURL, String strLogin,
						String strPasswd) throws Exception {
		driver = strDriver;
		url = strURL;
		// A substring test on the driver class name sets isSqlServer, which only changes the
		// cursor type chosen in createStatement.
		if (driver.indexOf("SQLServerDriver") != -1)
			isSqlServer = true;
		else
			isSqlServer = false;
		// Loading the driver class registers it before DriverManager is asked for a connection; a
		// missing class fails here with ClassNotFoundException.
		Class.forName(driver);
		con = DriverManager.getConnection(url, strLogin, strPasswd);
	}

	public void disconnect() throws Exception {
		// Calls after the first do nothing, because con is set back to null.
		if (con != null) {
			con.close();
			con = null;
		}
	}

	public Statement createStatement() throws Exception {
		int scrollOption = ResultSet.TYPE_FORWARD_ONLY;
		if (isSqlServer)
			scrollOption = 2004;	// SQL Server driver-specific forward-only cursor type
		return con.createStatement(scrollOption, ResultSet.CONCUR_READ_ONLY);
	}

	public PreparedStatement prepareStatement(String strStatement)
													throws Exception {
		return con.prepareStatement(strStatement);
	}

	public DatabaseMetaData getMetaData() throws Exception {
		return con.getMetaData();
	}

	public void setAutoCommit(boolean autoCommit) throws Exception {
		con.setAutoCommit(autoCommit);
	}

	public void commit() throws Exception {
		con.commit();
	}

	public void rollback() throws Exception {
		con.rollback();
	}

	public static String mdb2url(String path) throws SQLException {
		// Backslashes become forward slashes and surrounding blanks are trimmed, so "
		// C:\data\a.mdb " becomes C:/data/a.mdb between prefix and suffix.
		path = path.replace('\\', '/').trim();
		return accessDBURLPrefix + path + accessDBURLSuffix;
	}

	public static void main(String args[]) throws Exception {
		JDBCConn jdbc = new JDBCConn(	"com.microsoft.sqlserver.jdbc.SQLServerDriver",
										"jdbc:sqlserver://dbhost.example:2431;databaseName=SpeedTest",
										"dbuser", "PASSWORD");

		Statement stmt = jdbc.createStatement();
		String query;

		String strTable = "TestTable";
		query = "truncate table " + strTable;
		stmt.execute(query);

		query = "SET NOCOUNT ON";
		stmt.execute(query);

		for (int x=1; x<=10; x++) {
			query =	"INSERT INTO " + strTable
					+ " (Col2, Col3)"
					+ " VALUES ('BCDE', "
					+ (100*x) + "200" + ")";
			stmt.addBatch(query);
		}

		query = "SET NOCOUNT OFF";
		stmt.execute(query);

		stmt.executeBatch();
		stmt.close();
	}
}
