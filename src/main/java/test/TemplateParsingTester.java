/*
 * Builds and prints request XML from a hard-coded "CC.Authorize" template without sending it. A
 * TemplateParser obtained from the configurator loads the template, and the top-level fields are
 * set on it. Fields are then set on a nested "PC3Core" part and on one "PC3LineItems" element
 * taken from that part. RequestBuilder turns the finished template into a string. Unlike
 * OrbitalSDKTester it does not extend BaseTest, reads no properties file and takes no arguments.
 * Its errors only print a stack trace.
 */
package test;

import com.teltavel.orbital.sdk.configurator.Configurator;
import com.teltavel.orbital.sdk.configurator.ConfiguratorIF;
import com.teltavel.orbital.sdk.interfaces.TemplateIF;
import com.teltavel.orbital.sdk.request.FieldNotFoundException;
import com.teltavel.orbital.sdk.request.RequestBuilder;
import com.teltavel.orbital.sdk.request.RequestConstructionException;
import com.teltavel.orbital.sdk.request.Template;
import com.teltavel.orbital.sdk.request.TemplateParser;
import com.teltavel.orbital.sdk.request.XMLTemplateNotFoundException;
import com.teltavel.orbital.sdk.util.exceptions.InitializationException;

public class TemplateParsingTester
{
  public static void main(String[] args)
  {
    TemplateIF lineItem = null;

    try
    {
      // Uses the no-argument getInstance, where BaseTest passes a config file name.
      ConfiguratorIF config = Configurator.getInstance();

      TemplateParser parser = TemplateParser.getInstance(config);

      // Throws XMLTemplateNotFoundException if no template by this name can be found.
      TemplateIF newOrder = parser.loadTemplate("CC.Authorize");

      newOrder.setField("IndustryType", "EC");
      newOrder.setField("MessageType", "A");
      newOrder.setField("BIN", "000002");           // Stratus Test acct
      newOrder.setField("MerchantID", "700000002555");
      newOrder.setField("TerminalID", "001");
      newOrder.setField("AccountNum", "4807000000247202");
      newOrder.setField("Exp", "0106");
      newOrder.setField("CurrencyCode", "840");
      newOrder.setField("CurrencyExponent", "2");
      newOrder.setField("CardSecVal", "D");
      newOrder.setField("AVSzip","44308");
      newOrder.setField("AVSaddress1","100 Example Avenue");
      newOrder.setField("AVSaddress2","Suite 4");
      newOrder.setField("AVScity","New Port Richey");
      newOrder.setField("AVSstate","TX");
      newOrder.setField("AVSname","Alex Sample");
      newOrder.setField("AVScountryCode","US");
      newOrder.setField("OrderID", "5658");
      newOrder.setField("Amount", "3900");
      newOrder.setField("Comments","This is the comment section of the transaction.");
      newOrder.setField("ShippingRef","Ref03948576");
      newOrder.setField("TaxInd","1");
      newOrder.setField("Tax","100");
      newOrder.setField("PCOrderNum","PO8347465");
      newOrder.setField("PCDestZip","33607");
      newOrder.setField("PCDestName","Jordan");
      newOrder.setField("PCDestAddress1","200 Sample Street");
      newOrder.setField("PCDestAddress2","Apt 5");
      newOrder.setField("PCDestCity","Hudson");
      newOrder.setField("PCDestState","FL");

      TemplateIF pc3Core;
      // The PC3 fields go on the child template returned for the PC3Core part, not on newOrder.
      // The request is still built from newOrder alone.
      pc3Core = newOrder.getComplexRoot("PC3Core");
      pc3Core.setField("PC3FreightAmt","100");
      pc3Core.setField("PC3DutyAmt","100");
      pc3Core.setField("PC3DestCountryCd","USA");
      pc3Core.setField("PC3ShipFromZip","34667");
      pc3Core.setField("PC3DiscAmt","100");
      pc3Core.setField("PC3VATtaxAmt","100");
      pc3Core.setField("PC3VATtaxRate","2");
      pc3Core.setField("PC3AltTaxInd","1");
      pc3Core.setField("PC3AltTaxAmt","100");

      // Only one line item is filled here, taken from PC3Core with getRecursiveElement rather than
      // getComplexRoot.
      lineItem = pc3Core.getRecursiveElement("PC3LineItems");
      lineItem.setField("PC3DtlDesc","1234567890123456789");
      lineItem.setField("PC3DtlProdCd","123456789");
      lineItem.setField("PC3DtlQty","1");
      lineItem.setField("PC3DtlUOM","LBR");
      lineItem.setField("PC3DtlTaxAmt","0");
      lineItem.setField("PC3DtlTaxRate","0");
      lineItem.setField("PC3Dtllinetot","100");
      lineItem.setField("PC3DtlDisc","100");
      lineItem.setField("PC3DtlCommCd","3");
      lineItem.setField("PC3DtlUnitCost","100");
      lineItem.setField("PC3DtlGrossNet","Y");
      lineItem.setField("PC3DtlTaxType","Y");
      lineItem.setField("PC3DtlDiscInd","Y");
      lineItem.setField("PC3DtlDebitInd","D");
      // buildRequest takes the concrete Template class, so the interface is cast down. If the
      // parser returned another TemplateIF class, an unchecked ClassCastException would escape
      // every catch below.
      String request = RequestBuilder.buildRequest(config.getCommonEngineLogger(), (Template)newOrder);
      System.out.println(request);
    }
    catch (InitializationException e)
    {
      // Each catch only prints the trace, and main then returns normally, so the exit status does
      // not show that a failure happened.
      e.printStackTrace();
    }
    catch (XMLTemplateNotFoundException e)
    {
      e.printStackTrace();
    }
    catch (RequestConstructionException e)
    {
      e.printStackTrace();
    }
    catch (FieldNotFoundException e)
    {
      e.printStackTrace();
    }

  }
}
