/*
 * Runs the shared transaction test for type EC_ECP_DEPOSIT, with no hooks overridden.
 */
package test.com.teltavel.orbital.sdk.transactions.basic;

import test.com.teltavel.orbital.sdk.transactions.TransactionTestBase;

public class eCommerce_ECP_Deposit_Test extends TransactionTestBase {

  public eCommerce_ECP_Deposit_Test(){
    super(TRANS_TYPE);
  }
  
  private static final String TRANS_TYPE = "EC_ECP_DEPOSIT";

}
