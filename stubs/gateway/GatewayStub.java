package gateway;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * STAND-IN for the card gateway, which can't be had here: a small HTTP server (JDK only) that
 * reads each request document the SDK posts and computes its answer from it, by these rules.
 * <ul>
 * <li>NewOrder: an AccountNum that fails the Luhn check gets a quick response (QuickResp, an
 * error with a status and a message only). Otherwise the order is approved when its Amount in
 * cents is even and declined when it is odd (1000 approves, 1001 declines), with a new TxRefNum,
 * an AuthCode when approved ("" when declined), an AVSRespCode from the address given (H: zip and
 * address, Z: zip only, A: address only, N: neither) and a CVV2RespCode from the CardSecVal given
 * (M: 3 or 4 digits, N: other, "" none). MessageType AC and FC capture the order at once; R and FR
 * are refunds. CustomerProfileFromOrderInd A (number made here) or S (CustomerRefNum given) adds a
 * profile from the order.</li>
 * <li>MarkForCapture captures, and Reversal voids (AdjustedAmt: in part), an approved order it
 * keeps, by TxRefNum; an unknown TxRefNum gets a quick response.</li>
 * <li>EndOfDay settles the captured, unvoided orders of the merchant; with SettleRejectBin Y it
 * also reports, and clears, the declined orders held since the last batch.</li>
 * <li>FlexCache: balances by card number. Activate sets the balance to Amount (StartAccountNum
 * and ActivationCount activate a run of cards); AddValue and Refund add Amount; Auth and
 * Redemption take Amount off when the balance covers it, else decline; RedemptionCompletion
 * completes an Auth by TxRefNum and gives back what it does not take; Deactivate and Reactivate
 * switch the card off and on. A card not seen before holds 0; a deactivated card declines.</li>
 * <li>Profile: CustomerProfileAction C, R, U and D create, read, update and delete a profile by
 * CustomerRefNum.</li>
 * </ul>
 * Start: java stubs/gateway/GatewayStub.java PORT
 */
public class GatewayStub implements HttpHandler {

