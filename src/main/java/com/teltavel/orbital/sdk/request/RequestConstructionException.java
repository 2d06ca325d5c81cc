package com.teltavel.orbital.sdk.request;

/**
 * Thrown when a request could not be built from its templates.
 */
public class RequestConstructionException extends Exception {

	public RequestConstructionException(String message) {
		super(message);
	}
}
