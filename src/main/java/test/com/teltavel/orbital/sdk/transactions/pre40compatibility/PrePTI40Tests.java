/*
 * Builds the JUnit suite for this package from PC2AuthTest and VoidTest only, which run in the
 * order they are added; the other classes here are not included.
 */
package test.com.teltavel.orbital.sdk.transactions.pre40compatibility;

import junit.framework.Test;
import junit.framework.TestSuite;

public class PrePTI40Tests {

	/**
	* Test Suite for JUnit TestRunner
	*/
	public static Test suite() {
	
		TestSuite suite = new TestSuite("Test for test.com.teltavel.orbital.sdk.transactions.pre40compatibility");
		
		suite.addTestSuite(PC2AuthTest.class);
		
		suite.addTestSuite(VoidTest.class);

		return suite;
	}
}
