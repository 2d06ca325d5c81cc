package test.com.teltavel.orbital.sdk.endurance;

import com.teltavel.orbital.sdk.configurator.Configurator;
import com.teltavel.orbital.sdk.engine.pool.EnginePool;
import com.teltavel.support.Configurations;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import junit.framework.TestCase;

import test.com.teltavel.orbital.sdk.transactions.TransactionSetUp;
import test.com.teltavel.orbital.sdk.transactions.basic.eCommerce_AuthCap_Test;

public class EnduranceTest  extends TestCase {
	private static String ENDURANCE = "endurance";
	private static String NUMBER_OF_ENGINES = "numberOfEngines";
	private static String NUMBER_OF_TRANSACTIONS = "numberOfTransactions";
	private static String WAIT_PER_TRANSACTION = "waitPerTranasction";
	private static String NUMBER_OF_THREADS = "numberOfThreads";

	/**
	 * Shared with worker threads through complete(); synchronized, so their removals and the size
	 * checks in the wait loop do not race.
	 */
	List outstandingTransactionsList = Collections.synchronizedList(new ArrayList());

	/**
	 * An error that ended a worker thread, set by the thread itself.
	 */
	volatile Throwable failure = null;

	/**
	 * Runs numberOfThreads threads, each doing numberOfTransactions authorize-capture
	 * transactions, against a pool of numberOfEngines engines.
	 */
	public void testSDKEngineManagement() {
		String numberOfEngines = null;
		int numberOfTransactions = 0;
		int numberOfThreads = 0;
		int waitPerTransaction = 0;
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
		long endTime = 0;

		try {
			Configurations enduranceProps = TransactionSetUp.testData.getConfigurations(ENDURANCE);

			// Number of available engines
			numberOfEngines = enduranceProps.getProperty(NUMBER_OF_ENGINES);
			// The pool size must be in the configuration before resetPool so the rebuilt pool uses
			// the configured number of engines.
			Configurator.getInstance().getConfigurations().put("TransactionProcessor.poolSize" , numberOfEngines);
			EnginePool.resetPool();

			// number of transactions that the test will run
			try {
				// A missing or non-numeric property fails the test here, before any thread starts.
				numberOfTransactions = Integer.parseInt(enduranceProps.getProperty(NUMBER_OF_TRANSACTIONS));
			}
			catch(Exception e) {
				fail(e.getMessage());
			}

			// wait time per transaction
			try {
				waitPerTransaction = Integer.parseInt(enduranceProps.getProperty(WAIT_PER_TRANSACTION));
			}
			catch(Exception e) {
				fail(e.getMessage());
			}

			//threads
			try {
				numberOfThreads = Integer.parseInt(enduranceProps.getProperty(NUMBER_OF_THREADS));
			}
			catch(Exception e) {
				fail(e.getMessage());
			}

			System.out.println(">>>>>>> Starting Endurance Test: " + sdf.format(new Date()));

			// Create each thread that will be run
			TransactionThread transThread = null;
			// Deadline is waitPerTransaction seconds times numberOfTransactions, e.g. 2 s and 50
			// transactions give 100 s; the thread count does not change it, and the int product
			// overflows past about 2.1 million seconds.
			endTime = System.currentTimeMillis() + waitPerTransaction*1000*numberOfTransactions;
			for(int i = 0; i < numberOfThreads; i++) {
				transThread = new TransactionThread(this, numberOfTransactions);
				outstandingTransactionsList.add(transThread);
				transThread.start();
			}
			
			// Threads remove themselves through complete(); a thread that throws never does, but
			// leaves its error in failure, which fails the test below.
			while(outstandingTransactionsList.size() > 0) {
				System.out.println(">>>>>>> Waiting for [" + outstandingTransactionsList.size() + "] to finish");
				System.out.println(">>>>>>> Available Engines in pool: [" + EnginePool.getAvailableEngineCount() + "]");
				synchronized(this) {
					// Nothing calls notify on this test, so this is a one second poll between
					// status lines.
					this.wait(1000);
				}

				if(failure != null) {
					fail("Endurance transaction failed: " + failure.getMessage());
				}
				if(endTime < System.currentTimeMillis()) {
					fail("Endurace test took too long (by WAIT_PER_TRANSACTION property)");
				}


			}

		}
		catch(Exception e) {
			fail(e.getMessage());
		}
		finally {
			System.out.println(">>>>>>> Ending Endurance Test: " + sdf.format(new Date()));
		}
	}

	/**
	 * Called from worker threads when they finish all their transactions successfully.
	 */
	public void complete(TransactionThread reference) {
		this.outstandingTransactionsList.remove(reference);
	}

	/**
	 * Runs its transactions one after another and reports back when every one succeeds, or
	 * leaves the error that stops it.
	 */
	static class TransactionThread extends Thread {
		private EnduranceTest reference = null;
		int numberOfTransactions = 0;

		public TransactionThread(EnduranceTest reference, int numberOfTransactions) {

			this.reference = reference;
			this.numberOfTransactions = numberOfTransactions;
		}

		public void run() {

			try {
				for(int i = 0; i < numberOfTransactions; i++) {

					// A new test instance for each transaction, so no state is shared between
					// iterations or threads.
					eCommerce_AuthCap_Test authCap = new eCommerce_AuthCap_Test();
					authCap.setTransType("PC3_10LINES");
					authCap.testTransaction();
				}

				reference.complete(this);

			}
			catch(Throwable ex) {
				// Errors here never reach JUnit from this thread; the main test reports them.
				ex.printStackTrace();
				reference.failure = ex;
			}
		}
	}

	protected void setUp() throws Exception {
		super.setUp();
		// Loads TransactionSetUp.testData, which the test reads for the endurance properties.
		TransactionSetUp.constructSetup(false);
	}

}
