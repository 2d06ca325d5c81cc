/*
 * Manual log4j checks: setUp runs the shared transaction setup and reads the log output directory
 * from test data. Each test first empties that directory, so only files written by the next run
 * count toward the expected three. It then has runTestScript print steps for an operator, who runs
 * the named batch script and answers on the console. Any answer other than "y" fails the test.
 */
package test.com.teltavel.orbital.sdk.logging;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import junit.framework.TestCase;

import test.com.teltavel.orbital.sdk.transactions.TransactionSetUp;

/**
 * Tests related to Logging
 */
public class LoggingTest extends TestCase {

	private static final String OUTPUT_DIR = "logging.loggingOutputDir";

	private String outputDir = null;

	protected void setUp() throws Exception {
		
		super.setUp();
		TransactionSetUp.constructSetup(false);
		// If the property is missing this stays null, and new File(null) in deleteOldLogs throws
		// NullPointerException, which the test reports through fail.
		outputDir = TransactionSetUp.testData.getProperty(OUTPUT_DIR);
		
	}

	/*
	 * Log4J with properties file
	 */
	public void testPropertiesFileLog4J() {

		try {
			deleteOldLogs(outputDir);
			runTestScript("Log4JPropertiesTester.bat");
		}
		catch(Exception e) {
			fail("Exception: " + e.getMessage());
		}
	}

	/*
	 * Log4J with XML file
	 */
	public void testXMLLog4J() {

		try {

			deleteOldLogs(outputDir);
			runTestScript("Log4JXMLTester.bat");	
		}
		catch(Exception e) {
			fail("Exception: " + e.getMessage());
		}
	}

	private void runTestScript(String testScript) {

		try {

			// The test blocks here until the operator types a line.
			InputStreamReader isr = new InputStreamReader( System.in );
			BufferedReader stdin = new BufferedReader( isr );

			System.out.println("For this test, run the following steps: ");
			System.out.println("1. Run script: " + testScript);
			System.out.println("2. Validate that the script ran successfully (returns 0)");
			System.out.println("3. Check the testing log directory (defined in log4j config files) and make sure there is 3 files");
			System.out.println("4. Check that the custom log file has the CUSTOM entries and the SDK logs do not");
			System.out.print("Did the test run successfully? (y|n) ");

			String input = stdin.readLine();
			// At end of input readLine returns null, and calling equalsIgnoreCase on it throws
			// NullPointerException, which the catch below turns into a failure.
			if (!input.equalsIgnoreCase("y")) {

				fail("Log4J test script: " + testScript + " yielded incorrect results. Check SDK logging implementation");
			}

		}
		catch(Exception e) {
			fail("Exception: " + e.getMessage());
		}
	}

	private void deleteOldLogs(String directory) throws Exception {

		try {

			File dir = new File(directory);

			// A path that does not exist or is a plain file is rejected before dir.list() is
			// reached.
			if(dir == null || !dir.isDirectory()) {
				throw new Exception("[" + directory + "]is not a valid directory");
			}

			String path = dir.getPath();
			String[] files = dir.list();
			// Only top-level entries are visited, and the boolean from delete is not checked, so
			// an entry that cannot be removed stays without an error.
			for(int i = 0; i < files.length; i++) {

				File file = new File(path + File.separator + files[i]);
				if(file != null && file.exists()) {
					file.delete();
				}
			}

		}
		catch(Exception ex) {
			throw ex;
		}
	}

}
