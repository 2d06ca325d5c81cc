package com.teltavel.orbital.sdk;

import com.sun.net.httpserver.HttpServer;
import com.teltavel.support.Configurations;

import gateway.GatewayStub;

import junit.extensions.TestSetup;
import junit.framework.Test;

/**
 * Runs a test with the gateway stand-in of stubs/ listening on the engine.port of
 * linehandler.properties.
 */
public class GatewaySetup extends TestSetup {

	private HttpServer server = null;

	public GatewaySetup(Test test) {
		super(test);
	}

	protected void setUp() throws Exception {
		// The port is read from linehandler.properties in the working directory, the same file the
		// SDK reads. A missing key makes parseInt throw.
		server = GatewayStub.start(Integer.parseInt(new Configurations("linehandler.properties").getProperty("engine.port")));
	}

	protected void tearDown() throws Exception {
		// Stops at once, without waiting for exchanges that are still open.
		server.stop(0);
	}
}
