/*
 * Gathers the profile transaction test classes into one JUnit 3 suite, so they can all be run from
 * a single suite() call.
 */
package test.com.teltavel.orbital.sdk.transactions.profile;

import junit.framework.Test;
import junit.framework.TestSuite;

public class ProfileTests
{
  public static Test suite()
  {
    TestSuite suite =
        new TestSuite("Test for test.com.teltavel.orbital.sdk.transactions.profile");

    suite.addTestSuite(AddOnTheFlyTest.class);

    // Added classes run in the order added, so READ, UPDATE and DELETE run before CREATE.
    suite.addTestSuite(READ_CRUDTest.class);

    suite.addTestSuite(UPDATE_CRUDTest.class);

    suite.addTestSuite(DELETE_CRUDTest.class);

    suite.addTestSuite(CREATE_CRUDTest.class);
    
    return suite;
  }
}
