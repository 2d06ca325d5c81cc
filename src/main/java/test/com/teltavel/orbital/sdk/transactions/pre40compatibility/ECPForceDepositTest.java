/*
 * Test case for the PRE_ECP_FORCE_TEST transaction type, which the no-argument constructor passes
 * to TransactionTestBase.
 */
package test.com.teltavel.orbital.sdk.transactions.pre40compatibility;

import test.com.teltavel.orbital.sdk.transactions.TransactionTestBase;

public class ECPForceDepositTest extends TransactionTestBase {

	private static final String TRANS_TYPE = "PRE_ECP_FORCE_TEST";
	/**
	 * Empty body, so calling preConfig on this test changes no configuration.
	 */
	public void preConfig() {
		/*
		 * 	do nothing
		 */
	}
	
	public ECPForceDepositTest() {
		super(TRANS_TYPE);
	}
}
