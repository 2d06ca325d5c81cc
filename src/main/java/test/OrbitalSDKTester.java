/*
 * Runs one authorization request from the console, end to end. checkArgs replaces the default
 * config and test data paths from the command line, and the inherited init then loads the
 * configurator, loggers and test data from those paths. authRequest fills a NewOrder request from
 * the test data properties, and a TransactionProcessor sends it. main then prints the response XML
 * and its attributes. Each failure prints a message and ends the process with ERROR_EXIT (-1).
 */
package test;

import com.teltavel.eis.tools.StringUtils;
import com.teltavel.orbital.sdk.interfaces.RequestIF;
import com.teltavel.orbital.sdk.interfaces.ResponseIF;
import com.teltavel.orbital.sdk.request.FieldNotFoundException;
import com.teltavel.orbital.sdk.request.Request;
import com.teltavel.orbital.sdk.transactionProcessor.TransactionException;
import com.teltavel.orbital.sdk.transactionProcessor.TransactionProcessor;
import com.teltavel.orbital.sdk.util.exceptions.InitializationException;

import java.io.IOException;

/**
 * <p>
 * Class to initialize the SDK and build/process
 * a request (Auth)
 *
 * Displays an error message and exits w/ non-zero
 * return code when an exception is seen.
 * <p>
 */
public class OrbitalSDKTester extends BaseTest
{
  public static void main(String[] args) throws IOException
  {
    // Must come before init, because init reads the static configFile and testDataFile fields that
    // this call may overwrite; in the other order the default files would be loaded.
    checkArgs(args);
    init();
    // Needs testData filled by init. Any failure inside authRequest calls System.exit, so a
    // request that gets back here is never null.
    RequestIF request = authRequest();
    // The trace number comes from the optional Auth.TraceNumber property and is printed only when
    // it is non-empty.
    if (!StringUtils.isEmpty(request.getTraceNumber())) {
      System.out.println("\nTraceNumber="+ request.getTraceNumber());
    }
    // Set to null first so the compiler accepts its use after the try. The catch block exits, so
    // tp is set whenever process is reached.
    TransactionProcessor tp = null;
    try
    {
      tp = new TransactionProcessor();
    }
    catch(InitializationException iex)
    {
      System.err.println("TransactionProcessor failed to initialize.");
      iex.printStackTrace();
      System.exit(ERROR_EXIT);
    }
    // Set to null first for the same reason; the exit in the catch means the prints below always
    // see a response.
    ResponseIF response = null;
    try
    {
      response = tp.process(request);
    }
    catch(TransactionException tex)
    {
      System.err.println("Transaction failed, including retries and failover.");
      System.out.println(tex.getMessage());
      tex.printStackTrace();
      System.exit(ERROR_EXIT);
    }


    // Print the Response
    System.out.println("\nResponse:\n" + response.toXmlString()+ "\n");

    // Display Response Attributes
    System.out.println("Response Attributes:");
    System.out.println("isGood="+response.isGood());
    System.out.println("isError="+response.isError());
    System.out.println("isQuickResponse="+response.isQuickResponse());
    System.out.println("isApproved="+response.isApproved());
    System.out.println("isDeclined="+response.isDeclined());
    System.out.println("AuthCode="+response.getAuthCode());
    System.out.println("TxRefNum="+response.getTxRefNum());

    System.out.println("ResponseCode="+response.getResponseCode());
    System.out.println("Status="+response.getStatus());
    System.out.println("Message="+response.getMessage());

    System.out.println("AVSCode="+response.getAVSResponseCode());
    System.out.println("CVV2ResponseCode="+response.getCVV2RespCode());
  }

  /**
   * Determines if there is a command line parameter.  If there is,
   * this parameter is used as the configuraiton file/resource
   * for the Configurator.  However, if two parameters are provided
   * these parameters will be used for config and test data files,
   * respectively.
   *
   * @param args the String[] of arguments to the main(String[])
   */
  protected static void checkArgs(String[] args)
  {
    // Two or more arguments set both files, and any beyond the second are ignored. Exactly one
    // argument sets only configFile. With none, the defaults "linehandler.properties" and
    // "testdata.properties" stay. For example, "a.properties b.properties" sets configFile to a
    // and testDataFile to b.
    if(args.length > 1)
    {
      configFile = args[0];
      testDataFile = args[1];
    }
    else if(args.length > 0)
    {
      configFile = args[0];
    }
  }

  /**
   * Displays help for how to pass in command line
   * parameter for the configuration file.
   */
  protected static void displayHelp()
  {
    System.out.println();
    System.out.println("USAGE: java test.OrbitalSDKTester <configFile> <testDataFile>");
    System.out.println();
    System.out.println("\t<configFile>  = (Optional) configuration file (full path specification)");
    System.out.println("\t<dataFile>  = (Optional) test data file (full path specification)");
  }

  /**
   * Builds a NewOrder request with MessageType "A". Every other value is read from a test data
   * property named with the "Auth." prefix, such as Auth.Amount for the Amount field.
   */
  protected static RequestIF authRequest()
  {
    RequestIF request = null;
    try
    {
      // Throws InitializationException if the request cannot be set up; the catch below reports
      // this as a template problem. A field name the template lacks raises FieldNotFoundException
      // in one of the setFieldValue calls.
      request = new Request("NewOrder");

      request.setFieldValue("MessageType", "A");
      request.setTraceNumber(testData.getProperty("Auth.TraceNumber"));
      request.setFieldValue("MerchantID", testData.getProperty("Auth.MerchantID"));
      request.setFieldValue("BIN", testData.getProperty("Auth.BIN"));
      request.setFieldValue("AccountNum", testData.getProperty("Auth.AccountNum"));
      request.setFieldValue("OrderID", testData.getProperty("Auth.OrderID"));
      request.setFieldValue("Amount", testData.getProperty("Auth.Amount"));
      request.setFieldValue("Exp", testData.getProperty("Auth.Exp"));

      request.setFieldValue("AVSname", testData.getProperty("Auth.AVSname"));
      request.setFieldValue("AVSaddress1", testData.getProperty("Auth.AVSaddress1"));
      request.setFieldValue("AVScity", testData.getProperty("Auth.AVScity"));
      request.setFieldValue("AVSstate", testData.getProperty("Auth.AVSstate"));
      request.setFieldValue("AVSzip", testData.getProperty("Auth.AVSzip"));

      request.setFieldValue("Comments", testData.getProperty("Auth.Comments"));
      request.setFieldValue("ShippingRef", testData.getProperty("Auth.ShippingRef"));

      // The request XML is printed before it is sent, so it can be compared with the response
      // printed later.
      System.out.println("\nAuth Request:\n" + request.getXML());
    }
    catch (InitializationException ie)
    {
      System.err.println("Unable to initialize request object.");
      ie.printStackTrace();
      System.exit(ERROR_EXIT);
    }
    catch (FieldNotFoundException fnfe)
    {
      System.err.println("Unable to find XML field in template.");
      fnfe.printStackTrace();
      System.exit(ERROR_EXIT);
    }
    catch(Exception ex)
    {
      // Any other exception prints only a stack trace, with no message of its own, and then exits
      // like the cases above.
      ex.printStackTrace();
      System.exit(ERROR_EXIT);
    }
    return request;
  }
}
