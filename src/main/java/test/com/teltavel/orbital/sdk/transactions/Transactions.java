/*
 * Gathers the transaction test suites PrePTI40Tests, BasicTransactions, ProfileTests,
 * PC3Transactions and FlexCacheTests into one JUnit suite, run in that order.
 */
package test.com.teltavel.orbital.sdk.transactions;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.swingui.TestRunner;

import test.com.teltavel.orbital.sdk.transactions.basic.BasicTransactions;
import test.com.teltavel.orbital.sdk.transactions.flexcache.FlexCacheTests;
import test.com.teltavel.orbital.sdk.transactions.pcard3.PC3Transactions;
import test.com.teltavel.orbital.sdk.transactions.pre40compatibility.PrePTI40Tests;
import test.com.teltavel.orbital.sdk.transactions.profile.ProfileTests;

public class Transactions {

  public static void main(String[] args) {
    // The Swing JUnit runner finds this class's static suite() method by reflection and runs what
    // it returns.
    TestRunner.run(Transactions.class);
  }

  /**
   * Each child suite() builds its own nested suite; the order of the addTest calls is the order
   * they run.
   */
  public static Test suite() {
    TestSuite suite = new TestSuite("Unit Testing for test.com.teltavel.orbital.sdk.transactions");
    //$JUnit-BEGIN$
    suite.addTest(PrePTI40Tests.suite());
    suite.addTest(BasicTransactions.suite());
    suite.addTest(ProfileTests.suite());
    suite.addTest(PC3Transactions.suite());
    suite.addTest(FlexCacheTests.suite());
    //$JUnit-END$
    return suite;
  }
}
