/*
 * Maps a legacy transaction name to a 4.0 request template and pre-fills the fields that name
 * implies. The caller's name is upper-cased and matched against three fixed name lists, built once
 * by the static initializer, and then against a few single names. The first match picks the
 * template to load through the supplied TemplateParser. For the NewOrder group, two lookup helpers
 * add the industry type and message type, and fixed brand-specific fields are then set.
 */
package com.teltavel.orbital.sdk.pre40;

import com.teltavel.orbital.sdk.request.FieldNotFoundException;
import com.teltavel.orbital.sdk.request.RequestConstructionException;
import com.teltavel.orbital.sdk.request.Template;
import com.teltavel.orbital.sdk.request.TemplateParser;
import com.teltavel.orbital.sdk.request.XMLTemplateNotFoundException;
import com.teltavel.orbital.sdk.util.exceptions.InitializationException;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TransactionMapper {

	private static Log logger = LogFactory.getLog(TransactionMapper.class);
	
	/**
	 * The three lists hold names already upper-cased by the static initializer. getMappedTemplate
	 * upper-cases its input before calling contains, so matching ignores case; an entry added here
	 * in mixed case would never match.
	 */
	private static List newOrderTransactions;
	private static List reversalTransactions;
	private static List flexCacheTransactions;

	/*
	 * Static utility, not instantiable
	 */
	private TransactionMapper() {
		super();
	}

	/**
	 * Returns null when no branch matches the name. A null name throws NullPointerException at the
	 * upper-casing step. Exceptions from loadTemplate or setField propagate unchanged to the
	 * caller.
	 */
	public static Template getMappedTemplate(TemplateParser templateParser, String pre40TransName) 
	throws InitializationException, 
		   XMLTemplateNotFoundException, 
		   FieldNotFoundException, 
		   RequestConstructionException {
		Template ret = null;
		// check caches, then provide mapping to 4.0 templates.
		pre40TransName = pre40TransName.toUpperCase();
		// This branch is tested first, so a name in this list never reaches the later branches.
		// Every name in this list has an entry in both getIndustryType and getDefaultMessageType,
		// so neither helper throws here.
		if (newOrderTransactions.contains(pre40TransName)) {
			ret = templateParser.loadTemplate("NewOrder", false);
			ret.setField("IndustryType", getIndustryType(pre40TransName));
			ret.setField("MessageType", getDefaultMessageType(pre40TransName));
	
			//default card security value
			if (pre40TransName.equalsIgnoreCase("PC2.Auth")) {
				ret.setField("CardSecVal", "705");
			}

            //perform more setfields, automatic field settings, conditional on which transation type is set.
			if (pre40TransName.equalsIgnoreCase("ECP.Authorize") || pre40TransName.equalsIgnoreCase("ECP.Capture") || pre40TransName.equalsIgnoreCase("ECP.ForceDeposit") || pre40TransName.equalsIgnoreCase("ECP.Refund")) {
				ret.setField("CardBrand","EC");
				if (!pre40TransName.equalsIgnoreCase("ECP.Capture")) {
					ret.setField("BankPmtDelv","B");
					ret.setField("BankAccountType","C");
				}
			}
			
			// SwitchSolo.Refund gets only CardBrand SW. SwitchSolo.Auth also gets fixed currency,
			// start-date and issue-number values.
			if (pre40TransName.equalsIgnoreCase("SwitchSolo.Auth") || pre40TransName.equalsIgnoreCase("SwitchSolo.Refund") || pre40TransName.equalsIgnoreCase("SwitchSolo.Capture")) {
				ret.setField("CardBrand", "SW");
				if (pre40TransName.equalsIgnoreCase("SwitchSolo.Auth")) {
					ret.setField("CurrencyCode", "826");
					ret.setField("DebitCardStartDate","1200");
					ret.setField("DebitCardIssueNum","1");
				}
			}
						
		} else if (flexCacheTransactions.contains(pre40TransName)) {
			ret = templateParser.loadTemplate("FlexCache", false);
			if (pre40TransName.equalsIgnoreCase("FlexCache.MFC")) {
				ret.setField("FlexAction", "RedemptionCompletion");
			}
		} else if (pre40TransName.equalsIgnoreCase("BatchSettlement")) {
			ret = templateParser.loadTemplate("EOD", false);
		} else if (reversalTransactions.contains(pre40TransName)) {
			ret = templateParser.loadTemplate("Reverse", false);
		} else if (pre40TransName.equalsIgnoreCase("Profile.Management")) {
			ret = templateParser.loadTemplate("Profile", false);
		} else if (pre40TransName.equalsIgnoreCase("CC.MarkForCapture") || pre40TransName.equalsIgnoreCase("ECP.Capture") || pre40TransName.equalsIgnoreCase("SwitchSolo.Capture")) {
			ret = templateParser.loadTemplate("MFC", false);
		}
		return ret;
	}

	/**
	 * Compares with equalsIgnoreCase, so the upper-cased input still matches the mixed-case
	 * literals. Returns EC for the e-commerce names, RC for the recurring names and MO for the two
	 * MOTO names. Any other name throws RequestConstructionException.
	 */
	private static String getIndustryType(String pre40TransName) throws RequestConstructionException {
		if (pre40TransName.equalsIgnoreCase("CC.Authorize"))
			return "EC";
		if (pre40TransName.equalsIgnoreCase("CC.eCommerceRefund"))
			return "EC";
		if (pre40TransName.equalsIgnoreCase("ECP.Authorize"))
			return "EC";
		if (pre40TransName.equalsIgnoreCase("ECP.Capture"))
			return "EC";
		if (pre40TransName.equalsIgnoreCase("ECP.ForceDeposit"))
			return "EC";
		if (pre40TransName.equalsIgnoreCase("ECP.Refund"))
			return "EC";
		if (pre40TransName.equalsIgnoreCase("CC.Force"))
			return "EC";
		if (pre40TransName.equalsIgnoreCase("PC2.Auth"))
			return "EC";
		if (pre40TransName.equalsIgnoreCase("SwitchSolo.Auth"))
			return "EC";
		if (pre40TransName.equalsIgnoreCase("SwitchSolo.Refund"))
			return "EC";
		if (pre40TransName.equalsIgnoreCase("SwitchSolo.Capture"))
			return "EC";
		if (pre40TransName.equalsIgnoreCase("CC.RecurringAuthCap"))
			return "RC";
		if (pre40TransName.equalsIgnoreCase("CC.RecurringRefund"))
			return "RC";
		if (pre40TransName.equalsIgnoreCase("PC2.AuthCapRecurring"))
			return "RC";
		if (pre40TransName.equalsIgnoreCase("MOTO"))
			return "MO";
		if (pre40TransName.equalsIgnoreCase("MOTO.Refund"))
			return "MO";
		throw new RequestConstructionException("Unable to map industry type for transaction: ["+pre40TransName+"]");
	}
	
	/**
	 * Uses the same names and case-insensitive test as getIndustryType. Returns A, AC, C or FR per
	 * name, and throws RequestConstructionException for a name it does not know.
	 */
	private static String getDefaultMessageType(String pre40TransName) throws RequestConstructionException {
		if (pre40TransName.equalsIgnoreCase("CC.Authorize"))
			return "A";
		if (pre40TransName.equalsIgnoreCase("CC.eCommerceRefund"))
			return "FR";
		if (pre40TransName.equalsIgnoreCase("ECP.Authorize"))
			return "AC";
		if (pre40TransName.equalsIgnoreCase("ECP.Capture"))
			return "C";
		if (pre40TransName.equalsIgnoreCase("ECP.ForceDeposit"))
			return "AC";
		if (pre40TransName.equalsIgnoreCase("ECP.Refund"))
			return "FR";
		if (pre40TransName.equalsIgnoreCase("CC.Force"))
			return "AC";
		if (pre40TransName.equalsIgnoreCase("PC2.Auth"))
			return "A";
		if (pre40TransName.equalsIgnoreCase("SwitchSolo.Auth"))
			return "AC";
		if (pre40TransName.equalsIgnoreCase("SwitchSolo.Refund"))
			return "FR";
		if (pre40TransName.equalsIgnoreCase("SwitchSolo.Capture"))
			return "C";
		if (pre40TransName.equalsIgnoreCase("CC.RecurringAuthCap"))
			return "AC";
		if (pre40TransName.equalsIgnoreCase("CC.RecurringRefund"))
			return "FR";
		if (pre40TransName.equalsIgnoreCase("PC2.AuthCapRecurring"))
			return "AC";
		if (pre40TransName.equalsIgnoreCase("MOTO"))
			return "A";
		if (pre40TransName.equalsIgnoreCase("MOTO.Refund"))
			return "FR";
		throw new RequestConstructionException("Unable to map default message type for transaction: ["+pre40TransName+"]");
	}
	
	static {
		
		// Runs once, when the class is initialised, so the lists are filled before
		// getMappedTemplate can run.
		newOrderTransactions = new ArrayList();
		reversalTransactions = new ArrayList();	
		flexCacheTransactions = new ArrayList();
		// ALL TRANSACTIONS SHOULD BE ALL CAPS - CasE DOesNt MATTER
		newOrderTransactions.add("CC.Authorize".toUpperCase());
		newOrderTransactions.add("CC.RecurringRefund".toUpperCase());
		newOrderTransactions.add("CC.eCommerceRefund".toUpperCase());
		newOrderTransactions.add("CC.RecurringAuthCap".toUpperCase());
		newOrderTransactions.add("ECP.Authorize".toUpperCase());
		newOrderTransactions.add("ECP.ForceDeposit".toUpperCase());
		newOrderTransactions.add("ECP.Refund".toUpperCase());
		newOrderTransactions.add("CC.Force".toUpperCase());
		newOrderTransactions.add("MOTO".toUpperCase());
		newOrderTransactions.add("MOTO.Refund".toUpperCase());
		newOrderTransactions.add("PC2.Auth".toUpperCase());
		newOrderTransactions.add("PC2.AuthCapRecurring".toUpperCase());
		newOrderTransactions.add("SwitchSolo.Auth".toUpperCase());
		newOrderTransactions.add("SwitchSolo.Refund".toUpperCase());
		
		reversalTransactions.add("Void".toUpperCase());
		reversalTransactions.add("PartialVoid".toUpperCase());
		
		flexCacheTransactions.add("FlexCache.StandAlone".toUpperCase());
		flexCacheTransactions.add("FlexCache.Batch".toUpperCase());
		flexCacheTransactions.add("FlexCache.MFC".toUpperCase());

	}
	
	
}
