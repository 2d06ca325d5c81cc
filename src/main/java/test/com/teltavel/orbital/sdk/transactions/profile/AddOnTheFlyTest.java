package test.com.teltavel.orbital.sdk.transactions.profile;

import test.com.teltavel.orbital.sdk.transactions.TransactionTestBase;

/**
 * Adds a profile with an order (ADD_ON_THE_FLY_TEST) and saves the response, whose
 * CustomerRefNum the CRUD tests use.
 */
public class AddOnTheFlyTest extends TransactionTestBase
{
  /**
   * String representing the transaction type of this class
   */
  private static final String TRANS_TYPE = "ADD_ON_THE_FLY_TEST";

  /**
   * constructor, passes transaction type up to super
   */
  public AddOnTheFlyTest()
  {
    super(TRANS_TYPE);
  }
}
