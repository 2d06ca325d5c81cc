/*
 * Runs the shared transaction test for type SETTLE_REJECT_TEST, touching the request's
 * SettleRejectBin complex root in the preExecution hook.
 */
package test.com.teltavel.orbital.sdk.transactions.basic;

import com.teltavel.orbital.sdk.interfaces.RequestIF;
import com.teltavel.orbital.sdk.request.RequestConstructionException;

import test.com.teltavel.orbital.sdk.transactions.TransactionTestBase;

public class SettleReject_EOD_Test extends TransactionTestBase {

  public SettleReject_EOD_Test() {
    super(TRANS_TYPE);
  }

  /**
   * Only fetches the SettleRejectBin root and discards the result, setting no field values.
   */
  public void preExecution(RequestIF request) throws RequestConstructionException {
    //get the complex root object
    request.getComplexRoot("SettleRejectBin");

  }

  private static final String TRANS_TYPE = "SETTLE_REJECT_TEST";

}
