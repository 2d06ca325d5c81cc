/*
 * Declares the one operation that sends a request and returns the gateway's answer to it.
 */
package com.teltavel.orbital.sdk.interfaces;

import com.teltavel.orbital.sdk.transactionProcessor.TransactionException;

/**
 * Sends requests to the gateway.
 */
public interface TransactionProcessorIF {

	public ResponseIF process(RequestIF request) throws TransactionException;
}
