/*
 * Runs the shared transaction test for type REVERSE, overriding no hooks.
 */
package test.com.teltavel.orbital.sdk.transactions.basic;

import test.com.teltavel.orbital.sdk.transactions.TransactionTestBase;

public class Reversal_Test extends TransactionTestBase {

  public Reversal_Test() {
    super(TRANS_TYPE);
  }

  private static final String TRANS_TYPE = "REVERSE";

}
