package test.com.teltavel.orbital.sdk.templateloading;

import com.teltavel.orbital.sdk.configurator.Configurator;

import junit.framework.TestCase;

import test.com.teltavel.orbital.sdk.transactions.TransactionSetUp;

/**
 * This test uses the ClassPathTemplateLoader class to load templates from a template directory within the current Thread's context's classpath. 
 *
 */
public class LoadTemplateFromClasspathTest extends TestCase{
	/**
	 * Tests whether the XML Templates can be successfully loaded from a path within the classpath. 
	 * 
	 */
	public void testLoadingTemplateFromClasspath(){
		try{
			// The loader class must be configured before the templates are reloaded, or the load
			// uses the loader already set.
			Configurator.getInstance().getConfigurations().put("templateLoader", "com.teltavel.orbital.sdk.util.filehandling.ClassPathTemplateLoader");
			// Clears the current templates so that loadXmlTemplates loads them again through the
			// classpath loader.
			Configurator.getInstance().setXmlTemplates(null);
			Configurator.getInstance().loadXmlTemplates();
		}catch(Exception e){
			fail(e.getMessage());
		}
	}
	
	/**
     * {@inheritDoc}
     */
	@Override
	protected void setUp() throws Exception {
		super.setUp();
		// false means the configurator and both loggers are set up as well as the test data.
		TransactionSetUp.constructSetup(false);
	}
}
