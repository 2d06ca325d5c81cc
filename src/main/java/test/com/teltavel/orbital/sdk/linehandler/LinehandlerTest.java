/*
 * Checks line handler settings from the production template against expected values. It loads
 * testdata.properties, reloads the Configurator, then takes the configuration map of the template
 * that the test data names. Each fixed key is compared as expected value versus actual value. An
 * exception fails the test with its message.
 */
package test.com.teltavel.orbital.sdk.linehandler;

import com.teltavel.orbital.sdk.configurator.Configurator;
import com.teltavel.support.Configurations;

import java.util.Map;

import junit.framework.TestCase;

/*
 * Compares each line handler setting of the production template with the
 * expected value from the test data.
 */
public class LinehandlerTest extends TestCase {

	/**
	 * Test data key whose value names the template passed to Configurator.getInstance.
	 */
	private static final String LINEHANDLER_TEMPLATE = "linehandler.productionTemplate";

  	public void testLineHandlerContents() {
    	
    	try {
			Configurations testData = new Configurations("testdata.properties");
			Configurator.reload();
			Map lineHandlerMap = Configurator.getInstance(testData.getProperty(LINEHANDLER_TEMPLATE)).getConfigurations();

			// Each key is looked up twice: with a "linehandler." prefix in the test data for the
			// expected value, and bare in the template map for the actual one. For example,
			// "engine.port" is expected from "linehandler.engine.port".
			String[] linehandlerKeys = {
					"DTDVersion",
					"TransactionProcessor.poolSize", 
					"TransactionProcessor.retries",
					"Response.response_type",
					"security.provider.1",
					"security.provider.2",
					"security.provider.3",
					"engine.class",
					"engine.hostname",
					"engine.port",
					"engine.hostname.failover",
					"engine.port.failover",
					"engine.connection_timeout_seconds",
					"engine.read_timeout_seconds",
					"engine.authorizationURI",
					"engine.ssl.socketfactory",
					"log4j.rootLogger",
					"log4j.appender.stdout",
					"log4j.appender.stdout.layout",
					"log4j.logger.eCommerceLogger",
					"log4j.appender.eCommerce",
					"log4j.appender.eCommerce.layout",
					"log4j.appender.eCommerce.layout.ConversionPattern",
					"log4j.appender.eCommerce.File",
					"log4j.logger.engineLogger",
					"log4j.appender.engine",
					"log4j.appender.engine.layout",
					"log4j.appender.engine.layout.ConversionPattern",
					"log4j.appender.engine.File",
					"XMLTemplates.Request.NewOrder", 
					"XMLTemplates.Request.EOD",
					"XMLTemplates.Request.FlexCache",
					"XMLTemplates.Request.MFC",
					"XMLTemplates.Request.Profile",
					"XMLTemplates.Request.Reverse",
					"XMLTemplates.Request.ComplexRoot.PC3Core",
					"XMLTemplates.Request.ComplexRoot.PC3Core.RecursiveElement1",
					"XMLTemplates.Request.ComplexRoot.PC3Core.RecursiveElement1.CountElement",
					"XMLTemplates.Request.ComplexRoot.PC3Core.RecursiveElement1.EnforceGreaterThanZero",
					"XMLTemplates.Request.ComplexRoot.PC3Core.RecursiveElement1.MaxCount",
					"XMLTemplates.Request.ComplexRoot.PC3LineItems",
					"XMLTemplates.Request.ComplexRoot.PC3LineItems.ChildIndexElement",
					"XMLTemplates.Request.ComplexRoot.SettleRejectBin"};

			for(int i = 0; i < linehandlerKeys.length; i++) {
				// The key is the assertion message, so a mismatch names the setting. A key absent
				// from both sides compares null with null and passes. A non-String map value makes
				// the cast throw ClassCastException, which the catch below reports.
				assertEquals(
						linehandlerKeys[i],
						testData.getProperty("linehandler." + linehandlerKeys[i]),
						(String)lineHandlerMap.get(linehandlerKeys[i]));
			}
    		
    	}
    	catch(Exception e) {
    		
    		// Assertion failures are Errors, not Exceptions, so they bypass this block and keep
    		// their own message.
    		fail(e.getMessage());
    	}
  	}
}
