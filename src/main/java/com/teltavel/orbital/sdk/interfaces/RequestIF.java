package com.teltavel.orbital.sdk.interfaces;

import com.teltavel.orbital.sdk.request.FieldNotFoundException;
import com.teltavel.orbital.sdk.request.RequestConstructionException;

/**
 * A request to the gateway, built from an XML template.
 */
public interface RequestIF {

	public void setField(String fieldName, String value) throws FieldNotFoundException;

	/**
	 * Same as setField.
	 */
	public void setFieldValue(String fieldName, String value) throws FieldNotFoundException;

	/**
	 * Places the complex root of that name and returns it. A later call returns the same one.
	 */
	public TemplateIF getComplexRoot(String name) throws RequestConstructionException;

	/**
	 * The trace number lets the SDK retry the request after a failed connection.
	 */
	public void setTraceNumber(String traceNumber);

	public String getTraceNumber();

	/**
	 * The request document.
	 */
	public String getXML() throws RequestConstructionException;

	/**
	 * Same as getXML.
	 */
	public String toXmlString() throws RequestConstructionException;
}
