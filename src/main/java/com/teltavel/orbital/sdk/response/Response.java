/*
 * Parses the gateway's reply once and answers each getter with the trimmed text of the first
 * element of that tag anywhere in the document. The status checks build on each other: isGood
 * needs a response that is not quick and has ProcStatus 0, and approval or decline then rests on
 * ApprovalStatus. A good response whose ApprovalStatus is neither 1 nor 0 is therefore neither
 * approved nor declined.
 */
package com.teltavel.orbital.sdk.response;

import com.teltavel.orbital.sdk.interfaces.ResponseIF;
import com.teltavel.orbital.sdk.transactionProcessor.TransactionException;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * The response document of the gateway. A quick response (QuickResp) is an error that carries a
 * status and a message only; any other response is good when its ProcStatus is 0, and then
 * approved or declined by its ApprovalStatus.
 */
public class Response implements ResponseIF {

	private String xml = null;
	private Document document = null;

	public Response(String xml) throws TransactionException {
		this.xml = xml;
		try {
			// A reply that is not well-formed XML fails here as a TransactionException, so every
			// Response holds a parsed document.
			document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
		} catch (Exception e) {
			throw new TransactionException("Unable to read the response: " + e.getMessage());
		}
	}

	public String toXmlString() {
		return xml;
	}

	public String getValue(String element) {
		NodeList list = document.getElementsByTagName(element);
		// Only the first match in document order counts, at whatever depth.
		return list.getLength() == 0 ? null : list.item(0).getTextContent().trim();
	}

	public String getStatus() {
		return getValue("ProcStatus");
	}

	public String getMessage() {
		return getValue("StatusMsg");
	}

	public String getAuthCode() {
		return getValue("AuthCode");
	}

	public String getTxRefNum() {
		return getValue("TxRefNum");
	}

	public String getResponseCode() {
		return getValue("RespCode");
	}

	public String getAVSResponseCode() {
		return getValue("AVSRespCode");
	}

	public String getCVV2RespCode() {
		return getValue("CVV2RespCode");
	}

	public boolean isApproved() {
		return isGood() && "1".equals(getValue("ApprovalStatus"));
	}

	public boolean isDeclined() {
		return isGood() && "0".equals(getValue("ApprovalStatus"));
	}

	public boolean isError() {
		return !isGood();
	}

	public boolean isGood() {
		return !isQuickResponse() && "0".equals(getStatus());
	}

	public boolean isQuickResponse() {
		// Only the first child element of the document root decides; text and comments before it
		// are skipped.
		for (Node child = document.getDocumentElement().getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				return "QuickResp".equals(((Element) child).getTagName());
			}
		}
		return false;
	}
}
