package com.teltavel.orbital.sdk.configurator;

import java.util.Map;

import org.apache.commons.logging.Log;

/**
 * The configuration of the SDK: its settings, its loggers and its XML templates.
 */
public interface ConfiguratorIF {

	/**
	 * The live settings: a change made here is seen by every later reader.
	 */
	public Map getConfigurations();

	/**
	 * The logger that records each request and response.
	 */
	public Log getCommonEcommerceLogger();

	/**
	 * The logger that records what went wrong on the line.
	 */
	public Log getCommonEngineLogger();

	/**
	 * The XML of each configured template, by template name ("NewOrder", "ComplexRoot.PC3Core").
	 */
	public Map getXmlTemplates();
}
