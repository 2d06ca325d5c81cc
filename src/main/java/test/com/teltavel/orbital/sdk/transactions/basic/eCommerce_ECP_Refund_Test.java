package test.com.teltavel.orbital.sdk.transactions.basic;

import test.com.teltavel.orbital.sdk.transactions.TransactionTestBase;

public class eCommerce_ECP_Refund_Test extends TransactionTestBase {

  public eCommerce_ECP_Refund_Test(){
    super(TRANS_TYPE);
  }
  
  /**
   * This uses the same type string as eCommerce_ECP_Validate_Test, so both run and check the same
   * transaction.
   */
  private static final String TRANS_TYPE = "EC_ECP_VALIDATE";

}
