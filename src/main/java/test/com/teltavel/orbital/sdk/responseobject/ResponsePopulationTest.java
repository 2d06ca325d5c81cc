/*
 * Sends three NewOrder authorizations through TransactionProcessor and checks how ResponseIF
 * reports each outcome. The requests use the same field values and differ only in Amount ("1000"
 * versus "1001") or in a shorter AccountNum. Each test expects its own pattern of the isApproved,
 * isDeclined, isError, isGood and isQuickResponse flags, and of which response values are null,
 * empty or present. Any exception while building or processing a request fails the test with that
 * exception's message.
 */
package test.com.teltavel.orbital.sdk.responseobject;

import com.teltavel.orbital.sdk.interfaces.ResponseIF;
import com.teltavel.orbital.sdk.interfaces.TransactionProcessorIF;
import com.teltavel.orbital.sdk.request.Request;
import com.teltavel.orbital.sdk.transactionProcessor.TransactionProcessor;

import junit.framework.TestCase;

public class ResponsePopulationTest extends TestCase {

	public void testResponseForGoodResponse() {
    	try {
	        Request request = new Request("NewOrder");
	        request.setFieldValue("IndustryType", "EC");
	        request.setFieldValue("MessageType", "A");
	        request.setFieldValue("MerchantID", "700000000413");
	        request.setFieldValue("BIN", "000002");
	        request.setFieldValue("OrderID", "140055A");
	        request.setFieldValue("AccountNum", "4055011111111111");
	        request.setFieldValue("Amount", "1000");
	        request.setFieldValue("Exp", "1208");
	        request.setFieldValue("AVSzip", "11111");
	        request.setFieldValue("AVSaddress1", "123 My Way");
	        request.setFieldValue("AVSaddress2", "Suite 4");
	        request.setFieldValue("AVScity", "Tampa");
	        request.setFieldValue("AVSstate", "FL");
	        request.setFieldValue("AVSphoneNum", "5555550100");
	        request.setFieldValue("AVSname", "Jane Sample");
	        request.setFieldValue("CardSecValInd", "1");
	        request.setFieldValue("CardSecVal", "111");
	                    
	        // The processor is created only after every field is set; process takes the finished
	        // request and returns the ResponseIF that the assertions below inspect.
	        TransactionProcessorIF tp = new TransactionProcessor();
	        ResponseIF response = tp.process(request);

	        assertNotNull(response.getAuthCode());
            assertNotNull(response.getAVSResponseCode());
            assertNotNull(response.getCVV2RespCode());
            assertNotNull(response.getMessage());
            // Status "0" is expected both for this approval and for the decline in the next test,
            // so status alone cannot tell them apart; isApproved and isDeclined do.
            assertEquals(response.getStatus(), "0");
            assertNotNull(response.getTxRefNum());

            // isGood is true for this approval and for the next test's decline, and false only in
            // the quick-response case, so a good response is not necessarily an approved one.
            assertTrue(response.isApproved());
            assertFalse(response.isDeclined());
	        assertFalse(response.isError());
	        assertTrue(response.isGood());
            assertFalse(response.isQuickResponse());
    	} catch(Exception e) {
    		fail(e.getMessage());
    	}
    }

	    /**
	     * The fields match the approval test except Amount, yet the expected outcome becomes a
	     * decline with an empty auth code.
	     */
	    public void testResponseForBadResponse() {
	        try {
	            Request request = new Request("NewOrder");
	            request.setFieldValue("IndustryType", "EC");
	            request.setFieldValue("MessageType", "A");
	            request.setFieldValue("MerchantID", "700000000413");
	            request.setFieldValue("BIN", "000002");
	            request.setFieldValue("OrderID", "140055A");
	            request.setFieldValue("AccountNum", "4055011111111111");
	            // This is the only value that differs from testResponseForGoodResponse.
	            request.setFieldValue("Amount", "1001");
	            request.setFieldValue("Exp", "1208");
	            request.setFieldValue("AVSzip", "11111");
	            request.setFieldValue("AVSaddress1", "123 My Way");
	            request.setFieldValue("AVSaddress2", "Suite 4");
	            request.setFieldValue("AVScity", "Tampa");
	            request.setFieldValue("AVSstate", "FL");
	            request.setFieldValue("AVSphoneNum", "5555550100");
	            request.setFieldValue("AVSname", "Jane Sample");
	            request.setFieldValue("CardSecValInd", "1");
	            request.setFieldValue("CardSecVal", "111");
	                        
	            TransactionProcessorIF tp = new TransactionProcessor();
	            ResponseIF response = tp.process(request);
	            // A declined response still has an auth code, but it must be the empty string and
	            // not null; in the quick-response test it is null.
	            assertEquals(response.getAuthCode(), "");
	            assertNotNull(response.getAVSResponseCode());
	            assertNotNull(response.getCVV2RespCode());
	            assertNotNull(response.getMessage());
	            assertEquals(response.getStatus(), "0");
	            assertNotNull(response.getTxRefNum());

	            assertFalse(response.isApproved());
	            assertTrue(response.isDeclined());
	            assertFalse(response.isError());
	            assertTrue(response.isGood());
	            assertFalse(response.isQuickResponse());
	        } catch(Exception e) {
	            fail(e.getMessage());
	        }
	    }

	    /**
	     * The fields match the approval test except AccountNum, which has 13 digits instead of 16,
	     * and the expected outcome is a quick response.
	     */
	    public void testResponseForQuickResponse() {
	        try {
	            Request request = new Request("NewOrder");
	            request.setFieldValue("IndustryType", "EC");
	            request.setFieldValue("MessageType", "A");
	            request.setFieldValue("MerchantID", "700000000413");
	            request.setFieldValue("BIN", "000002");
	            request.setFieldValue("OrderID", "140055A");
	            // This shorter account number is the only value that differs from
	            // testResponseForGoodResponse.
	            request.setFieldValue("AccountNum", "4055011111111");
	            request.setFieldValue("Amount", "1000");
	            request.setFieldValue("Exp", "1208");
	            request.setFieldValue("AVSzip", "11111");
	            request.setFieldValue("AVSaddress1", "123 My Way");
	            request.setFieldValue("AVSaddress2", "Suite 4");
	            request.setFieldValue("AVScity", "Tampa");
	            request.setFieldValue("AVSstate", "FL");
	            request.setFieldValue("AVSphoneNum", "5555550100");
	            request.setFieldValue("AVSname", "Jane Sample");
	            request.setFieldValue("CardSecValInd", "1");
	            request.setFieldValue("CardSecVal", "111");
	                        
	            TransactionProcessorIF tp = new TransactionProcessor();
	            ResponseIF response = tp.process(request);

	            // In a quick response the auth code, the AVS and CVV2 response codes and TxRefNum
	            // are all null, while message and status are still set, so code that reads these
	            // getters must expect null.
	            assertNull(response.getAuthCode());
	            assertNull(response.getAVSResponseCode());
	            assertNull(response.getCVV2RespCode());
	            assertNotNull(response.getMessage());
	            assertNotNull(response.getStatus());
	            assertNull(response.getTxRefNum());

	            assertFalse(response.isApproved());
	            assertFalse(response.isDeclined());
	            // A quick response counts as an error and not as good, and it is neither approved
	            // nor declined.
	            assertTrue(response.isError());
	            assertFalse(response.isGood());
	            assertTrue(response.isQuickResponse());
	        } catch(Exception e) {
	            fail(e.getMessage());
	        }
	    }
	}
