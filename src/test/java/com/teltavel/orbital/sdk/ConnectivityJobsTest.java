package com.teltavel.orbital.sdk;

import junit.framework.Test;
import junit.framework.TestSuite;

import test.com.teltavel.orbital.sdk.connectivity.ConnectionTimeoutTest;
import test.com.teltavel.orbital.sdk.connectivity.ReadTimeoutTest;

/**
 * The connection rules: no gateway listens on the ports these tests use.
 */
public class ConnectivityJobsTest {

	/**
	 * Not wrapped in GatewaySetup, so nothing answers on the ports; the timeout tests rely on
	 * that.
	 */
	public static Test suite() {
		TestSuite suite = new TestSuite("Connectivity jobs");
		suite.addTestSuite(ConnectionTimeoutTest.class);
		suite.addTestSuite(ReadTimeoutTest.class);
		return suite;
	}
}
