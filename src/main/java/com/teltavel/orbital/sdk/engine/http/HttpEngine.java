package com.teltavel.orbital.sdk.engine.http;

import com.teltavel.orbital.sdk.configurator.Configurator;
import com.teltavel.orbital.sdk.util.exceptions.InitializationException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Posts request documents to the gateway named by the engine.* settings, read when the engine is
 * made, and returns the response documents.
 */
public class HttpEngine {

	private String hostname = null;
	private int port = 0;
	private String failoverHostname = null;
	private int failoverPort = 0;
	private String authorizationURI = null;
	private int connectionTimeoutSeconds = 0;
	private int readTimeoutSeconds = 0;

	/**
	 * A missing or non-numeric port or timeout throws NumberFormatException here. The failover
	 * host and port fall back to the primary ones when not set.
	 */
	public HttpEngine() throws InitializationException {
		Map config = Configurator.getInstance().getConfigurations();
		hostname = (String) config.get("engine.hostname");
		port = Integer.parseInt((String) config.get("engine.port"));
		failoverHostname = config.get("engine.hostname.failover") == null ? hostname : (String) config.get("engine.hostname.failover");
		failoverPort = config.get("engine.port.failover") == null ? port : Integer.parseInt((String) config.get("engine.port.failover"));
		authorizationURI = (String) config.get("engine.authorizationURI");
		connectionTimeoutSeconds = Integer.parseInt((String) config.get("engine.connection_timeout_seconds"));
		readTimeoutSeconds = Integer.parseInt((String) config.get("engine.read_timeout_seconds"));
	}

	/**
	 * Sends the request document to the gateway, or to its failover site, and returns the response
	 * document. A connection that can not be made throws ConnectException; anything that goes
	 * wrong after it is made throws the IOException that tells of it.
	 */
	public String process(String request, String traceNumber, boolean failover) throws IOException {
		// With no failover settings, failover reaches the same host and port.
		URL url = new URL("http", failover ? failoverHostname : hostname, failover ? failoverPort : port, authorizationURI);
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		// Seconds become milliseconds, so 90 becomes 90000. HttpURLConnection takes zero as no
		// limit.
		connection.setConnectTimeout(connectionTimeoutSeconds * 1000);
		connection.setReadTimeout(readTimeoutSeconds * 1000);
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/xml; charset=UTF-8");
		// The header is sent only for a trace number that is neither null nor empty.
		if (traceNumber != null && traceNumber.length() > 0) {
			connection.setRequestProperty("Trace-number", traceNumber);
		}
		// Only a failure of connect() becomes ConnectException, and that is the one
		// TransactionProcessor retries. Failures while writing or reading stay plain IOException
		// and are never retried.
		try {
			connection.connect();
		} catch (IOException e) {
			throw new ConnectException("Unable to connect to " + url + ": " + e);
		}
		try {
			OutputStream out = connection.getOutputStream();
			// The body is encoded as UTF-8 to match the charset declared in Content-Type.
			out.write(request.getBytes("UTF-8"));
			out.close();
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream response = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				response.write(buffer, 0, n);
			}
			in.close();
			// The body is decoded as UTF-8 whatever charset the server declares.
			return response.toString("UTF-8");
		} finally {
			// Runs on every path after connecting, so a failed write or read still closes the
			// connection.
			connection.disconnect();
		}
	}
}
