package com.skt.gamecenter.exception;

/**
 * general exception SKT Game Center
 *
 */
public class GeneralException extends Exception {
	private static final long serialVersionUID = 1L;

	protected String errorCode;
	protected String additionalExceptionMessage = null;

	/**
	 * The message joins both parts, e.g. ("4007", "1") gives "4007 : 1".
	 */
	public GeneralException(String s, String e) {
		super(s + " : " + e);
		additionalExceptionMessage = e;
		// s is kept as the error code and e as the extra message.
		errorCode = s;
	}

	public String getAdditionalExceptionMessage() {
		return additionalExceptionMessage;
	}

	public String getErrorCode() {
		return errorCode;
	}
}
