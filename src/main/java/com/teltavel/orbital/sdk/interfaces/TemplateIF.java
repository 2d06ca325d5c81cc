package com.teltavel.orbital.sdk.interfaces;

import com.teltavel.orbital.sdk.request.FieldNotFoundException;
import com.teltavel.orbital.sdk.request.RequestConstructionException;

/**
 * An XML template of one request kind, or of a complex root within it; its fields are its
 * elements.
 */
public interface TemplateIF {

	/**
	 * Sets the value of the field (element) of the given name.
	 */
	public void setField(String fieldName, String value) throws FieldNotFoundException;

	/**
	 * Same as setField.
	 */
	public void setFieldValue(String fieldName, String value) throws FieldNotFoundException;

	/**
	 * Puts the complex root template of that name in its place in this template and returns it.
	 */
	public TemplateIF getComplexRoot(String name) throws RequestConstructionException;

	/**
	 * Adds one more instance of this complex root's recursive element of that name and returns it.
	 */
	public TemplateIF getRecursiveElement(String name) throws RequestConstructionException;
}
