package com.teltavel.eis.tools;

/**
 * String helpers.
 */
public class StringUtils {

	/**
	 * Holds static helpers only, so it is never instantiated.
	 */
	private StringUtils() {
	}

	/**
	 * True for null and for a string of no characters.
	 */
	public static boolean isEmpty(String value) {
		return value == null || value.length() == 0;
	}
}
