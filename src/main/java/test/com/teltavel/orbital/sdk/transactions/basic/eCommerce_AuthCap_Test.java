/*
 * Runs the shared transaction test for type EC_AUTH_CAP, with no hooks overridden.
 */
package test.com.teltavel.orbital.sdk.transactions.basic;

import test.com.teltavel.orbital.sdk.transactions.TransactionTestBase;

public class eCommerce_AuthCap_Test  extends TransactionTestBase {

  public eCommerce_AuthCap_Test(){
    super(TRANS_TYPE);
  }

  private static final String TRANS_TYPE = "EC_AUTH_CAP";

}
