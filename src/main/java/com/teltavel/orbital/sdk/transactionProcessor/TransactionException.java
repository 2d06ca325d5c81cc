package com.teltavel.orbital.sdk.transactionProcessor;

/**
 * Thrown when a transaction could not be processed.
 */
public class TransactionException extends Exception {

	/**
	 * Every failure of process ends as this: building, engine, connection or reading the response.
	 */
	public TransactionException(String message) {
		super(message);
	}
}
