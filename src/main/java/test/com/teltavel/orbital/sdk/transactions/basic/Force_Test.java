/*
 * Runs the shared transaction test for type FORCE, setting a prior authorization ID on the request
 * through the preExecution hook.
 */
package test.com.teltavel.orbital.sdk.transactions.basic;

import com.teltavel.orbital.sdk.interfaces.RequestIF;
import com.teltavel.orbital.sdk.interfaces.TemplateIF;
import com.teltavel.orbital.sdk.request.FieldNotFoundException;
import com.teltavel.orbital.sdk.request.RequestConstructionException;

import test.com.teltavel.orbital.sdk.transactions.TransactionTestBase;

public class Force_Test extends TransactionTestBase {

  public Force_Test() {
    super(TRANS_TYPE);
  }

  /**
   * Fetches the PriorAuthID complex root and sets its PriorAuthID field to the fixed value 23433;
   * the declared request exceptions propagate to the caller.
   */
  public void preExecution(RequestIF request) throws RequestConstructionException, FieldNotFoundException {
    TemplateIF root = request.getComplexRoot("PriorAuthID");
    root.setFieldValue("PriorAuthID", "23433");

  }

  private static final String TRANS_TYPE = "FORCE";

}
