/*
 * Validates a transaction XML string against a no-namespace XML Schema file, using a Xerces SAX
 * parser. processFile calls init to build a new reader before each parse, so no schema setting
 * carries over from an earlier call. The class registers itself as both content and error handler,
 * and because error and fatalError rethrow, the first validation or well-formedness problem ends
 * the parse with a SAXParseException to the caller.
 */
package test.com.teltavel.orbital.sdk.transactions;

import java.io.IOException;
import java.io.StringReader;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.XMLReaderFactory;

public class TransactionReader extends DefaultHandler {
    
    /**
     * Replaced by every init call; it is null until init or processFile has run.
     */
    private XMLReader m_xrReader = null;
    
    private static final String DEFAULT_PARSER_NAME = "org.apache.xerces.parsers.SAXParser";
    private static final String VALIDATION_FEATURE_ID = "http://xml.org/sax/features/validation";
    private static final String SCHEMA_VALIDATION_FEATURE_ID = "http://apache.org/xml/features/validation/schema";
    private static final String SCHEMA_NO_NAMESPACE_LOCATION = "http://apache.org/xml/properties/schema/external-noNamespaceSchemaLocation";
    private static final String DISALLOW_DOCTYPE_FEATURE_ID = "http://apache.org/xml/features/disallow-doctype-decl";
    
    public void init (String schemaFile) throws SAXException {
        // Throws SAXException if the named Xerces parser class cannot be loaded.
        m_xrReader = XMLReaderFactory.createXMLReader(DEFAULT_PARSER_NAME);
        m_xrReader.setContentHandler(this);
        m_xrReader.setErrorHandler(this);
        // Documents are validated against a schema, so DOCTYPEs (and external entities) are rejected
        m_xrReader.setFeature(DISALLOW_DOCTYPE_FEATURE_ID, true);
        m_xrReader.setFeature(VALIDATION_FEATURE_ID, true);
        m_xrReader.setFeature(SCHEMA_VALIDATION_FEATURE_ID, true);
        m_xrReader.setProperty(SCHEMA_NO_NAMESPACE_LOCATION, schemaFile);
    }
    
    public void processFile (String xml, String schemaFile)
        throws java.io.IOException, org.xml.sax.SAXException {
        
        init(schemaFile);
        
        InputSource is = new InputSource(new StringReader(xml));
        m_xrReader.parse(is); 
    }
    
    /**
     * Without this override DefaultHandler ignores recoverable errors, which include schema
     * validation failures, so invalid documents would parse without complaint.
     */
    public void error (SAXParseException exception) throws SAXException {
        throw exception;
    }

    public void fatalError (SAXParseException exception) throws SAXException {
        throw exception;
    }
}
