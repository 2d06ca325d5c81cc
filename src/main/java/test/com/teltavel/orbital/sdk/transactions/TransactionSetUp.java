package test.com.teltavel.orbital.sdk.transactions;

import com.teltavel.orbital.sdk.configurator.Configurator;
import com.teltavel.orbital.sdk.configurator.ConfiguratorIF;
import com.teltavel.orbital.sdk.util.exceptions.InitializationException;
import com.teltavel.support.Configurations;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;

/**
 * Centralizes the transactions used by the tests. This is required to implement a common
 * method to track the save response data on tests.
 * 
 *
 */
public class TransactionSetUp {

	/**
	 * Used to indicate that the setup process has occurred
	 */
	private static boolean initialized = false;

	
	/**
	* Used to load the test data
	*/
	public static Configurations testData = null;
	
	/**
	 * The configurator to be used
	 */
	public static ConfiguratorIF configurator = null;
	
	/**
	 * Log for E-Commerce calls
	 */
	public static Log eCommerceLogger = null;
	
	/**
	 * Log for engine calls
	 */
	public static Log engineLogger = null;

    
	/**
	 * The configuration file
	 */
	public static String configFile = "linehandler.properties";
	
	/**
	 * This is the file used for the test data
	 */
	public static String testDataFile = "testdata.properties";
		
	/**
	 * Property name of the transaction to be run
	 */
	public static String TRANSACTIONS_TO_TEST = "transactionToTest";
    
    /**
     * Property name of the transactions template to be used
     */
    public static String TEMPLATE = "TEMPLATE";

    /**
     * If a property starts with "RESULTS.", it will tracked as a
     * result of the execution 
     */
    public static String RESULTS_PREFIX = "RESULTS.";

    /**
     * Property name of the PTI version used to pick the schema files
     */
    public static String SCHEMA_VERSION = "PTI_VERSION";
    
    /**
     * The tag indicating whether or not the results of the transaction should be saved
     * Those responses can be used by other tests.
     * 
     */
    public static String SAVE_RESPONSE = "SAVE";
    
    /**
     * The tag used to indicate which of the previous responses to use
     */
    public static String USE_PREVIOUS_RESPONSE = "USE_PREVIOUS_RESPONSE";
    
    /**
     * The tag used to indicate how many line items to add to a transaction
     */
    public static String NUMBER_OF_LINE_ITEMS = "NUMBER_OF_LINE_ITEMS";
    
    /**
     * The section holding the fields of the PC3 core element
     */
    public static String PC3_CORE = "PC3_CORE";
    
    /**
     * The section holding the fields of each PC3 line item
     */
    public static String PC3_LINE_ITEM = "PC3_LINE_ITEM";  
    
    /**
     * The tag used to specify that a previous analogous transactions content should be used.
     */
    public static String USE_EXISTING_CONTENT = "USE_EXISTING_CONTENT";
    
    /**
     * This is the property key for an Exception that should be expected if a test is to succeed
     */
    public static String EXCEPTION_TEXT = "EXCEPTION_TEXT";
    
    /**
     * This is the name to tag the number of line items on the PC3_CORE package
     */
    public static String PC3_LINE_ITEM_COUNT = "PC3LineItemCount";
    
    /**
     * This is the name to tag the index of an individual line item
     */
    public static String PC3_INDEX = "PC3DtlIndex";
	    
    /**
     * This Map is used to keep a reference to all previous responses that need to be used by the
     * current response
     */
    public static Map responseMap = new HashMap();
    
    /**
     * Prevent creation by external classes
     */
    private TransactionSetUp() {
        
    }
	
	/**
	 * Used to setup the data required by this test
	 */
	public static void constructSetup(boolean skipLoggingSetup) throws Exception {
		// Runs the setup at most once per JVM. Later calls return at once, whatever
		// skipLoggingSetup they pass.
		if(!initialized) {
			try {
                // When skipped, configurator and both loggers stay null. A later call with false
                // will not set them, because initialized is already true.
                if(!skipLoggingSetup) {
    				configurator = Configurator.getInstance(configFile);
    				eCommerceLogger = configurator.getCommonEcommerceLogger();
    				engineLogger = configurator.getCommonEngineLogger();
                }
				// testdata.properties holds the transaction sections, PC3 sections and keys that
				// ExecuteTransaction reads.
				testData = new Configurations(testDataFile);
				// Set only after every step succeeds, so a failed setup is retried on the next
				// call.
				initialized = true;
			} catch(InitializationException e) {
				throw e;
			} catch(FileNotFoundException e) {
				throw e;
			} catch(IOException e) {
				throw e;
			} catch(Exception e) {
				throw e;
			}
		}
	}
}
