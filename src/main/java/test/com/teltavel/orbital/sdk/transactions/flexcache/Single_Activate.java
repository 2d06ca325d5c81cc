/*
 * Test case for the FC_SINGLE_ACTIVATE transaction type; the no-argument constructor passes that
 * key to TransactionTestBase.
 */
package test.com.teltavel.orbital.sdk.transactions.flexcache;

import test.com.teltavel.orbital.sdk.transactions.TransactionTestBase;

public class Single_Activate extends TransactionTestBase {
	private static final String TRANS_TYPE = "FC_SINGLE_ACTIVATE";
	
	public Single_Activate() {
		super(TRANS_TYPE);
	}
}
