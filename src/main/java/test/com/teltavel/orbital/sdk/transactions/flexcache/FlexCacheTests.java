package test.com.teltavel.orbital.sdk.transactions.flexcache;

import junit.framework.Test;
import junit.framework.TestSuite;

public class FlexCacheTests {

	/**
	* Test Suite for FlexCache
	*/
	public static Test suite() {
	
		// Only AddValue is added here, so the other classes in this package run only when named
		// directly.
		TestSuite suite = new TestSuite("Test for test.com.teltavel.orbital.sdk.transactions.flexcache");
		
		// The class reference is cached in a static field, so each later call to suite() reuses it
		// instead of loading the class again.
		suite.addTestSuite(addValueClass == null ? (addValueClass = loadClass("test.com.teltavel.orbital.sdk.transactions.flexcache.AddValue")) : addValueClass);
		
		return suite;
	}
	static Class addValueClass;
	
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
			} catch (ClassNotFoundException e) {
			// A missing test class is rethrown as an Error, so building the suite fails at once
			// rather than leaving out the test with no sign of it.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
