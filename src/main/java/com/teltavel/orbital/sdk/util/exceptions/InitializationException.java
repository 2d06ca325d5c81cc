package com.teltavel.orbital.sdk.util.exceptions;

/**
 * Thrown when the SDK or one of its parts could not be initialized.
 */
public class InitializationException extends Exception {

	/**
	 * The message is the only detail kept; no cause is stored.
	 */
	public InitializationException(String message) {
		super(message);
	}
}
