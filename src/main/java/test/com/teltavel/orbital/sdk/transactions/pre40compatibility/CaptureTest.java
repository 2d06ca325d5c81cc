/*
 * Test case for PRE_CAP_TEST whose preConfig turns on the skipFieldNotFoundExceptions setting in
 * the shared Configurator instance.
 */
package test.com.teltavel.orbital.sdk.transactions.pre40compatibility;

import com.teltavel.orbital.sdk.configurator.Configurator;
import com.teltavel.orbital.sdk.util.exceptions.InitializationException;

import test.com.teltavel.orbital.sdk.transactions.TransactionTestBase;

public class CaptureTest extends TransactionTestBase {

private static final String TRANS_TYPE = "PRE_CAP_TEST";
	
	public void preConfig() {
		// An InitializationException from either call is printed and swallowed, so the setting is
		// simply left unset and preConfig returns normally.
		try {
			// The value is stored as the string "true", not as a Boolean.
			Configurator.getInstance().getConfigurations().put("skipFieldNotFoundExceptions", "true");
		}
		catch(InitializationException i){
			i.printStackTrace();
		}
	}
	
	public CaptureTest() {
		super(TRANS_TYPE);
	}
}
