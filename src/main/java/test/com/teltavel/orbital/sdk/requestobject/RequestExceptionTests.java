/*
 * Checks that Request rejects bad input with an exception that names the bad value. An unknown
 * field on a "NewOrder" request must raise FieldNotFoundException, and an unknown template name
 * must raise InitializationException. A missing exception, a message without the name, or any
 * other exception type fails the test.
 */
package test.com.teltavel.orbital.sdk.requestobject;

import com.teltavel.orbital.sdk.request.FieldNotFoundException;
import com.teltavel.orbital.sdk.request.Request;
import com.teltavel.orbital.sdk.util.exceptions.InitializationException;

import junit.framework.TestCase;

/**
 * Used to test FieldNotFound Exceptions
 * 
 *
 */
public class RequestExceptionTests extends TestCase {
	
    /**
     * Test to see that the expected exception is thrown when setting an invalid
     * field.
     * 
     */ 
    public void testFieldNotFoundException() {
    	String badFieldName = "Bad Field Name";
        try {
        	Request request = new Request("NewOrder");
            request.setFieldValue(badFieldName, "xxxxx");
            // Reached only when setFieldValue returned normally. fail throws a JUnit assertion
            // error, which is not an Exception, so the catch blocks below do not swallow it.
            fail("Correct exception was not thrown");
        } catch (FieldNotFoundException fne) {
            String message = fne.getMessage();
            // Only containment is checked, so any wording around the name passes.
            if (message.indexOf(badFieldName) == -1)
                fail("The exception returned when creating an invalid "
                    + "field type didn't contain the invalid field name");
        } catch (Exception e) {
            fail(e.getMessage());
        }
    }

    /**
     * Test to see that the expected exception is thrown when specifying an invalid
     * template.
     * 
     * 
     */
    public void testTemplateNotFoundException() {
        String badTemplateName = "Bad Template Name";
        try {
            // The constructor itself must throw here, since no setter is ever called.
            new Request(badTemplateName);
            fail("Correct exception was not thrown");
        } catch (InitializationException fne) {
            String message = fne.getMessage();
            if (message.indexOf(badTemplateName) == -1)
                fail("The exception returned when creating an invalid "
                    + "template type didn't contain the invalid template type");
        } catch (Exception e) {
            fail(e.getMessage());
        }
    }
}
