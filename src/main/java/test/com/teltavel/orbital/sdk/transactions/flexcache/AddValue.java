/*
 * Test case bound to the FC_ADD_VALUE transaction type, which its constructor passes to
 * TransactionTestBase.
 */
package test.com.teltavel.orbital.sdk.transactions.flexcache;

import test.com.teltavel.orbital.sdk.transactions.TransactionTestBase;

public class AddValue extends TransactionTestBase{
	private static final String TRANS_TYPE = "FC_ADD_VALUE";
	
	public AddValue() {
		super(TRANS_TYPE);
	}
}
