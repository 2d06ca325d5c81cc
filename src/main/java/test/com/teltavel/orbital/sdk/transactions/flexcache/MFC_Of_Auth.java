/*
 * Test case for the FC_MFC transaction type, which the constructor passes to TransactionTestBase.
 */
package test.com.teltavel.orbital.sdk.transactions.flexcache;

import test.com.teltavel.orbital.sdk.transactions.TransactionTestBase;

public class MFC_Of_Auth extends TransactionTestBase {
	private static final String TRANS_TYPE = "FC_MFC"; 
	
	public MFC_Of_Auth() {
		super(TRANS_TYPE);
	}
}
