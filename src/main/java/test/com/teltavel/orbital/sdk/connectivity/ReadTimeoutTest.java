package test.com.teltavel.orbital.sdk.connectivity;

import com.teltavel.orbital.sdk.configurator.Configurator;
import com.teltavel.orbital.sdk.engine.pool.EnginePool;
import com.teltavel.orbital.sdk.interfaces.RequestIF;
import com.teltavel.orbital.sdk.transactionProcessor.TransactionException;
import com.teltavel.orbital.sdk.transactionProcessor.TransactionProcessor;

import junit.framework.TestCase;
import junit.swingui.TestRunner;

import test.com.teltavel.orbital.sdk.transactions.TransactionSetUp;

/**
 * setUp starts a TimeoutTester thread that holds its reply longer than the SDK read timeout.
 */
public class ReadTimeoutTest extends TestCase
{
	private static final String TESTER_TIMEOUT = "connection.testerWaitTime";
	private static final String TESTER_PORT = "connection.port";

	public static void main(String[] args) {
		TestRunner.run(ReadTimeoutTest.class);
	}

	TimeoutTester timeoutTester = null;
	RequestIF request = null;
	int testerTimeout = 0;
	String testerPort = null;

	public ReadTimeoutTest() {

		super();

	}
	//Test Cases
	protected void setUp() throws Exception {
		super.setUp();

		try	{

			TransactionSetUp.constructSetup(false);

			//construct request object
			request = new com.teltavel.orbital.sdk.request.Request("NewOrder");

			request.setFieldValue("IndustryType", "EC");
			request.setFieldValue("MessageType", "A");
			request.setFieldValue("MerchantID", "041756");
			request.setFieldValue("BIN", "000001");
			request.setFieldValue("OrderID", "ConnectionTest");
			request.setFieldValue("AccountNum", "4055011111111111");
			request.setFieldValue("Amount", "4000");
			request.setFieldValue("Exp", "1209");

			// The value is in seconds. A missing or non-numeric property throws
			// NumberFormatException, which fails setUp.
			testerTimeout = Integer.parseInt( TransactionSetUp.testData.getProperty(TESTER_TIMEOUT) );
			testerPort = TransactionSetUp.testData.getProperty(TESTER_PORT);

			timeoutTester = new TimeoutTester();
			// The tester listens on connection.port, where the SDK is pointed below.
			timeoutTester.setPort(Integer.parseInt(testerPort));
			timeoutTester.setWaitTime(testerTimeout);
			// The tester accepts a single connection and then ends, so only one transaction can
			// reach it.
			// A daemon, so a tester that no connection reaches does not keep the JVM alive.
			timeoutTester.setDaemon(true);
			timeoutTester.start();
			// The tester opens its port on its own thread: give it a second to listen before the
			// SDK connects.
			Thread.sleep(1000);

		}	catch (Exception ex)	{
			fail(ex.getMessage());
		}
	}
	protected void tearDown() throws Exception {
		super.tearDown();
	}

	public void testReadTimeout()
	{
		TransactionProcessor tp = null;

		try	{
			//Let the SDK supply a smaller read timeout period

			//to ensure that the SDK gives up before the server returns,
			//let's make sure that the SDK read timeout is less than the
			//time the tester takes to respond...
			int sdkTimeout = testerTimeout-5;

			// The SDK timeout is 5 seconds shorter than the tester's delay, so the SDK gives up
			// first (tester 30, SDK 25). connection.testerWaitTime must be above 5 for this to be
			// a positive value.
			Configurator.getInstance().getConfigurations().put("engine.read_timeout_seconds", Integer.toString(sdkTimeout));
			Configurator.getInstance().getConfigurations().put("engine.hostname", "localhost");
			Configurator.getInstance().getConfigurations().put("engine.port", testerPort);
			Configurator.getInstance().getConfigurations().put("engine.hostname.failover", "localhost");
			Configurator.getInstance().getConfigurations().put("engine.port.failover", testerPort);
			Configurator.getInstance().getConfigurations().put("engine.class", "com.teltavel.orbital.sdk.engine.http.HttpEngine");
			EnginePool.resetPool();
			tp = new TransactionProcessor();
			request.setTraceNumber("A"+Long.toString(System.currentTimeMillis()));
			tp.process(request);

			fail("Correct exception was not thrown");

		} catch(TransactionException te) {
			// The failure must come from the read timeout, not from a refused connection or
			// another error.
			if( te.getMessage().indexOf("Read timed out") == -1 )
				fail("Transaction did not fail due to read timeout: "+te.getMessage());

			//Ensure that retry did not happen
			assertEquals("Retried the transaction on Read Timeout",0,tp.getRetryAttempts());
		} catch (Exception e)	{
			fail(e.getMessage());
		}

	}
}
