/*
 * Checked exception for access in an invalid state; its constructors take a message, a message
 * joined to detail with " : ", or a cause.
 */
package com.skt.gamecenter.exception;

/**
 * invalid status access exception
 *
 */
public class IllegalAccessException extends Exception {
	private static final long serialVersionUID = 1L;

    public IllegalAccessException(String s) {
        super(s);
    }
    
    public IllegalAccessException(String s, String e)
    {
        super(s+" : "+e);
    }

    public IllegalAccessException(String s, Throwable throwable) {
        super(s, throwable);
    }
}
