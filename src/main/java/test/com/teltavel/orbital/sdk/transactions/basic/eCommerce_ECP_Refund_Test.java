package test.com.teltavel.orbital.sdk.transactions.basic;

import test.com.teltavel.orbital.sdk.transactions.TransactionTestBase;

/**
 * Runs the EC_ECP_REFUND transaction and checks its results.
 */
public class eCommerce_ECP_Refund_Test extends TransactionTestBase {

  public eCommerce_ECP_Refund_Test(){
    super(TRANS_TYPE);
  }
  
  private static final String TRANS_TYPE = "EC_ECP_REFUND";

}
