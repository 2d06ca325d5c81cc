package com.teltavel.orbital.sdk.request;

import com.teltavel.orbital.sdk.configurator.ConfiguratorIF;
import com.teltavel.orbital.sdk.interfaces.TemplateIF;
import com.teltavel.orbital.sdk.pre40.TransactionMapper;
import com.teltavel.orbital.sdk.util.exceptions.InitializationException;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.xml.sax.InputSource;

/**
 * Makes Template objects from the XML templates of a configuration.
 */
public class TemplateParser {

	private static final String COMPLEX_ROOT = "ComplexRoot.";

	private ConfiguratorIF configurator = null;

	private TemplateParser(ConfiguratorIF configurator) {
		this.configurator = configurator;
	}

	public static TemplateParser getInstance(ConfiguratorIF configurator) {
		// Each call makes a new parser, which holds only the configurator.
		return new TemplateParser(configurator);
	}

	public ConfiguratorIF getConfigurator() {
		return configurator;
	}

	/**
	 * Loads the template of the given name; a name that is no configured template is mapped as a
	 * pre-4.0 transaction name (CC.Authorize ...).
	 */
	public TemplateIF loadTemplate(String templateName)
	throws InitializationException, XMLTemplateNotFoundException, FieldNotFoundException, RequestConstructionException {
		// Always maps pre-4.0 names. A name that maps to nothing becomes
		// XMLTemplateNotFoundException here instead of null.
		Template template = loadTemplate(templateName, true);
		if (template == null) {
			throw new XMLTemplateNotFoundException("No XML template found for [" + templateName + "]");
		}
		return template;
	}

	/**
	 * Loads the template of the given name. Where none is configured, a pre-4.0 name is mapped
	 * when mapPre40Names is true (null where it maps to nothing); otherwise
	 * XMLTemplateNotFoundException is thrown.
	 */
	public Template loadTemplate(String templateName, boolean mapPre40Names)
	throws InitializationException, XMLTemplateNotFoundException, FieldNotFoundException, RequestConstructionException {
		// Looked up by the name as configured, without the XMLTemplates.Request. prefix.
		String xml = (String) configurator.getXmlTemplates().get(templateName);
		if (xml == null) {
			if (mapPre40Names) {
				return TransactionMapper.getMappedTemplate(this, templateName);
			}
			throw new XMLTemplateNotFoundException("No XML template found for [" + templateName + "]");
		}
		// Parsed anew on each call, so each Template owns its document, and a field set in one
		// never shows in another.
		return new Template(this, templateName, parse(templateName, xml));
	}

	/**
	 * Loads the complex root template of the given name (PC3Core, PC3LineItems ...).
	 */
	Template loadComplexRoot(String name) throws RequestConstructionException {
		// Complex roots are stored under ComplexRoot.<name>, as Configurator loads them.
		String xml = (String) configurator.getXmlTemplates().get(COMPLEX_ROOT + name);
		if (xml == null) {
			throw new RequestConstructionException("No complex root template found for [" + name + "]");
		}
		try {
			return new Template(this, name, parse(name, xml));
		} catch (InitializationException e) {
			// Complex roots load while a request is being built, so a parse failure is reported as
			// a construction failure.
			throw new RequestConstructionException(e.getMessage());
		}
	}

	private org.w3c.dom.Element parse(String name, String xml) throws InitializationException {
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement();
		} catch (Exception e) {
			throw new InitializationException("Unable to parse the XML template [" + name + "]: " + e.getMessage());
		}
	}
}
