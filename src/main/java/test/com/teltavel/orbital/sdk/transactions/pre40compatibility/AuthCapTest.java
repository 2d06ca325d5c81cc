/*
 * Test case for the PRE_AUTH_CAP_TEST transaction type, passed to TransactionTestBase by the
 * constructor.
 */
package test.com.teltavel.orbital.sdk.transactions.pre40compatibility;

import test.com.teltavel.orbital.sdk.transactions.TransactionTestBase;

public class AuthCapTest extends TransactionTestBase{

	private static final String TRANS_TYPE = "PRE_AUTH_CAP_TEST";
	
	/**
	 * Empty body, so calling preConfig on this test changes no configuration.
	 */
	public void preConfig() {
		/*
		 * 	do nothing
		 */
	}

	public AuthCapTest() {
		super(TRANS_TYPE);
	}
}
