/*
 * Writes a template's DOM tree out as a new request string, after letting the template check its
 * complex root rules. Each nesting level adds two spaces of indent.
 */
package com.teltavel.orbital.sdk.request;

import org.apache.commons.logging.Log;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Writes the request document of a template: its elements in order, with their values; an element
 * with no value, and a complex root place never filled, is left out.
 */
public class RequestBuilder {

	private RequestBuilder() {
	}

	public static String buildRequest(Log logger, Template template) throws RequestConstructionException {
		// Runs before any output, so a missing required recursive element fails with
		// RequestConstructionException and no document is produced.
		template.checkComplexRoots();
		StringBuffer xml = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		append(xml, template.getRoot(), "");
		if (logger != null && logger.isDebugEnabled()) {
			logger.debug("Built request:\n" + xml);
		}
		return xml.toString();
	}

	private static void append(StringBuffer xml, Element element, String indent) {
		// Children are written into their own buffer first, so a parent can be dropped when none
		// of them wrote anything; an element whose leaves are all empty is left out entirely, tags
		// and all.
		StringBuffer children = new StringBuffer();
		boolean leaf = true;
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				leaf = false;
				append(children, (Element) child, indent + "  ");
			}
		}
		// getTextContent includes the text of descendants, but it is used only when the element is
		// a leaf.
		String text = element.getTextContent().trim();
		if (leaf && text.length() > 0) {
			xml.append(indent).append('<').append(element.getTagName()).append('>').append(escape(text))
					.append("</").append(element.getTagName()).append(">\n");
		} else if (!leaf && children.length() > 0) {
			xml.append(indent).append('<').append(element.getTagName()).append(">\n").append(children)
					.append(indent).append("</").append(element.getTagName()).append(">\n");
		}
	}

	/**
	 * Only &, < and > are replaced; quotes pass through unchanged, since values are written only
	 * as element text.
	 */
	private static String escape(String text) {
		StringBuffer escaped = new StringBuffer();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '&') {
				escaped.append("&amp;");
			} else if (c == '<') {
				escaped.append("&lt;");
			} else if (c == '>') {
				escaped.append("&gt;");
			} else {
				escaped.append(c);
			}
		}
		return escaped.toString();
	}
}
