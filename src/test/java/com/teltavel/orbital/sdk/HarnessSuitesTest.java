package com.teltavel.orbital.sdk;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestResult;
import junit.framework.TestSuite;
import junit.runner.TestCaseClassLoader;

import org.apache.log4j.Logger;

import test.com.teltavel.orbital.sdk.JavaSDK_Unit_Tests;
import test.com.teltavel.orbital.sdk.linehandler.LinehandlerTest;

/**
 * The harness's own suite (Transactions, LoadTemplateFromClasspathTest, LinehandlerTest) against
 * the gateway stand-in, after a harness test loaded as the Swing runners load it.
 */
public class HarnessSuitesTest extends TestCase {

	public static Test suite() {
		// This class's own test is added first, so it runs before the suite sets up log4j in this
		// JVM.
		TestSuite suite = new TestSuite(HarnessSuitesTest.class);
		suite.addTest(new GatewaySetup(JavaSDK_Unit_Tests.suite()));
		return suite;
	}

	/**
	 * The Swing runners load each test again through JUnit's TestCaseClassLoader; the SDK's log4j
	 * setup must still give its loggers their appenders. Runs first, before anything sets log4j up.
	 */
	public void testSwingRunnerLoaderKeepsTheSDKLogs() throws Exception {
		BufferedReader reader = new BufferedReader(new FileReader("target/classpath.txt"));
		// target/classes comes first, followed by the single line of target/classpath.txt.
		String classpath = "target/classes" + File.pathSeparator + reader.readLine();
		reader.close();
		// Loaded and resolved through TestCaseClassLoader, as the Swing runners do, not through
		// this class's loader.
		Class reloaded = new TestCaseClassLoader(classpath).loadClass(LinehandlerTest.class.getName(), true);
		TestResult result = new TestResult();
		new TestSuite(reloaded).run(result);
		assertTrue(result.wasSuccessful());
		// The logger must have appenders after the reloaded test has run.
		assertTrue(Logger.getLogger("eCommerceLogger").getAllAppenders().hasMoreElements());
	}
}
