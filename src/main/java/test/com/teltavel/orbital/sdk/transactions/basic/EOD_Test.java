/*
 * Runs the shared transaction test for type EOD, overriding no hooks.
 */
package test.com.teltavel.orbital.sdk.transactions.basic;

import test.com.teltavel.orbital.sdk.transactions.TransactionTestBase;

public class EOD_Test extends TransactionTestBase {

  public EOD_Test() {
    super(TRANS_TYPE);
  }

  private static final String TRANS_TYPE = "EOD";

}
