package com.teltavel.orbital.sdk.interfaces;

/**
 * The gateway's answer to a request.
 */
public interface ResponseIF {

	public String toXmlString();

	/**
	 * The text of the element of that name: null where it is absent, "" where it is empty.
	 */
	public String getValue(String element);

	public String getStatus();

	public String getMessage();

	public String getAuthCode();

	public String getTxRefNum();

	public String getResponseCode();

	public String getAVSResponseCode();

	public String getCVV2RespCode();

	public boolean isApproved();

	public boolean isDeclined();

	public boolean isError();

	/**
	 * Good means not a quick response and a ProcStatus of 0. isError is its negation.
	 */
	public boolean isGood();

	public boolean isQuickResponse();
}
