/*
 * Logs two custom entries before and after Configurator initialization, so the run shows how
 * custom and SDK log output are split. It prints -1 if initialization throws
 * InitializationException, otherwise 0.
 */
package test.com.teltavel.orbital.sdk.logging;

import com.teltavel.orbital.sdk.configurator.Configurator;
import com.teltavel.orbital.sdk.util.exceptions.InitializationException;

import org.apache.log4j.Logger;

public class XMLFileLog4JTester {

	private static Logger log = Logger.getLogger(XMLFileLog4JTester.class.getName());

	public static void main(String[] args) {

    	int returnValue = 0;
    	
		log.info("CUSTOM XML FILE LOGGING ENTRY 1");	    
		try{
			Configurator.getInstance();
		}catch(InitializationException ie){
			System.err.println("Configurator initialization failed.");
			returnValue = -1;
		}
		log.info("CUSTOM XML FILE LOGGING ENTRY 2");        
        // The value goes to standard output, not to System.exit, so the exit status does not
        // reflect it.
        System.out.println(returnValue);
	}
}
