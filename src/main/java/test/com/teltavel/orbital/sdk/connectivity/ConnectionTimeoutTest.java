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
 * Each test puts its engine settings into the shared Configurator and then calls
 * EnginePool.resetPool(); nothing here restores the settings, so they carry over to later tests in
 * the same run.
 */
public class ConnectionTimeoutTest extends TestCase
{
		  public static void main(String[] args) {
		    TestRunner.run(ConnectionTimeoutTest.class);
		  }
		  
		  Configurator configurator = null;
		  RequestIF request = null;
	 public ConnectionTimeoutTest() {
		 super();
	 }
	//Test Cases
	protected void setUp() throws Exception {
		super.setUp();
		
		try	{
			
			// This runs before the request is built, and any failure here fails the test with the
			// exception message.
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
		
			
		}	catch (Exception e)	{
			fail(e.getMessage());
		}
	}   
	
	/**
	 * No trace number is set, so processing must be refused before any retry happens.
	 */
	public void testConnectionTimeOutWithOutRetryTrace()
	{		
		String             expectedExceptionMessage = "Please supply a retry trace number to use SDK retry functionality";
		TransactionProcessor tp = null;
		
		
		
		try	{			
			Configurator.getInstance().getConfigurations().put("engine.hostname", "localhost");
			Configurator.getInstance().getConfigurations().put("engine.port", "3333");			
			EnginePool.resetPool();
			 // tp is assigned before process(), so the catch block can read its retry count.
			 tp = new TransactionProcessor();
			 
		     tp.process(request);
			 //if we get here it's a problem
			 fail("Correct exception was not thrown");
		} catch(TransactionException te) {
			//ensure that we get an exception meaning the transaction failed
			String messageText = te.getMessage();
			//check to see if the message returned contains the correct string
			if(messageText.indexOf(expectedExceptionMessage) == -1)
				fail("Incorrect message content is being returned");
			//Ensure that re transmission didn't happen.
			assertEquals("Retry count should be zero", 0,tp.getRetryAttempts());			
		}
		catch (Exception e)	{
			fail(e.getMessage());
		}
		
	}

	/**
	 * A trace number is set here, so the only reason left for refusing retry is the timeout
	 * setting.
	 */
	public void testConnectionTimeOutWhenTimeOutLessThen90()
	{		
		// The check is a substring match, so this text, including its spelling, must match the SDK
		// message exactly.
		String             expectedExceptionMessage = "90 seconds or greated to enable auto retry";
		TransactionProcessor tp = null;
		
		
		
		try	{			
			Configurator.getInstance().getConfigurations().put("engine.hostname", "localhost");
			Configurator.getInstance().getConfigurations().put("engine.port", "3333");
			// 80 is below the 90 second minimum named in the expected message.
			Configurator.getInstance().getConfigurations().put("engine.connection_timeout_seconds", "80");
			EnginePool.resetPool();
			 tp = new TransactionProcessor();
			 // The prefix plus the current time in milliseconds gives each run a new trace number.
			 request.setTraceNumber("A"+Long.toString(System.currentTimeMillis()));
		     tp.process(request);
			 //if we get here it's a problem
			 fail("Correct exception was not thrown");
		} catch(TransactionException te) {
			//ensure that we get an exception meaning the transaction failed
			String messageText = te.getMessage();
			//check to see if the message returned contains the correct string
			if(messageText.indexOf(expectedExceptionMessage) == -1)
				fail("Incorrect message content is being returned");
			//Ensure that re transmission didn't happen.
			assertEquals("Retry count should be zero", 0,tp.getRetryAttempts());			
		}
		catch (Exception e)	{
			fail(e.getMessage());
		}
		
	}

	/**
	 * A timeout of 100 meets the 90 second minimum and a trace number is set, so retries are
	 * allowed; the failover settings point at the same localhost:3333.
	 */
	public void testConnectionTimeOutWithRetryTrace()
	{				
		String             expectedExceptionMessage = "Transaction failed - check engine log for details";
		TransactionProcessor tp = null;
		
		
		
		try	{			
			Configurator.getInstance().getConfigurations().put("engine.connection_timeout_seconds", "100");
			Configurator.getInstance().getConfigurations().put("engine.hostname", "localhost");
			Configurator.getInstance().getConfigurations().put("engine.port", "3333");
			Configurator.getInstance().getConfigurations().put("engine.hostname.failover", "localhost");
			Configurator.getInstance().getConfigurations().put("engine.port.failover", "3333");
			Configurator.getInstance().getConfigurations().put("TransactionProcessor.retries", "3");
			EnginePool.resetPool();
			 tp = new TransactionProcessor();
			 request.setTraceNumber("B"+Long.toString(System.currentTimeMillis()));
		     tp.process(request);
			 //if we get here it's a problem
			 fail("Correct exception was not thrown");
		} catch(TransactionException te) {
			//ensure that we get an exception meaning the transaction failed
			String messageText = te.getMessage();
			//check to see if the message returned contains the correct string
			if(messageText.indexOf(expectedExceptionMessage) == -1)
				fail("Incorrect message content is being returned");
			//Ensure that the transaction was retried and moved to the failover site
			assertEquals("Retry count should be 3", 3,tp.getRetryAttempts()-1);
			assertTrue("Should be in failover site", tp.getFailoverState());
		}
		catch (Exception e)	{
			fail(e.getMessage());
		}
		
	}
}
