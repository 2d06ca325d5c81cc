/*
 * Groups the SDK unit tests into one JUnit 3 suite and runs it in the Swing TestRunner. The runner
 * is given the class and builds the tests from its static suite() method.
 */
package test.com.teltavel.orbital.sdk;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.swingui.TestRunner;

import test.com.teltavel.orbital.sdk.linehandler.LinehandlerTest;
import test.com.teltavel.orbital.sdk.templateloading.LoadTemplateFromClasspathTest;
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
        // The Swing runner looks up the static suite() below from the class object.
        TestRunner.run(JavaSDK_Unit_Tests.class);
    } // main(String[])

    /**
     * Create the test suite
     */
    public static Test suite() {
        TestSuite suite = new TestSuite("Unit Testing for test.com.teltavel.orbital.sdk");

        // Transactions provides a ready-made suite. The two classes below are added as TestCase
        // classes whose test methods JUnit finds on its own.
        suite.addTest(Transactions.suite());

        suite.addTestSuite(LoadTemplateFromClasspathTest.class);
        suite.addTestSuite(LinehandlerTest.class);

        return suite;
    } // suite()
}
