/*
 * Builds the JUnit suite for this package; as written, it holds only the test methods of AddValue
 * and none of the other classes here.
 */
package test.com.teltavel.orbital.sdk.transactions.flexcache;

import junit.framework.Test;
import junit.framework.TestSuite;

public class FlexCacheTests {

	/**
	* Test Suite for FlexCache
	*/
	public static Test suite() {
	
		TestSuite suite = new TestSuite("Test for test.com.teltavel.orbital.sdk.transactions.flexcache");
		
		suite.addTestSuite(AddValue.class);
		
		return suite;
	}
}
