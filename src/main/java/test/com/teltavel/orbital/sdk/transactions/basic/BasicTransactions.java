/*
 * Builds the JUnit suite for the basic transaction tests; of the test classes in this package only
 * Force_Test is added, and main opens it in the Swing runner.
 */
package test.com.teltavel.orbital.sdk.transactions.basic;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.swingui.TestRunner;

public class BasicTransactions {

  public static void main(String[] args) {
    TestRunner.run(BasicTransactions.class);
  }

  public static Test suite() {
    TestSuite suite = new TestSuite("Test for test.com.teltavel.orbital.sdk.transactions.basic");
    //$JUnit-BEGIN$
    suite.addTestSuite(Force_Test.class);
    //$JUnit-END$
    return suite;
  }
}
