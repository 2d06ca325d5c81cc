/*
 * Builds a request's XML, borrows an engine from EnginePool and loops on engine.process until a
 * response parses or an error ends the call. The engine is given back on every exit. Only a
 * ConnectException leads to another attempt, and each attempt after the first uses the failover
 * site. retryAttempts and failoverState live on the instance, so the getters report the latest
 * call.
 */
package com.teltavel.orbital.sdk.transactionProcessor;

import com.teltavel.eis.tools.StringUtils;
import com.teltavel.orbital.sdk.configurator.Configurator;
import com.teltavel.orbital.sdk.configurator.ConfiguratorIF;
import com.teltavel.orbital.sdk.engine.http.HttpEngine;
import com.teltavel.orbital.sdk.engine.pool.EnginePool;
import com.teltavel.orbital.sdk.interfaces.RequestIF;
import com.teltavel.orbital.sdk.interfaces.ResponseIF;
import com.teltavel.orbital.sdk.interfaces.TransactionProcessorIF;
import com.teltavel.orbital.sdk.request.RequestConstructionException;
import com.teltavel.orbital.sdk.response.Response;
import com.teltavel.orbital.sdk.util.exceptions.InitializationException;

import java.io.IOException;
import java.net.ConnectException;
import java.util.Map;

import org.apache.commons.logging.Log;

/**
 * Sends a request through an engine of the pool. When the connection fails, a request with a
 * retry trace number is tried again TransactionProcessor.retries times on the failover site,
 * provided the connection timeout is 90 seconds or more; a failed read is never retried.
 */
public class TransactionProcessor implements TransactionProcessorIF {

	private static final int MIN_RETRY_CONNECTION_TIMEOUT = 90;

	private Log eCommerceLogger = null;
	private Log engineLogger = null;
	private int retries = 0;
	private int connectionTimeoutSeconds = 0;
	private int retryAttempts = 0;
	private boolean failoverState = false;

	public TransactionProcessor() throws InitializationException {
		ConfiguratorIF configurator = Configurator.getInstance();
		Map config = configurator.getConfigurations();
		eCommerceLogger = configurator.getCommonEcommerceLogger();
		engineLogger = configurator.getCommonEngineLogger();
		try {
			retries = Integer.parseInt((String) config.get("TransactionProcessor.retries"));
			connectionTimeoutSeconds = Integer.parseInt((String) config.get("engine.connection_timeout_seconds"));
		} catch (NumberFormatException e) {
			throw new InitializationException("TransactionProcessor.retries and engine.connection_timeout_seconds must be numbers: " + e.getMessage());
		}
	}

	public ResponseIF process(RequestIF request) throws TransactionException {
		String xml = null;
		HttpEngine engine = null;
		retryAttempts = 0;
		failoverState = false;
		try {
			// The XML is built before an engine is taken, so a request that can not be built never
			// holds an engine from the pool.
			xml = request.getXML();
			engine = EnginePool.getEngine();
		} catch (RequestConstructionException e) {
			throw new TransactionException("Unable to build the request: " + e.getMessage());
		} catch (InitializationException e) {
			throw new TransactionException("Unable to get an engine: " + e.getMessage());
		}
		eCommerceLogger.info("Request:\n" + xml);
		try {
			while (true) {
				try {
					String response = engine.process(xml, request.getTraceNumber(), failoverState);
					eCommerceLogger.info("Response:\n" + response);
					return new Response(response);
				} catch (ConnectException e) {
					engineLogger.error("Connection failed (attempt " + (retryAttempts + 1) + "): " + e.getMessage());
					// Checked in this order: without a trace number, or with a connection timeout
					// under 90 seconds, the first connection failure ends the call.
					if (StringUtils.isEmpty(request.getTraceNumber())) {
						throw new TransactionException(e.getMessage() + " - Please supply a retry trace number to use SDK retry functionality");
					}
					if (connectionTimeoutSeconds < MIN_RETRY_CONNECTION_TIMEOUT) {
						throw new TransactionException(e.getMessage() + " - engine.connection_timeout_seconds must be "
								+ MIN_RETRY_CONNECTION_TIMEOUT + " seconds or greated to enable auto retry");
					}
					retryAttempts++;
					// With retries 2 there are three attempts in all, the last two on the failover
					// site; the third failure makes retryAttempts 3 and throws.
					if (retryAttempts > retries) {
						throw new TransactionException("Transaction failed - check engine log for details");
					}
					failoverState = true;
				} catch (IOException e) {
					// Any other IOException, such as a failed write or read, ends the call at once
					// with no retry.
					engineLogger.error("Transaction failed: " + e);
					throw new TransactionException("Transaction failed: " + e.getMessage());
				}
			}
		} finally {
			// engine is never null here, because a failure to get one throws before this try; a
			// TransactionException from Response also passes through here.
			EnginePool.releaseEngine(engine);
		}
	}

	public int getRetryAttempts() {
		return retryAttempts;
	}

	public boolean getFailoverState() {
		return failoverState;
	}
}
