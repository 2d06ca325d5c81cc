/*
 * Groups four PC3 line-count test classes into one JUnit suite, and main can launch that suite in
 * the Swing runner.
 */
package test.com.teltavel.orbital.sdk.transactions.pcard3;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.swingui.TestRunner;

public class PC3Transactions {
    public static void main(String[] args) {
        // The Swing TestRunner finds this class's static suite() method, so the order set there is
        // the order the tests run in.
        TestRunner.run(PC3Transactions.class);
    }

    public static Test suite() {

        TestSuite suite = new TestSuite("Test for test.com.teltavel.orbital.sdk.transactions.pcard3");

        // The suite runs the tests in the order they are added here.
        suite.addTestSuite(PC3_1Line.class);

        suite.addTestSuite(PC3_10Lines.class);

        suite.addTestSuite(PC3_98Lines.class);

        suite.addTestSuite(PC3_101Lines.class);

        return suite;
    }
}
