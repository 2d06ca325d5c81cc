/*
 * Runs one configured transaction type as a JUnit 3 test and checks the response against expected
 * values from shared test data. setUp prepares TransactionSetUp before each test, then
 * testTransaction calls the preConfig hook, runs the transaction through ExecuteTransaction and
 * compares each entry of the results block with the response field of the same name. The shown
 * subclasses supply only the type string and sometimes override preExecution.
 */
package test.com.teltavel.orbital.sdk.transactions;

import com.teltavel.orbital.sdk.interfaces.RequestIF;
import com.teltavel.orbital.sdk.interfaces.ResponseIF;
import com.teltavel.orbital.sdk.request.FieldNotFoundException;
import com.teltavel.orbital.sdk.request.RequestConstructionException;
import com.teltavel.orbital.sdk.transactionProcessor.TransactionException;
import com.teltavel.support.Configurations;

import java.util.Iterator;
import java.util.Map;

import junit.framework.TestCase;

/**
 * Performs basic test of a transaction by executing it and comparing the
 * response fields against the expected results in the test data.
 **/

public class TransactionTestBase extends TestCase {
  /**
   * Transaction type key; it is passed to the runner and also picks which results block and
   * exception property are read from TransactionSetUp.testData.
   */
  private String transType = null;

  public TransactionTestBase(String type) {
    transType = type;
  }

  public void setTransType(String type) {
    transType = type;
  }

  public void testTransaction() {
    try {

      preConfig();
      ExecuteTransaction et = new ExecuteTransaction();
      ResponseIF resp = et.runTransaction(transType, this);

      // Expected results live under RESULTS_PREFIX plus the type, so the FORCE test reads
      // RESULTS_PREFIX + "FORCE"; with no such block the test passes as soon as the transaction
      // completes without an exception.
      Configurations results = TransactionSetUp.testData.getConfigurations(TransactionSetUp.RESULTS_PREFIX + transType);

      if (results != null) {
        // A configured exception text means the transaction had to fail.
        String expectedExceptionText = results.getProperty(TransactionSetUp.EXCEPTION_TEXT);
        if (expectedExceptionText != null && expectedExceptionText.length() > 0) {
          // fail throws AssertionFailedError, an Error rather than an Exception, so the catch
          // below does not swallow it and the test fails.
          this.fail("Expected to get TransactionException containing [" + expectedExceptionText + "] but the transaction completed");
        }
        Iterator iter = results.entrySet().iterator();

        while (iter.hasNext()) {
          Map.Entry e = (Map.Entry) iter.next();
          // Every entry, control keys included, is looked up in the response; only the branch
          // below decides whether the value is compared.
          String fldValue = resp.getValue((String) e.getKey());
          String expectedValue = (String) e.getValue();

          if (!((String) e.getKey()).equals(TransactionSetUp.SAVE_RESPONSE) && !((String) e.getKey()).equals(TransactionSetUp.EXCEPTION_TEXT)) {
            // PRESENT, in any case, only requires a non-null field; any other value must match
            // exactly, case included, so an expected "00" fails against a response "0".
            if (expectedValue.equalsIgnoreCase("PRESENT")) {
              assertNotNull("Transaction Test: " + transType + " Field: [" + (String) e.getKey() + "]" + " is required to be populated in the response.", fldValue);
            }
            else {
              assertEquals("Transaction Test: " + transType + " Field: [" + (String) e.getKey() + "]" + " had an expected value of: [" + expectedValue + "]" + " but Response contained value of: ["
                  + fldValue + "]", expectedValue, fldValue);
            }
          }
          else if (((String) e.getKey()).equals(TransactionSetUp.SAVE_RESPONSE) && expectedValue.equalsIgnoreCase("true")) {
            TransactionSetUp.responseMap.put(transType, resp);
          }
        }
      }

    }
    catch (Exception e) {

      e.printStackTrace();
      // Only these two exception types can count as an expected failure; any other exception fails
      // the test.
      if (e instanceof TransactionException || e instanceof RequestConstructionException) {
        // Here the expected text is read as one dotted property, RESULTS_PREFIX + type + "." +
        // EXCEPTION_TEXT, not from the results block.
        String expectedExceptionText = TransactionSetUp.testData.getProperty(TransactionSetUp.RESULTS_PREFIX + transType + "." + TransactionSetUp.EXCEPTION_TEXT);

        if (expectedExceptionText != null && expectedExceptionText.length() > 0) {
          String actualExceptionText = e.getMessage();
          // A substring match is enough: expected "invalid" against "Field invalid length" gives
          // index 6 and the test passes, while -1 fails it.
          int x = actualExceptionText.indexOf(expectedExceptionText);
          if (x == -1) { // got the exception, just the wrong text
            this.fail("Expected to get TransactionException containing [" + expectedExceptionText + " but received [" + actualExceptionText + "]");
          }

        }
        else {
          // No expected text is configured, so even an exception of the accepted types fails the
          // test.
          this.fail("Exception: " + e.getMessage());
        }

      }
      else {
        this.fail("Exception: " + e.getMessage());
      }

    }
  }

  /**
   * Hook run at the start of testTransaction, before the transaction executes; empty by default.
   */
  public void preConfig() {

  }

  /**
   * Hook for subclasses to adjust a request; it declares the request exceptions so overrides may
   * throw them, and does nothing here.
   */
  public void preExecution(RequestIF request) throws RequestConstructionException, FieldNotFoundException {

  }

  /**
   * JUnit calls setUp before each test method, so the shared TransactionSetUp state exists before
   * testTransaction reads testData or writes responseMap.
   */
  protected void setUp() throws Exception {
    super.setUp();
    TransactionSetUp.constructSetup(false);
  }

}
