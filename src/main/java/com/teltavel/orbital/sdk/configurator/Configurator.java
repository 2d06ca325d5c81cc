package com.teltavel.orbital.sdk.configurator;

import com.teltavel.orbital.sdk.util.exceptions.InitializationException;
import com.teltavel.orbital.sdk.util.filehandling.TemplateLoader;
import com.teltavel.support.Configurations;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.PropertyConfigurator;

/**
 * The one configuration of the SDK, read from a properties file (linehandler.properties unless
 * another is named). It sets log4j up from its log4j.* keys and loads the XML templates named by
 * its XMLTemplates.Request.* keys.
 */
public class Configurator implements ConfiguratorIF {

	public static final String DEFAULT_CONFIG_FILE = "linehandler.properties";

	private static final String TEMPLATE_PREFIX = "XMLTemplates.Request.";
	private static final String COMPLEX_ROOT = "ComplexRoot.";

	/**
	 * Shared by every getInstance caller until reload drops it; the synchronized static methods
	 * guard it with the class lock.
	 */
	private static Configurator instance = null;

	private Configurations configurations = null;
	private Map xmlTemplates = null;

	/**
	 * Settings are read first because log4j and the templates both come from them. If this throws,
	 * instance stays null and the next getInstance tries again.
	 */
	private Configurator(String fileName) throws InitializationException {
		try {
			configurations = new Configurations(fileName);
		} catch (IOException e) {
			throw new InitializationException("Unable to read the configuration file [" + fileName + "]: " + e.getMessage());
		}
		// The whole settings object is handed to log4j, which takes only its log4j.* keys.
		PropertyConfigurator.configure(configurations);
		loadXmlTemplates();
	}

	/**
	 * The instance, else one read from linehandler.properties.
	 */
	public static synchronized Configurator getInstance() throws InitializationException {
		return getInstance(DEFAULT_CONFIG_FILE);
	}

	/**
	 * The instance, else one read from the given file.
	 */
	public static synchronized Configurator getInstance(String fileName) throws InitializationException {
		// The file name counts only when no instance exists yet. A later call with another name
		// still returns the first instance until reload.
		if (instance == null) {
			instance = new Configurator(fileName);
		}
		return instance;
	}

	/**
	 * Drops the instance, so that the next getInstance reads its file.
	 */
	public static synchronized void reload() {
		// Objects that already hold the old instance keep its settings and templates.
		instance = null;
	}

	/**
	 * Returns the settings object itself, so a change made through this map is seen by every
	 * reader.
	 */
	public Map getConfigurations() {
		return configurations;
	}

	public Log getCommonEcommerceLogger() {
		return LogFactory.getLog("eCommerceLogger");
	}

	public Log getCommonEngineLogger() {
		return LogFactory.getLog("engineLogger");
	}

	public Map getXmlTemplates() {
		return xmlTemplates;
	}

	public void setXmlTemplates(Map xmlTemplates) {
		this.xmlTemplates = xmlTemplates;
	}

	/**
	 * Reads every template named by an XMLTemplates.Request.&lt;Name&gt; or
	 * XMLTemplates.Request.ComplexRoot.&lt;Name&gt; key, through the class named by the
	 * templateLoader key (files by default).
	 */
	public void loadXmlTemplates() throws InitializationException {
		TemplateLoader loader = null;
		String loaderClass = configurations.getProperty("templateLoader");
		try {
			// The named class needs a public no-argument constructor and must be a TemplateLoader.
			// Any failure, a ClassCastException included, becomes InitializationException.
			loader = loaderClass == null ? new TemplateLoader() : (TemplateLoader) Class.forName(loaderClass).newInstance();
		} catch (Exception e) {
			throw new InitializationException("Unable to create the template loader [" + loaderClass + "]: " + e);
		}
		Map templates = new HashMap();
		Iterator iter = configurations.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();
			String key = (String) entry.getKey();
			if (!key.startsWith(TEMPLATE_PREFIX)) {
				continue;
			}
			String name = key.substring(TEMPLATE_PREFIX.length());
			// Keys below a template name (RecursiveElement1, MaxCount ...) describe it; they name no file.
			String simpleName = name.startsWith(COMPLEX_ROOT) ? name.substring(COMPLEX_ROOT.length()) : name;
			// Example: XMLTemplates.Request.NewOrder loads as NewOrder and
			// XMLTemplates.Request.ComplexRoot.PC3Core loads as ComplexRoot.PC3Core.
			// XMLTemplates.Request.ComplexRoot.PC3Core.RecursiveElement1 is skipped.
			if (simpleName.indexOf('.') == -1) {
				try {
					templates.put(name, loader.loadTemplate((String) entry.getValue()));
				} catch (IOException e) {
					throw new InitializationException("Unable to load the XML template [" + name + "] from [" + entry.getValue() + "]: " + e.getMessage());
				}
			}
		}
		// The map is replaced only after every template has loaded, so a failure leaves the
		// previous templates in place.
		xmlTemplates = templates;
	}
}
