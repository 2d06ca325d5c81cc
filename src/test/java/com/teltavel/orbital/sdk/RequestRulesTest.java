/*
 * Checks request building directly through Request, TemplateParser and the Configurator singleton,
 * with no gateway involved. The tests share the singleton's configuration map, and one of them
 * changes a flag in it. That flag is set back in a finally so the other tests still see
 * FieldNotFoundException.
 */
package com.teltavel.orbital.sdk;

import com.teltavel.orbital.sdk.configurator.Configurator;
import com.teltavel.orbital.sdk.interfaces.TemplateIF;
import com.teltavel.orbital.sdk.request.FieldNotFoundException;
import com.teltavel.orbital.sdk.request.Request;
import com.teltavel.orbital.sdk.request.RequestConstructionException;
import com.teltavel.orbital.sdk.request.TemplateParser;
import com.teltavel.orbital.sdk.request.XMLTemplateNotFoundException;

import java.util.Map;

import junit.framework.TestCase;

/**
 * The rules of request building: fields, pre-4.0 names, templates and complex roots.
 */
public class RequestRulesTest extends TestCase {

	public void testUnknownFieldThrowsUnlessSkipped() throws Exception {
		Request request = new Request("NewOrder");
		try {
			request.setFieldValue("NoSuchField", "1");
			fail("An unknown field was set");
		} catch (FieldNotFoundException e) {
			assertTrue(e.getMessage(), e.getMessage().indexOf("NoSuchField") != -1);
		}
		// The map is the singleton's live configuration, so the put takes effect on the next
		// setFieldValue call on any request.
		Map config = Configurator.getInstance().getConfigurations();
		config.put("skipFieldNotFoundExceptions", "true");
		try {
			request.setFieldValue("NoSuchField", "1");
			// With the flag on, the unknown field is dropped silently instead of raising an
			// exception.
			assertEquals(-1, request.getXML().indexOf("NoSuchField"));
		} finally {
			// This sets the flag to "false", not to whatever it held before the test.
			config.put("skipFieldNotFoundExceptions", "false");
		}
	}

	/**
	 * Each pre-4.0 name must select a template whose XML shows the matching message type, card
	 * brand, action or root element.
	 */
	public void testPre40NamesMapToTheirTemplates() throws Exception {
		assertContains(new Request("CC.eCommerceRefund").getXML(), "<MessageType>FR</MessageType>");
		String ecp = new Request("ecp.authorize").getXML();
		assertContains(ecp, "<CardBrand>EC</CardBrand>");
		assertContains(ecp, "<BankPmtDelv>B</BankPmtDelv>");
		assertContains(new Request("FlexCache.MFC").getXML(), "<FlexAction>RedemptionCompletion</FlexAction>");
		assertContains(new Request("PartialVoid").getXML(), "<Reversal>");
		assertContains(new Request("CC.MarkForCapture").getXML(), "<MarkForCapture>");
	}

	public void testUnknownTemplate() throws Exception {
		try {
			TemplateParser.getInstance(Configurator.getInstance()).loadTemplate("NoSuchTemplate");
			fail("An unknown template was loaded");
		} catch (XMLTemplateNotFoundException e) {
			assertContains(e.getMessage(), "NoSuchTemplate");
		}
	}

	public void testRecursiveElementsAreCountedIndexedAndCapped() throws Exception {
		Request request = new Request("NewOrder");
		// Adding the PC3Core root makes the request need at least one PC3LineItems, so building it
		// fails until one is added.
		TemplateIF core = request.getComplexRoot("PC3Core");
		try {
			request.getXML();
			fail("A PC3Core with no line item was built");
		} catch (RequestConstructionException e) {
			assertContains(e.getMessage(), "PC3LineItems");
		}
		// Each call adds a line item. After 98 calls the count is 98, and the last item's index is
		// also 98, so indexes start at 1.
		for (int i = 0; i < 98; i++) {
			core.getRecursiveElement("PC3LineItems");
		}
		String xml = request.getXML();
		assertContains(xml, "<PC3LineItemCount>98</PC3LineItemCount>");
		assertContains(xml, "<PC3DtlIndex>98</PC3DtlIndex>");
		try {
			// The 99th item goes past the template's MaxCount and is refused when added, not when
			// the XML is built.
			core.getRecursiveElement("PC3LineItems");
			fail("A line item past MaxCount was added");
		} catch (RequestConstructionException e) {
			assertContains(e.getMessage(), "MaxCount of 98");
		}
	}

	public void testComplexRootNeedsItsPlace() throws Exception {
		try {
			// The Reverse template has no place for PC3Core, so the root is refused as soon as it
			// is requested.
			new Request("Reverse").getComplexRoot("PC3Core");
			fail("A complex root was placed where its template has no place for it");
		} catch (RequestConstructionException e) {
			assertContains(e.getMessage(), "PC3Core");
		}
	}

	private static void assertContains(String text, String part) {
		assertTrue(text, text.indexOf(part) != -1);
	}
}
