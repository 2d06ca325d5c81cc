package com.teltavel.orbital.sdk;

import junit.framework.Test;

import test.com.teltavel.orbital.sdk.JavaSDK_Unit_Tests;

/**
 * The harness's own suite (Transactions, LoadTemplateFromClasspathTest, LinehandlerTest) against
 * the gateway stand-in.
 */
public class HarnessSuitesTest {

	public static Test suite() {
		return new GatewaySetup(JavaSDK_Unit_Tests.suite());
	}
}
