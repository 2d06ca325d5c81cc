package test.com.teltavel.orbital.sdk.transactions.profile;

import junit.framework.Test;
import junit.framework.TestSuite;

public class ProfileTests
{
  /**
   * Builds the suite in a fixed order: on-the-fly add, read, update, delete, then create.
   */
  public static Test suite()
  {
    TestSuite suite =
        new TestSuite("Test for test.com.teltavel.orbital.sdk.transactions.profile");

    // Each class is looked up by name once and cached in its static field, so later calls to
    // suite() reuse it.
    suite.addTestSuite(addOnTheFlyTestClass == null ? addOnTheFlyTestClass =
      loadClass("test.com.teltavel.orbital.sdk.transactions.profile.AddOnTheFlyTest") :
      addOnTheFlyTestClass);  

    suite.addTestSuite(readCrudTestClass == null ? readCrudTestClass =
      loadClass("test.com.teltavel.orbital.sdk.transactions.profile.READ_CRUDTest") :
      readCrudTestClass);

    suite.addTestSuite(updateCrudTestClass == null ? updateCrudTestClass =
      loadClass("test.com.teltavel.orbital.sdk.transactions.profile.UPDATE_CRUDTest") :
      updateCrudTestClass);

    suite.addTestSuite(deleteCrudTestClass == null ? deleteCrudTestClass =
      loadClass("test.com.teltavel.orbital.sdk.transactions.profile.DELETE_CRUDTest") :
      deleteCrudTestClass);

    suite.addTestSuite(createCrudTestClass == null ? createCrudTestClass =
      loadClass("test.com.teltavel.orbital.sdk.transactions.profile.CREATE_CRUDTest") :
      createCrudTestClass);
    
    return suite;
  }

  static Class addOnTheFlyTestClass;
  static Class readCrudTestClass;
  static Class updateCrudTestClass;
  static Class deleteCrudTestClass;
  static Class createCrudTestClass;

  
  /**
   * Loads a test class by its fully qualified name; the names in suite() must match the package
   * exactly.
   */
  static Class loadClass (String className)
  {
    Class clas = null;
    try
    {
       clas = Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
       // A missing class becomes an unchecked error, so suite() fails at once instead of returning
       // a partial suite.
       throw new NoClassDefFoundError(e.getMessage());
    }
    return clas;   
  }
}
