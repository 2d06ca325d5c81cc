package test.com.teltavel.orbital.sdk.transactions.profile;

import test.com.teltavel.orbital.sdk.transactions.TransactionTestBase;

/**
 * Test case whose behaviour is selected by TRANS_TYPE; the base class is given only this string,
 * so it must stay unique.
 */
public class READ_CRUDTest extends TransactionTestBase
{
  /**
   * String representing the transaction type of this class
   */	
  private static final String TRANS_TYPE = "READ_CRUD_TEST";
  
  /**
   * constructor, passes transaction type up to super
   */
  public READ_CRUDTest()
  {
    super(TRANS_TYPE);
  }
}
