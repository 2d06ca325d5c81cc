/*
 * Test case for the PRE_FLEX_MFC_TEST transaction type, which the no-argument constructor passes
 * to TransactionTestBase.
 */
package test.com.teltavel.orbital.sdk.transactions.pre40compatibility;

import test.com.teltavel.orbital.sdk.transactions.TransactionTestBase;

public class FlexCacheMFCTest extends TransactionTestBase {
	
	private static final String TRANS_TYPE = "PRE_FLEX_MFC_TEST"; 
	
	/**
	 * Empty body, so calling preConfig on this test changes no configuration.
	 */
	public void preConfig() {
		/*
		 * 	do nothing
		 */
	}
	
	public FlexCacheMFCTest() {
		super(TRANS_TYPE);
	}

}
