package test.com.teltavel.orbital.sdk.transactions.pre40compatibility;

import junit.framework.Test;
import junit.framework.TestSuite;

public class PrePTI40Tests {

	/**
	* Test Suite for JUnit TestRunner
	*/
	public static Test suite() {
	
		TestSuite suite = new TestSuite("Test for test.com.teltavel.orbital.sdk.transactions.pre40compatibility");
		
		// Only PC2AuthTest and VoidTest are in this suite; the other classes in this package must
		// be run on their own.
		suite.addTestSuite(pc2AuthTestClass == null ? (pc2AuthTestClass = loadClass("test.com.teltavel.orbital.sdk.transactions.pre40compatibility.PC2AuthTest")) : pc2AuthTestClass);
		
		suite.addTestSuite(voidTestClass == null ? (voidTestClass = loadClass("test.com.teltavel.orbital.sdk.transactions.pre40compatibility.VoidTest")) : voidTestClass);

		return suite;
	}

	static Class pc2AuthTestClass;
	
	static Class voidTestClass;

	/**
	 * A missing class becomes a NoClassDefFoundError, so the whole suite fails to build.
	 */
	static Class loadClass(String className) {
		try {
		return Class.forName(className);
		} catch (ClassNotFoundException e) {
		throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
