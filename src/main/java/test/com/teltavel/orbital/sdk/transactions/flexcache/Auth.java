/*
 * Test case for the FC_AUTH transaction type, passed up through the constructor to
 * TransactionTestBase.
 */
package test.com.teltavel.orbital.sdk.transactions.flexcache;

import test.com.teltavel.orbital.sdk.transactions.TransactionTestBase;

public class Auth extends TransactionTestBase{
	private static final String TRANS_TYPE = "FC_AUTH";
	
	public Auth() {
		super(TRANS_TYPE);
	}
}
