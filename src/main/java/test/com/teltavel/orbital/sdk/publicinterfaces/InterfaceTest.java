package test.com.teltavel.orbital.sdk.publicinterfaces;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import junit.framework.TestCase;

/**
 * This is used as something of a compilation of the various Interface test classes.
 * It ensures a developer hasn't accidentally changed an interface tht will break
 * production code. 
 * 
 *
 */
public class InterfaceTest extends TestCase {
	
	/**
	 * Ensures nobody changes the RequestIF
	 *
	 */
	public void testRequestIF() {
		// Each test names one interface and leaves the pass or fail decision to the operator's
		// answer in promptForDiffTest.
		String interfaceName = "RequestIF";
		assertFalse(new StringBuffer().append(interfaceName).append(" has incompatiable differences with previous version").toString(), 
				promptForDiffTest(interfaceName));
	}
	
	/**
	 * Ensures nobody change the ResponseIF
	 *
	 */
	public void testResponseIF() {
		String interfaceName = "ResponseIF";
		assertFalse(new StringBuffer().append(interfaceName).append(" has incompatiable differences with previous version").toString(), 
				promptForDiffTest(interfaceName));
	}
	
	/**
	 * Ensures nobody changes the TransactionProcessorIF
	 *
	 */
	public void testTransactionProcessorIF() {
		String interfaceName = "TransactionProcessorIF";
		assertFalse(new StringBuffer().append(interfaceName).append(" has incompatiable differences with previous version").toString(), 
				promptForDiffTest(interfaceName));
	}
	
	/**
	 * Ensures nobody touches the Configurator IF
	 */
	public void testConfiguratorIF() {
		String interfaceName = "ConfiguratorIF"; 
		assertFalse(new StringBuffer().append(interfaceName).append(" has incompatiable differences with previous version").toString(), 
				promptForDiffTest(interfaceName));
		
	}
	
	/**
	 * Ensures nobody touches the TemplateIF
	 */
	public void testTemplateIF() {
		String interfaceName = "TemplateIF";
		assertFalse(new StringBuffer().append(interfaceName).append(" has incompatiable differences with previous version").toString(), 
				promptForDiffTest(interfaceName));
	}
	
	/**
	 * Wrapper for prompting for an interface difference. Fails the test if the
	 * user does not confirm compatibility.
	 * @param interfaceName Name of the interface we are checking
	 * @return always false
	 */
	private boolean promptForDiffTest(String interfaceName) {
		// Always returned as false, so the callers' assertFalse never fails on its own. A failure
		// comes only from fail() below.
		boolean bReturn = false;
		try {
			// Reads the console, so this test needs an interactive standard input and blocks until
			// a line is entered.
			InputStreamReader isr = new InputStreamReader(System.in);
			BufferedReader stdin = new BufferedReader(isr);
			System.out.println(new StringBuffer().append("Manually compare the ").append(interfaceName).append( 
					" interface in the current production version to the version in this testing release").toString());
			System.out.print("Are they compatible? (y|n) ");
			// readLine returns null at end of input. The equalsIgnoreCase call then throws
			// NullPointerException, which the catch below reports.
			String input = stdin.readLine();
			// Only "y" in either case passes. "yes", "Y " or an empty line fail.
			if(!input.equalsIgnoreCase("y")) {
				fail(new StringBuffer().append("The ").append(interfaceName).append(" interface is not compatible with the previous version").toString());
			}
			
		}catch(Exception e) {
			// fail() throws AssertionFailedError, an Error, so the fail() inside the try is not
			// caught and re-reported here.
			fail(new StringBuffer().append("Exception: ").append(e.getMessage()).toString());
		}
		return bReturn;
	}
}
