package com.teltavel.orbital.sdk.request;

/**
 * Thrown when no XML template is configured under the given name.
 */
public class XMLTemplateNotFoundException extends Exception {

	/**
	 * Thrown by TemplateParser.loadTemplate, also when a pre-4.0 name maps to nothing.
	 */
	public XMLTemplateNotFoundException(String message) {
		super(message);
	}
}
