package test.com.teltavel.orbital.sdk.transactions;

import com.teltavel.orbital.sdk.interfaces.RequestIF;
import com.teltavel.orbital.sdk.interfaces.ResponseIF;
import com.teltavel.orbital.sdk.interfaces.TemplateIF;
import com.teltavel.orbital.sdk.request.Request;
import com.teltavel.orbital.sdk.transactionProcessor.TransactionProcessor;
import com.teltavel.support.Configurations;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This helper transaction is used by most tests to facilitate creating a transaction and executing it.
 * Any setting that must be set outside of the normal steps can be done so in the
 * test's preExecution hook (see runTransaction below) 
 * 
 *
 */

public class ExecuteTransaction {
    
    /**
     * Runs a transaction of the specified type which is read from the setup data in testdata.properties.
     * 
     * @param transactionToTest The transaction type to run
     * @param base The test whose preExecution hook is applied to the request object
     * before it is executed
     * @return A ResponseIF representing the result of running the transaction
     * @throws Exception
     * 
     */
    public ResponseIF runTransaction(String transactionToTest, TransactionTestBase base) 
        throws Exception {

    	RequestIF request = null;
        ResponseIF response = null;
        TransactionProcessor tp = null;
        Map.Entry entry = null;
        Iterator iter = null;
        Configurations transactionProps = null;
        Configurations pc3CoreProps = null;
        Configurations pc3LineItemProps = null;
        
        String fieldName = null;
        String version = null;
        TransactionReader xmlReader = null;
        boolean usingPreviousResponse = false;
        ResponseIF savedResponse = null;
        
        // "<transaction>.USE_EXISTING_CONTENT" names another transaction whose section is reused.
        // For example, Refund.USE_EXISTING_CONTENT=NewOrder loads the NewOrder fields.
        if(TransactionSetUp.testData.getProperty(transactionToTest + "." + TransactionSetUp.USE_EXISTING_CONTENT) != null) {
            transactionProps = TransactionSetUp.testData.getConfigurations(TransactionSetUp.testData.getProperty(transactionToTest + "." + TransactionSetUp.USE_EXISTING_CONTENT));
        } else {
            transactionProps = TransactionSetUp.testData.getConfigurations(transactionToTest);
        }
        
        if(transactionProps != null) {
            // The section's TEMPLATE property selects the request template. The remaining keys are
            // field values.
            request = new Request(transactionProps.getProperty(TransactionSetUp.TEMPLATE));
            if(transactionProps.getProperty(TransactionSetUp.USE_PREVIOUS_RESPONSE) != null &&
                    transactionProps.getProperty(TransactionSetUp.USE_PREVIOUS_RESPONSE).equalsIgnoreCase("true")) {
                usingPreviousResponse = true;
            }
            iter = transactionProps.entrySet().iterator();
            while(iter.hasNext()) {
                entry = (Map.Entry)iter.next();
                fieldName = (String)entry.getKey();
                // Control keys are skipped so that they are never sent as request fields.
                if(!fieldName.equals(TransactionSetUp.TEMPLATE) &&
                    !fieldName.equals(TransactionSetUp.USE_PREVIOUS_RESPONSE) &&
                    !fieldName.equals(TransactionSetUp.NUMBER_OF_LINE_ITEMS)) {
                    // With USE_PREVIOUS_RESPONSE=true, each value is a key into responseMap. The
                    // field is then copied from that saved response's field of the same name. If
                    // no response is saved under the key, the literal value is used.
                    if(usingPreviousResponse) {
                        savedResponse = (ResponseIF)TransactionSetUp.responseMap.get((String)entry.getValue());
                        if(savedResponse != null) {
                            String savedResponseValue = savedResponse.getValue(fieldName);
                            if(savedResponseValue == null) {
                                // A saved response that lacks the field aborts the run, rather
                                // than sending an empty field.
                                throw new Exception("Failed to find [" + fieldName + "] from saved transaction [" + transactionToTest + "]");
                            }
                            request.setField(fieldName, savedResponseValue);
                        } else {
                            request.setField(fieldName, (String)entry.getValue());                                
                        }
                    } else {
                        request.setField(fieldName, (String)entry.getValue());
                    }
                }
            }
            
            int lineItems = 0;
            try {
                // The count is read as "<transaction>.NUMBER_OF_LINE_ITEMS" under the requested
                // name, even when USE_EXISTING_CONTENT borrowed another section. A missing or
                // non-numeric value gives 0.
                lineItems = Integer.parseInt(TransactionSetUp.testData.getProperty(transactionToTest + "." + TransactionSetUp.NUMBER_OF_LINE_ITEMS));
            } catch(Exception e) {
                lineItems = 0;
            }
            
            // With no line items, no PC3Core element is added to the request.
            if(lineItems > 0) {
                TemplateIF pc3Core = request.getComplexRoot("PC3Core");
                pc3CoreProps = TransactionSetUp.testData.getConfigurations(TransactionSetUp.PC3_CORE);
                iter = pc3CoreProps.entrySet().iterator();
                while(iter.hasNext()) {
                    entry = (Map.Entry)iter.next();
                    fieldName = (String)entry.getKey();
                    pc3Core.setFieldValue(fieldName, (String)entry.getValue());
                }
                // Written after the PC3_CORE fields, and equal to the number of line items created
                // below.
                pc3Core.setFieldValue(TransactionSetUp.PC3_LINE_ITEM_COUNT, Integer.toString(lineItems));
                TemplateIF lineItem = null;
                pc3LineItemProps = TransactionSetUp.testData.getConfigurations(TransactionSetUp.PC3_LINE_ITEM);
                // Indices are 1-based. A count of 3 gives PC3DtlIndex values 1, 2 and 3, each with
                // every PC3_LINE_ITEM field.
                for(int i=0; i<lineItems; i++) {
                    lineItem = pc3Core.getRecursiveElement("PC3LineItems");
                    lineItem.setFieldValue(TransactionSetUp.PC3_INDEX, Integer.toString(i+1));
                    iter = pc3LineItemProps.entrySet().iterator();
                    while(iter.hasNext()) {
                        entry = (Map.Entry)iter.next();
                        fieldName = (String)entry.getKey();
                        lineItem.setFieldValue(fieldName, (String)entry.getValue());
                    }
                }
            }
            // Runs after all data fields are set, so the test's hook can override any of them. It
            // also runs before validation and sending.
            base.preExecution(request);
            
            // PTI_VERSION picks both schema files. If it is missing, getSchemaFile throws
            // NullPointerException.
            version = TransactionSetUp.testData.getProperty(TransactionSetUp.SCHEMA_VERSION);
            xmlReader = new  TransactionReader();
            // The request is validated against the schema before sending. Any schema error throws
            // SAXParseException, and the transaction is not processed.
            xmlReader.processFile(request.getXML(),getSchemaFile("Request", version));
            System.out.println(request.toXmlString());
            
            tp = new TransactionProcessor();
            response = tp.process(request);
            
            // The response must also validate against the response schema for the same version, or
            // the run throws.
            xmlReader.processFile(response.toXmlString(),getSchemaFile("Response", version));
            System.out.println(response.toXmlString());
        } else {
            // Thrown when the test data has no section for the transaction or for its
            // USE_EXISTING_CONTENT target.
            throw new Exception("Failed to find transaction properties for " + transactionToTest);
        }
        return response;
    }
    
