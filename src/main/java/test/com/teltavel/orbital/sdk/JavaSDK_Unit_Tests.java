package test.com.teltavel.orbital.sdk;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.swingui.TestRunner;

import test.com.teltavel.orbital.sdk.transactions.Transactions;

/**
 * Unit test runner for SDK.
 */
public
class JavaSDK_Unit_Tests {
    /**
     * Main entry point.
     */
    public static void main(String[] args) {
        // The class is looked up by name once, cached in the static field, and handed to the Swing
        // runner.
        TestRunner
                .run(javaSDKUnitTestsClass == null ? javaSDKUnitTestsClass = classForName("test.com.teltavel.orbital.sdk.JavaSDK_Unit_Tests") :
                     javaSDKUnitTestsClass);
    } // main(String[])

    static Class javaSDKUnitTestsClass;


    /**
     * Create the test suite
     */
    public static Test suite() {
        TestSuite suite = new TestSuite("Unit Testing for test.com.teltavel.orbital.sdk");

        // Transactions contributes a ready-built suite. The two classes below are added whole
        // through addTestSuite.
        suite.addTest(Transactions.suite());

        suite.addTestSuite(loadTemplateFromClasspathTestClass == null ?
                           loadTemplateFromClasspathTestClass = classForName("test.com.teltavel.orbital.sdk.templateloading.LoadTemplateFromClasspathTest") :
                           loadTemplateFromClasspathTestClass);
        suite.addTestSuite(linehandlerTestClass == null ?
                           linehandlerTestClass = classForName("test.com.teltavel.orbital.sdk.linehandler.LinehandlerTest") :
                           linehandlerTestClass);

        return suite;
    } // suite()

    static Class loadTemplateFromClasspathTestClass;
    static Class linehandlerTestClass;


    /**
     * Class.forName throws a checked exception. Turning it into an unchecked Error lets the
     * ternary lookups above run without try blocks.
     */
    static
    Class classForName(String name) {
        try {
            return Class.forName(name);
        }
        catch (ClassNotFoundException cnfe) {
            // convert to an Error: seeing this means you are missing a dependency
            NoClassDefFoundError e = new NoClassDefFoundError(cnfe.getMessage());

            throw e;
        } // end catch
    } // end classForName(String)
}
