/*
 * Test case for the PRE_RC_REFUND_TEST transaction type, which the no-argument constructor passes
 * to TransactionTestBase.
 */
package test.com.teltavel.orbital.sdk.transactions.pre40compatibility;

import test.com.teltavel.orbital.sdk.transactions.TransactionTestBase;

public class RecurringRefundTest extends TransactionTestBase {

	private static final String TRANS_TYPE = "PRE_RC_REFUND_TEST";
	/**
	 * Empty body, so calling preConfig on this test changes no configuration.
	 */
	public void preConfig() {
		/*
		 * 	do nothing
		 */
	}
	
	public RecurringRefundTest() {
		super(TRANS_TYPE);
	}
}
