package com.teltavel.orbital.sdk.request;

/**
 * Thrown when a template holds no field of the given name.
 */
public class FieldNotFoundException extends Exception {

	/**
	 * Template.setField does not throw this when skipFieldNotFoundExceptions is true.
	 */
	public FieldNotFoundException(String message) {
		super(message);
	}
}
