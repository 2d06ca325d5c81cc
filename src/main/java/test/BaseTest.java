package test;

import com.teltavel.orbital.sdk.configurator.Configurator;
import com.teltavel.orbital.sdk.configurator.ConfiguratorIF;
import com.teltavel.orbital.sdk.util.exceptions.InitializationException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.commons.logging.Log;

/**
 * Base class for console apps that test the engine.
 * <p>
 * This class has the responsibility of initializing the engine,
 * given a configuration file name.
 *
 * This class has all static methods and members.
 */
public class BaseTest
{
  public static final int NORMAL_EXIT = 1;
  public static final int ERROR_EXIT = -1;

  /**
   * Both file names are relative to the working directory unless given as full paths.
   * OrbitalSDKTester.checkArgs may replace them, and must do so before init runs.
   */
  public static String configFile = "linehandler.properties";
  public static String testDataFile = "testdata.properties";
  public static Properties testData = null;

  public static ConfiguratorIF configurator = null;

  public static Log eCommerceLogger = null;
  public static Log engineLogger = null;


  /**
   * Initializes the configurator, the loggers and the test data.
   */
  public static void init()
  {
    // getLoggers reads the configurator field, so getConfigurator must run first; in the other
    // order configurator is still null and getLoggers throws a NullPointerException.
    getConfigurator();
    getLoggers();
    getTestData();
  }

  /**
   * Creates a configurator object instance and initializes it with a file.
   */
  public static void getConfigurator()
  {
    try
    {
      configurator = Configurator.getInstance(configFile);
    }
    catch (InitializationException ie)
    {
      System.err.println("Configurator initialization failed.");
      // The JVM stops here, so getLoggers is never reached with a null configurator.
      System.exit(ERROR_EXIT);
    }
  }

  /**
   * Creates the two loggers that the SDK provides.
   */
  public static void getLoggers()
  {
    eCommerceLogger = configurator.getCommonEcommerceLogger();
    engineLogger = configurator.getCommonEngineLogger();
  }

  /**
   * Loads the test data properties file.
   */
  public static void getTestData()
  {
    try
    {
      File file = new File(testDataFile);
      InputStream fis = new FileInputStream(file);
      // testData stays null if the file cannot be opened, but every failure path exits the JVM
      // first.
      testData = new Properties();
      testData.load(fis);
      fis.close();
    }
    catch(FileNotFoundException fnfe)
    {
      System.err.println("Test Data Properties File Not Found");
      fnfe.printStackTrace();
      System.exit(ERROR_EXIT);
    }
    catch(IOException ioe)
    {
      System.err.println("IO Exception occurred while attempting to access Test Data Properties File");
      ioe.printStackTrace();
      System.exit(ERROR_EXIT);
    }
  }
}
