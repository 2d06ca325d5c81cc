/*
 * Runs the shared transaction test for type MRECORD_TEST, overriding no hooks.
 */
package test.com.teltavel.orbital.sdk.transactions.basic;

import test.com.teltavel.orbital.sdk.transactions.TransactionTestBase;

public class MRecord_Test extends TransactionTestBase {

  public MRecord_Test() {
    super(TRANS_TYPE);
  }

  private static final String TRANS_TYPE = "MRECORD_TEST";

}
