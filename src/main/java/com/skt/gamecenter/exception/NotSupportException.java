/*
 * Checked exception for an unsupported operation; its constructors take a message, a message plus
 * detail joined as "s : e", or a cause.
 */
package com.skt.gamecenter.exception;

/**
 * not support exception SKT Game Center
 *
 */
public class NotSupportException extends Exception {
	private static final long serialVersionUID = 1L;

    public NotSupportException(String s) {
        super(s);
    }
    
    public NotSupportException(String s, String e)
    {
        super(s+" : "+e);
    }

    public NotSupportException(String s, Throwable throwable) {
        super(s, throwable);
    }
}