	private long counter = 0;
	private long batchSeqNum = 0;
	private Map orders = new HashMap();
	private Map cards = new HashMap();
	private Map profiles = new HashMap();

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]));
		System.out.println("Gateway stand-in listening on port " + args[0]);
	}

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", new GatewayStub());
		server.start();
		return server;
	}

	public synchronized void handle(HttpExchange exchange) throws IOException {
		String answer;
		try {
			Element request = firstChild(DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new ByteArrayInputStream(readAll(exchange.getRequestBody()))).getDocumentElement());
			String kind = request.getTagName();
			if (kind.equals("NewOrder")) {
				answer = newOrder(request);
			} else if (kind.equals("MarkForCapture")) {
				answer = capture(request);
			} else if (kind.equals("Reversal")) {
				answer = reversal(request);
			} else if (kind.equals("EndOfDay")) {
				answer = endOfDay(request);
			} else if (kind.equals("FlexCache")) {
				answer = flexCache(request);
			} else if (kind.equals("Profile")) {
				answer = profile(request);
			} else {
				answer = quickResponse("900", "Unknown request kind [" + kind + "]");
			}
		} catch (Exception e) {
			answer = quickResponse("900", "Unreadable request: " + e.getMessage());
		}
		byte[] body = answer.getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "application/xml; charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private String newOrder(Element request) {
		String accountNum = value(request, "AccountNum");
		if (accountNum.length() > 0 && !passesLuhn(accountNum)) {
			return quickResponse("841", "Error validating card/account number range");
		}
		String messageType = value(request, "MessageType");
		if (!messageType.equals("A") && !messageType.equals("AC") && !messageType.equals("FC")
				&& !messageType.equals("R") && !messageType.equals("FR")) {
			return quickResponse("900", "Unknown MessageType [" + messageType + "]");
		}
		Map order = new HashMap();
		order.put("MerchantID", value(request, "MerchantID"));
		order.put("OrderID", value(request, "OrderID"));
		order.put("Amount", Long.valueOf(amount(request, "Amount")));
		boolean approved = amount(request, "Amount") % 2 == 0;
		order.put("Approved", Boolean.valueOf(approved));
		if (approved && (messageType.equals("AC") || messageType.equals("FC"))) {
			order.put("Captured", order.get("Amount"));
		}
		String txRefNum = keep(order);
		String customerRefNum = null;
		String fromOrder = value(request, "CustomerProfileFromOrderInd");
		if (approved && (fromOrder.equals("A") || fromOrder.equals("S"))) {
			Map profile = new HashMap();
			profile.put("CustomerName", value(request, "AVSname"));
			profile.put("CustomerAddress1", value(request, "AVSaddress1"));
			profile.put("CustomerCity", value(request, "AVScity"));
			profile.put("CustomerState", value(request, "AVSstate"));
			profile.put("CustomerZIP", value(request, "AVSzip"));
			profile.put("CustomerPhone", value(request, "AVSphoneNum"));
			profile.put("AccountNum", accountNum);
			profile.put("Exp", value(request, "Exp"));
			customerRefNum = fromOrder.equals("A") ? "C" + (++counter) : value(request, "CustomerRefNum");
			profiles.put(customerRefNum, profile);
		}
		boolean zip = value(request, "AVSzip").length() > 0;
		boolean address = value(request, "AVSaddress1").length() > 0;
		String cardSecVal = value(request, "CardSecVal");
		return response("NewOrderResp", new String[] {
				"IndustryType", value(request, "IndustryType"),
				"MessageType", messageType,
				"MerchantID", value(request, "MerchantID"),
				"TerminalID", value(request, "TerminalID"),
				"CardBrand", value(request, "CardBrand"),
				"AccountNum", accountNum,
				"OrderID", value(request, "OrderID"),
				"TxRefNum", txRefNum,
				"TxRefIdx", "1",
				"ProcStatus", "0",
				"ApprovalStatus", approved ? "1" : "0",
				"RespCode", approved ? "00" : "05",
				"AVSRespCode", zip && address ? "H" : zip ? "Z" : address ? "A" : "N",
				"CVV2RespCode", cardSecVal.length() == 0 ? "" : cardSecVal.matches("[0-9]{3,4}") ? "M" : "N",
				"AuthCode", approved ? authCode(txRefNum) : "",
				"CustomerRefNum", customerRefNum,
				"StatusMsg", approved ? "Approved" : "Do Not Honor" });
	}

	private String capture(Element request) {
		Map order = (Map) orders.get(value(request, "TxRefNum"));
		if (order == null || !Boolean.TRUE.equals(order.get("Approved")) || order.get("Voided") != null) {
			return quickResponse("881", "No approved order to capture for TxRefNum [" + value(request, "TxRefNum") + "]");
		}
		long amount = value(request, "Amount").length() > 0 ? amount(request, "Amount") : ((Long) order.get("Amount")).longValue();
		order.put("Captured", Long.valueOf(amount));
		return response("MarkForCaptureResp", new String[] {
				"MerchantID", (String) order.get("MerchantID"),
				"TerminalID", value(request, "TerminalID"),
				"OrderID", (String) order.get("OrderID"),
				"TxRefNum", value(request, "TxRefNum"),
				"TxRefIdx", "1",
				"Amount", Long.toString(amount),
				"ProcStatus", "0",
				"ApprovalStatus", "1",
				"StatusMsg", "Approved" });
	}

	private String reversal(Element request) {
		Map order = (Map) orders.get(value(request, "TxRefNum"));
		if (order == null || order.get("Voided") != null) {
			return quickResponse("881", "No order to void for TxRefNum [" + value(request, "TxRefNum") + "]");
		}
		long outstanding = ((Long) order.get("Amount")).longValue();
		if (value(request, "AdjustedAmt").length() > 0 && amount(request, "AdjustedAmt") < outstanding) {
			outstanding -= amount(request, "AdjustedAmt");
			order.put("Amount", Long.valueOf(outstanding));
			if (order.get("Captured") != null) {
				order.put("Captured", Long.valueOf(outstanding));
			}
		} else {
			outstanding = 0;
			order.put("Voided", Boolean.TRUE);
		}
		return response("ReversalResp", new String[] {
				"MerchantID", (String) order.get("MerchantID"),
				"TerminalID", value(request, "TerminalID"),
				"OrderID", (String) order.get("OrderID"),
				"TxRefNum", value(request, "TxRefNum"),
				"TxRefIdx", "1",
				"OutstandingAmt", Long.toString(outstanding),
				"ProcStatus", "0",
				"StatusMsg", "Approved" });
	}

	private String endOfDay(Element request) {
		String merchantID = value(request, "MerchantID");
		int settled = 0;
		int rejected = 0;
		long settledAmount = 0;
		Iterator iter = orders.values().iterator();
		while (iter.hasNext()) {
			Map order = (Map) iter.next();
			if (!merchantID.equals(order.get("MerchantID")) || order.get("Settled") != null) {
				continue;
			}
			if (order.get("Captured") != null && order.get("Voided") == null) {
				settled++;
				settledAmount += ((Long) order.get("Captured")).longValue();
				order.put("Settled", Boolean.TRUE);
			} else if (Boolean.FALSE.equals(order.get("Approved")) && value(request, "SettleRejectBin").equals("Y")) {
				rejected++;
				order.put("Settled", Boolean.FALSE);
			}
		}
		return response("EndOfDayResp", new String[] {
				"MerchantID", merchantID,
				"TerminalID", value(request, "TerminalID"),
				"BatchSeqNum", Long.toString(++batchSeqNum),
				"SettledCount", Integer.toString(settled),
				"SettledAmt", Long.toString(settledAmount),
				"SettleRejectCount", value(request, "SettleRejectBin").equals("Y") ? Integer.toString(rejected) : null,
				"ProcStatus", "0",
				"StatusMsg", "Batch settled" });
	}

	private String flexCache(Element request) {
		String action = value(request, "FlexAction");
		String accountNum = value(request, "AccountNum");
		long amount = value(request, "Amount").length() > 0 ? amount(request, "Amount") : 0;
		Map hold = null;
		if (action.equals("RedemptionCompletion")) {
			hold = (Map) orders.get(value(request, "TxRefNum"));
			if (hold == null || hold.get("Card") == null || hold.get("Completed") != null) {
				return quickResponse("881", "No FlexCache auth to complete for TxRefNum [" + value(request, "TxRefNum") + "]");
			}
			accountNum = (String) hold.get("Card");
		}
		if (action.equals("Activate") && value(request, "StartAccountNum").length() > 0) {
			accountNum = value(request, "StartAccountNum");
			long count = amount(request, "ActivationCount");
			for (long i = 1; i < count; i++) {
				cards.put(Long.toString(Long.parseLong(accountNum) + i), new long[] {amount, 1});
			}
		}
		// A card is its balance and its state (1 active, 0 deactivated).
		long[] card = (long[]) cards.get(accountNum);
		if (card == null) {
			card = new long[] {0, 1};
			cards.put(accountNum, card);
		}
		long priorBalance = card[0];
		boolean approved = card[1] == 1 || action.equals("Activate") || action.equals("Reactivate");
		if (approved) {
			if (action.equals("Activate")) {
				card[0] = amount;
				card[1] = 1;
			} else if (action.equals("Reactivate")) {
				card[1] = 1;
			} else if (action.equals("Deactivate")) {
				card[1] = 0;
			} else if (action.equals("AddValue") || action.equals("Refund")) {
				card[0] += amount;
			} else if (action.equals("Auth") || action.equals("Redemption")) {
				approved = amount <= card[0];
				card[0] -= approved ? amount : 0;
			} else if (action.equals("RedemptionCompletion")) {
				long held = ((Long) hold.get("Amount")).longValue();
				card[0] += value(request, "Amount").length() > 0 && amount < held ? held - amount : 0;
				hold.put("Completed", Boolean.TRUE);
			} else {
				return quickResponse("900", "Unknown FlexAction [" + action + "]");
			}
		}
		Map order = new HashMap();
		order.put("MerchantID", value(request, "MerchantID"));
		order.put("OrderID", value(request, "OrderID"));
		order.put("Amount", Long.valueOf(amount));
		order.put("Approved", Boolean.valueOf(approved));
		if (approved && action.equals("Auth")) {
			order.put("Card", accountNum);
		}
		String txRefNum = keep(order);
		return response("FlexCacheResp", new String[] {
				"MerchantID", value(request, "MerchantID"),
				"TerminalID", value(request, "TerminalID"),
				"OrderID", value(request, "OrderID"),
				"AccountNum", accountNum,
				"StartAccountNum", value(request, "StartAccountNum").length() > 0 ? value(request, "StartAccountNum") : null,
				"ActivationCount", value(request, "ActivationCount").length() > 0 ? value(request, "ActivationCount") : null,
				"FlexAction", action,
				"TxRefNum", txRefNum,
				"TxRefIdx", "1",
				"ProcStatus", "0",
				"ApprovalStatus", approved ? "1" : "0",
				"RespCode", approved ? "00" : "05",
				"AuthCode", approved ? authCode(txRefNum) : "",
				"FlexAcctBalance", Long.toString(card[0]),
				"FlexAcctPriorBalance", Long.toString(priorBalance),
				"StatusMsg", approved ? "Approved" : "Do Not Honor" });
	}

	private String profile(Element request) {
		String[] fields = {"CustomerName", "CustomerAddress1", "CustomerCity", "CustomerState", "CustomerZIP",
				"CustomerPhone", "CustomerEmail", "AccountNum", "Exp"};
		String action = value(request, "CustomerProfileAction");
		String customerRefNum = value(request, "CustomerRefNum");
		Map profile = (Map) profiles.get(customerRefNum);
		if (action.equals("C")) {
			if (value(request, "CustomerProfileFromOrderInd").equals("A") || customerRefNum.length() == 0) {
				customerRefNum = "C" + (++counter);
			} else if (profile != null) {
				return quickResponse("9581", "Profile [" + customerRefNum + "] already exists");
			}
			profile = new HashMap();
			profiles.put(customerRefNum, profile);
		} else if (profile == null) {
			return quickResponse("9584", "Profile [" + customerRefNum + "] not found");
		} else if (action.equals("D")) {
			profiles.remove(customerRefNum);
		} else if (!action.equals("R") && !action.equals("U")) {
			return quickResponse("900", "Unknown CustomerProfileAction [" + action + "]");
		}
		List answer = new ArrayList();
		answer.add("CustomerRefNum");
		answer.add(customerRefNum);
		answer.add("CustomerProfileAction");
		answer.add(action);
		for (int i = 0; i < fields.length; i++) {
			if ((action.equals("C") || action.equals("U")) && value(request, fields[i]).length() > 0) {
				profile.put(fields[i], value(request, fields[i]));
			}
			answer.add(fields[i]);
			answer.add((String) profile.get(fields[i]));
		}
		answer.add("ProcStatus");
		answer.add("0");
		answer.add("StatusMsg");
		answer.add("Profile Request Processed");
		return response("ProfileResp", (String[]) answer.toArray(new String[answer.size()]));
	}

	private String keep(Map order) {
		String txRefNum = (Long.toHexString(System.currentTimeMillis()) + Long.toHexString(0x100000000L + ++counter).substring(1)).toUpperCase();
		orders.put(txRefNum, order);
		return txRefNum;
	}

	private static String authCode(String txRefNum) {
		return Integer.toString(100000 + (txRefNum.hashCode() & 0x7fffffff) % 900000);
	}

	/**
	 * The Luhn check: from the right, every second digit is doubled (less 9 past 9); the sum of all
	 * must end in 0.
	 */
	static boolean passesLuhn(String number) {
		if (!number.matches("[0-9]+")) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < number.length(); i++) {
			int digit = number.charAt(number.length() - 1 - i) - '0';
			if (i % 2 == 1) {
				digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
			}
			sum += digit;
		}
		return sum % 10 == 0;
	}

	private static long amount(Element request, String name) {
		return Long.parseLong(value(request, name));
	}

	private static String value(Element request, String name) {
		org.w3c.dom.NodeList list = request.getElementsByTagName(name);
		return list.getLength() == 0 ? "" : list.item(0).getTextContent().trim();
	}

	private static String quickResponse(String status, String message) {
		return response("QuickResp", new String[] {"ProcStatus", status, "StatusMsg", message});
	}

	/**
	 * The response document: the pairs of names and values in order; a null value is left out.
	 */
	private static String response(String kind, String[] pairs) {
		StringBuffer xml = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Response>\n  <" + kind + ">\n");
		for (int i = 0; i < pairs.length; i += 2) {
			if (pairs[i + 1] != null) {
				xml.append("    <").append(pairs[i]).append('>')
						.append(pairs[i + 1].replaceAll("&", "&amp;").replaceAll("<", "&lt;"))
						.append("</").append(pairs[i]).append(">\n");
			}
		}
		return xml.append("  </").append(kind).append(">\n</Response>\n").toString();
	}

	private static Element firstChild(Element element) {
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				return (Element) child;
			}
		}
		throw new IllegalArgumentException("no request kind in <" + element.getTagName() + ">");
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}
}
