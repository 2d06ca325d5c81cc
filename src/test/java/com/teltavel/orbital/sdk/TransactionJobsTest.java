/*
 * Builds one ordered suite of the harness's transaction tests, wrapped in a single GatewaySetup.
 * One server, with its orders, cards and profiles, therefore lives across every test. Order
 * matters: some tests read responses saved by tests that ran earlier. This class's own check runs
 * last and reruns eCommerce_AuthOnly_Test with an exception it expects.
 */
package com.teltavel.orbital.sdk;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestResult;
import junit.framework.TestSuite;

import test.com.teltavel.orbital.sdk.endurance.EnduranceTest;
import test.com.teltavel.orbital.sdk.requestobject.RequestExceptionTests;
import test.com.teltavel.orbital.sdk.responseobject.ResponsePopulationTest;
import test.com.teltavel.orbital.sdk.transactions.TransactionSetUp;
import test.com.teltavel.orbital.sdk.transactions.basic.*;
import test.com.teltavel.orbital.sdk.transactions.flexcache.*;
import test.com.teltavel.orbital.sdk.transactions.pcard3.*;
import test.com.teltavel.orbital.sdk.transactions.pre40compatibility.*;
import test.com.teltavel.orbital.sdk.transactions.profile.ProfileTests;

/**
 * Every transaction test of the harness against the gateway stand-in, each after the tests whose
 * saved responses (or cards) it uses, then the response, request and endurance tests.
 */
public class TransactionJobsTest extends TestCase {

	public static Test suite() {
		TestSuite suite = new TestSuite("Transaction jobs");
		// The array order is the run order; moving a test ahead of the test whose saved response
		// it reads breaks it.
		Class[] tests = {
				eCommerce_AuthOnly_Test.class, eCommerce_AuthCap_Test.class, eCommerce_Refund_Test.class,
				eCommerce_MFC_Test.class, eCommerce_ECP_Validate_Test.class, eCommerce_ECP_Deposit_Test.class,
				eCommerce_ECP_Refund_Test.class, Force_Test.class, Reversal_Test.class, EOD_Test.class,
				SettleReject_EOD_Test.class, MRecord_Test.class,
				PC3_1Line.class, PC3_10Lines.class, PC3_98Lines.class, PC3_101Lines.class, PC3_MFC.class,
				Single_Activate.class, AddValue.class, Auth.class, Redemption.class, MFC_Of_Auth.class,
				Refund.class, Deactivate.class, Reactivate.class,
				ResponsePopulationTest.class, RequestExceptionTests.class, EnduranceTest.class,
				AuthTest.class, AuthCapTest.class, CaptureTest.class, RefundTest.class, ForceTest.class,
				PC2AuthTest.class, VoidTest.class, BatchTest.class, ECPAuth.class, ECPForceDepositTest.class,
				ECPRefundTest.class, RecurringTest.class, RecurringRefundTest.class, SwitchSoloAuthTest.class,
				FlexCacheBatchTest.class, FlexCacheStandaloneTest.class, FlexCacheMFCTest.class};
		// ProfileTests goes first, so the CustomerRefNum saved by its add-on-the-fly test exists
		// before the profile CRUD tests use it.
		suite.addTest(ProfileTests.suite());
		for (int i = 0; i < tests.length; i++) {
			suite.addTestSuite(tests[i]);
		}
		// Added last, so the check below runs after all the real transactions.
		suite.addTestSuite(TransactionJobsTest.class);
		return new GatewaySetup(suite);
	}

	/**
	 * An exception text in a transaction's results asks for that exception: the test fails when
	 * the transaction goes through.
	 */
	public void testExpectedExceptionThatIsNotThrownFails() throws Exception {
		// The shared testData is set up here before it is changed.
		TransactionSetUp.constructSetup(false);
		String key = TransactionSetUp.RESULTS_PREFIX + "EC_AUTH_ONLY." + TransactionSetUp.EXCEPTION_TEXT;
		// The auth-only request is valid, so the expected exception never comes, and the nested
		// test must report that as a failure.
		TransactionSetUp.testData.put(key, "MaxCount of 98 exceeded");
		TestResult result = new TestResult();
		try {
			new TestSuite(eCommerce_AuthOnly_Test.class).run(result);
		} finally {
			// The expectation is removed in a finally so no later test inherits it.
			TransactionSetUp.testData.remove(key);
		}
		// The nested suite records into its own TestResult, so exactly one failure there leaves
		// this test passing.
		assertEquals(1, result.failureCount());
	}
}
