package com.skt.gamecenter.exception;

/**
 * basic exception SKT Game Center
 *
 */
public class IllegalArgumentException extends Exception {
	private static final long serialVersionUID = 1L;

	protected String errorCode;
	protected String additionalExceptionMessage = null;
	
    public IllegalArgumentException(String s) {
        super(s);
        // The first argument is treated as the error code. With this constructor it is also the
        // whole message.
        errorCode = s;
    }
    
    public IllegalArgumentException(String s, String e)
    {
        // The message becomes "s : e", for example "2000 : name", while errorCode keeps only
        // "2000". That way callers can still match the bare code.
        super(s+" : "+e);
        additionalExceptionMessage = e;
        errorCode = s;
    }

    public IllegalArgumentException(String s, Throwable throwable) {
        super(s, throwable);
        // The cause goes to Exception, and the additional message stays null.
        errorCode = s;
    }

    /**
     * 에러 코드와 함께 전달된 추가 메시지를 반환한다.
     * @return 추가 메시지. 없으면 null.
     */
	public String getAdditionalExceptionMessage() {
		return additionalExceptionMessage;
	}

	/**
	 * Returns the first constructor argument exactly as passed, and null if null was passed.
	 */
	public String getErrorCode() {
		return errorCode;
	}
}
