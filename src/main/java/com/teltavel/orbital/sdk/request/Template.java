/*
 * Holds the DOM tree of one request kind or complex root and edits it in place. setField writes
 * leaf text, getComplexRoot swaps a placeholder leaf for a freshly parsed complex root, and
 * getRecursiveElement appends more copies of a configured child. Each template placed or appended
 * is kept in complexRoots, so checkComplexRoots can walk the whole tree. Settings are read live
 * from the parser's configurator on every call.
 */
package com.teltavel.orbital.sdk.request;

import com.teltavel.orbital.sdk.interfaces.TemplateIF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The XML of one request kind, or of a complex root placed in one; its fields are its leaf
 * elements, and the text of an element is its value (the template's text is the default).
 */
public class Template implements TemplateIF {

	private static final String COMPLEX_ROOT_PREFIX = "XMLTemplates.Request.ComplexRoot.";

	private TemplateParser parser = null;
	private String name = null;
	private Element root = null;
	/**
	 * Templates placed under this one, in the order they were placed; getComplexRoot reuses a
	 * match by name, and checkComplexRoots recurses through them.
	 */
	private List complexRoots = new ArrayList();
	/**
	 * Counts the appends over all recursive element names together; it drives both the MaxCount
	 * limit and the index written into each new child.
	 */
	private int recursiveCount = 0;
	/**
	 * The value this template last wrote into a count element, so that a later append can tell its
	 * own value from one the caller set.
	 */
	private String autoCount = null;

	Template(TemplateParser parser, String name, Element root) {
		this.parser = parser;
		this.name = name;
		this.root = root;
	}

	Element getRoot() {
		return root;
	}

	public void setField(String fieldName, String value) throws FieldNotFoundException {
		Element field = findField(fieldName);
		if (field == null) {
			// With skipFieldNotFoundExceptions set to true, in any case, an unknown field is
			// silently ignored.
			if ("true".equalsIgnoreCase((String) getConfigurations().get("skipFieldNotFoundExceptions"))) {
				return;
			}
			throw new FieldNotFoundException("Field [" + fieldName + "] not found in template [" + name + "]");
		}
		field.setTextContent(value == null ? "" : value);
	}

	public void setFieldValue(String fieldName, String value) throws FieldNotFoundException {
		setField(fieldName, value);
	}

	public TemplateIF getComplexRoot(String complexRootName) throws RequestConstructionException {
		Iterator iter = complexRoots.iterator();
		while (iter.hasNext()) {
			Template placed = (Template) iter.next();
			// Asking twice for the same name returns the instance already in the tree, so its
			// fields keep their values.
			if (placed.name.equals(complexRootName)) {
				return placed;
			}
		}
		Element place = findField(complexRootName);
		if (place == null) {
			throw new RequestConstructionException("Template [" + name + "] has no place for the complex root [" + complexRootName + "]");
		}
		Template complexRoot = importTemplate(parser.loadComplexRoot(complexRootName));
		// The placeholder leaf is replaced outright by the complex root's own root element.
		place.getParentNode().replaceChild(complexRoot.root, place);
		complexRoots.add(complexRoot);
		return complexRoot;
	}

	public TemplateIF getRecursiveElement(String elementName) throws RequestConstructionException {
		Map config = getConfigurations();
		String key = null;
		// Scans RecursiveElement1, 2 and so on until the first missing index or a match, so a gap
		// in the numbering ends the scan there.
		for (int i = 1; config.get(COMPLEX_ROOT_PREFIX + name + ".RecursiveElement" + i) != null && key == null; i++) {
			if (elementName.equals(config.get(COMPLEX_ROOT_PREFIX + name + ".RecursiveElement" + i))) {
				key = COMPLEX_ROOT_PREFIX + name + ".RecursiveElement" + i;
			}
		}
		if (key == null) {
			throw new RequestConstructionException("[" + elementName + "] is no recursive element of [" + name + "]");
		}
		String maxCount = (String) config.get(key + ".MaxCount");
		// With MaxCount 3, the fourth call finds recursiveCount 3 and throws.
		if (maxCount != null && recursiveCount >= Integer.parseInt(maxCount)) {
			throw new RequestConstructionException("Unable to add [" + elementName + "] to [" + name + "]: MaxCount of " + maxCount + " exceeded");
		}
		Template element = importTemplate(parser.loadComplexRoot(elementName));
		root.appendChild(element.root);
		recursiveCount++;
		String count = Integer.toString(recursiveCount);
		// The index and count elements are filled here; the caller may set either afterwards.
		Element index = element.findField((String) config.get(COMPLEX_ROOT_PREFIX + elementName + ".ChildIndexElement"));
		if (index != null) {
			index.setTextContent(count);
		}
		Element countElement = findField((String) config.get(key + ".CountElement"));
		// The count is rewritten only while it is empty or still holds the value last written
		// here; after appends have set it to 2, a caller's 5 stays when a third child is added.
		if (countElement != null && (countElement.getTextContent().length() == 0 || countElement.getTextContent().equals(autoCount))) {
			countElement.setTextContent(count);
			autoCount = count;
		}
		complexRoots.add(element);
		return element;
	}

	/**
	 * Checks the rules of the complex roots placed in this template: a complex root whose recursive
	 * element has EnforceGreaterThanZero set needs one instance of it at least.
	 */
	void checkComplexRoots() throws RequestConstructionException {
		Map config = getConfigurations();
		for (int i = 1; config.get(COMPLEX_ROOT_PREFIX + name + ".RecursiveElement" + i) != null; i++) {
			String key = COMPLEX_ROOT_PREFIX + name + ".RecursiveElement" + i;
			// recursiveCount is shared, so an append of any recursive element satisfies this rule
			// for every enforcing name.
			if ("true".equalsIgnoreCase((String) config.get(key + ".EnforceGreaterThanZero")) && recursiveCount == 0) {
				throw new RequestConstructionException("[" + name + "] needs at least one [" + config.get(key) + "]");
			}
		}
		Iterator iter = complexRoots.iterator();
		while (iter.hasNext()) {
			((Template) iter.next()).checkComplexRoots();
		}
	}

	private Template importTemplate(Template template) {
		// The parsed complex root belongs to its own Document, so it is deep-imported into this
		// template's document before it is inserted.
		return new Template(parser, template.name, (Element) root.getOwnerDocument().importNode(template.root, true));
	}

	private Map getConfigurations() {
		return parser.getConfigurator().getConfigurations();
	}

	/**
	 * The first element of that name in this template that holds no other element.
	 */
	private Element findField(String fieldName) {
		// A null name gives null, so a missing ChildIndexElement or CountElement setting just
		// skips that step.
		if (fieldName == null) {
			return null;
		}
		if (root.getTagName().equals(fieldName) && !hasChildElements(root)) {
			return root;
		}
		NodeList list = root.getElementsByTagName(fieldName);
		for (int i = 0; i < list.getLength(); i++) {
			if (!hasChildElements((Element) list.item(i))) {
				return (Element) list.item(i);
			}
		}
		return null;
	}

	private static boolean hasChildElements(Element element) {
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				return true;
			}
		}
		return false;
	}
}
