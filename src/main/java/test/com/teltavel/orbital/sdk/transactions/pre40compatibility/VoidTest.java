/*
 * Test case for the PRE_VOID_TEST transaction type, passed to TransactionTestBase by the
 * constructor.
 */
package test.com.teltavel.orbital.sdk.transactions.pre40compatibility;

import test.com.teltavel.orbital.sdk.transactions.TransactionTestBase;

public class VoidTest extends TransactionTestBase {
	
	private static final String TRANS_TYPE = "PRE_VOID_TEST";
	/**
	 * Empty body, so calling preConfig here changes no configuration.
	 */
	public void preConfig() {
		/*
		 * 	do nothing
		 */
	}
	
	public VoidTest() {
		super(TRANS_TYPE);
	}
}