    /**
     * Finds the schema file for for request or response documents and for the PTI specified
     * 
     * @param type Request or Response
     * @param ptiVersion PTI version
     * @return Relative path of the schema file
     * 
     */
    private String getSchemaFile (String type, String ptiVersion) {
        String fileName = null;
        
        // Any type other than "Request", in any case, maps to Response. For example, ("request",
        // "pti47") gives "Request_PTI47.xsd".
        if(type.equalsIgnoreCase("Request")) {
            type = "Request";
        } else {
            type = "Response";
        }
        fileName = new StringBuffer().append(type).append("_").append(ptiVersion.toUpperCase()).append(".xsd").toString();

        return fileName;
    }
    
    /**
     * Converts a comma separated string into a List containing the tokens.
     * 
     * @param sData Comma separated string
     * @return A List containing the Strings pulled from the input string
     * 
     */ 
    private List generateList(String sData){
        List list = new ArrayList();
        // Examples: "a, b ,c" gives [a, b, c]; "a," gives [a, ""]; "a,,b" keeps an empty middle
        // token. A leading comma, as in ",a", falls to the else branch and is kept as a single
        // item.
        if (sData != null && (sData.indexOf(",")>0)){
            while(sData.indexOf(",") > -1){
                list.add(sData.substring(0, sData.indexOf(",")).trim());
                sData = sData.substring(sData.indexOf(",") + 1);
                if(sData.indexOf(",") == -1){
                    // The last token is added when no comma remains, because the loop condition
                    // then ends the loop.
                    list.add(sData.trim());
                }
            }
        }else if (sData !=null && sData.trim().length()>0){
            list.add(sData.trim());
        }
        return list;
    }
}
