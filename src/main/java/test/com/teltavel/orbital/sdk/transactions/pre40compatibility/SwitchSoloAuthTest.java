/*
 * Test case for the PRE_SS_AUTH_TEST transaction type, passed to TransactionTestBase by the
 * constructor.
 */
package test.com.teltavel.orbital.sdk.transactions.pre40compatibility;

import test.com.teltavel.orbital.sdk.transactions.TransactionTestBase;

public class SwitchSoloAuthTest extends TransactionTestBase {

	private static final String TRANS_TYPE = "PRE_SS_AUTH_TEST";
	/**
	 * Empty body, so calling preConfig on this test changes no configuration.
	 */
	public void preConfig() {
		/*
		 * 	do nothing
		 */
	}
	
	public SwitchSoloAuthTest() {
		super(TRANS_TYPE);
	}
}
