/*
 * Writes two custom log entries around Configurator initialization, so a run shows whether custom
 * and SDK output land in separate log files. It prints 0, or -1 when initialization throws
 * InitializationException.
 */
package test.com.teltavel.orbital.sdk.logging;

import com.teltavel.orbital.sdk.configurator.Configurator;
import com.teltavel.orbital.sdk.util.exceptions.InitializationException;

import org.apache.log4j.Logger;

public class PropertiesFileLog4JTester {

	private static Logger log = Logger.getLogger(PropertiesFileLog4JTester.class.getName());

	public static void main(String[] args) {
		
	    int returnValue = 0;
	    
		log.info("CUSTOM PROPERTIES FILE LOGGING ENTRY 1");
		try{
			Configurator.getInstance();
	 	}catch(InitializationException ie){
			System.err.println("Configurator initialization failed.");
			returnValue = -1;
	 	}
	 	
	 	log.info("CUSTOM PROPERTIES FILE LOGGING ENTRY 2");
        // The result is printed rather than passed to System.exit, so the process exit status does
        // not carry it.
        System.out.println(returnValue);		
	}
}
