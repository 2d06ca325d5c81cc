/*
 * Wraps one Template, loaded through TemplateParser with pre-4.0 name mapping on, and hands field
 * setting and complex root placement to it. The trace number is only stored here, for the
 * processor to read. Building the XML is left to RequestBuilder.
 */
package com.teltavel.orbital.sdk.request;

import com.teltavel.orbital.sdk.configurator.Configurator;
import com.teltavel.orbital.sdk.interfaces.RequestIF;
import com.teltavel.orbital.sdk.interfaces.TemplateIF;
import com.teltavel.orbital.sdk.util.exceptions.InitializationException;

/**
 * A request built from the template of a 4.0 name (NewOrder ...) or of a pre-4.0 name
 * (CC.Authorize ...).
 */
public class Request implements RequestIF {

	private Template template = null;
	private String traceNumber = null;

	public Request(String templateName) throws InitializationException {
		Template loaded = null;
		try {
			loaded = TemplateParser.getInstance(Configurator.getInstance()).loadTemplate(templateName, true);
		} catch (InitializationException e) {
			// An InitializationException passes through unchanged so that its message is not
			// wrapped twice; any other failure of loading becomes one.
			throw e;
		} catch (Exception e) {
			throw new InitializationException("Unable to load the template [" + templateName + "]: " + e.getMessage());
		}
		// A null template is refused here, so every later method can use template without a check.
		if (loaded == null) {
			throw new InitializationException("No XML template found for [" + templateName + "]");
		}
		template = loaded;
	}

	public void setField(String fieldName, String value) throws FieldNotFoundException {
		template.setField(fieldName, value);
	}

	public void setFieldValue(String fieldName, String value) throws FieldNotFoundException {
		template.setField(fieldName, value);
	}

	public TemplateIF getComplexRoot(String name) throws RequestConstructionException {
		return template.getComplexRoot(name);
	}

	public void setTraceNumber(String traceNumber) {
		this.traceNumber = traceNumber;
	}

	public String getTraceNumber() {
		return traceNumber;
	}

	public String getXML() throws RequestConstructionException {
		try {
			// Each call builds the document afresh from the template's current values, so fields
			// set after an earlier call show up.
			return RequestBuilder.buildRequest(Configurator.getInstance().getCommonEcommerceLogger(), template);
		} catch (InitializationException e) {
			throw new RequestConstructionException(e.getMessage());
		}
	}

	public String toXmlString() throws RequestConstructionException {
		return getXML();
	}
}
