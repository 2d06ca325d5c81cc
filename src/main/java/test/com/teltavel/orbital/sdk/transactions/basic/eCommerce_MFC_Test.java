/*
 * Runs the shared transaction test for type EC_MFC, with no hooks overridden.
 */
package test.com.teltavel.orbital.sdk.transactions.basic;

import test.com.teltavel.orbital.sdk.transactions.TransactionTestBase;

public class eCommerce_MFC_Test extends TransactionTestBase {

  public eCommerce_MFC_Test(){
    super(TRANS_TYPE);
  }
  
  private static final String TRANS_TYPE = "EC_MFC";

}
