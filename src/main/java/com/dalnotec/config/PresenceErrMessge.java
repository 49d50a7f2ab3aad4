/*
 * Turns a presence error code string into readable text: "0" gives an empty message, "1" and "2"
 * give named errors, and anything else gives "etc error".
 */
package com.dalnotec.config;

public class PresenceErrMessge {
	
	private static String PS_SUC = "0";
	private static String PS_ERR_NOT_AUTH = "1";
	private static String PS_ERR_NOT_CONNECT = "2";

	
	/**
	 * errCode must not be null, because equals is called on it.
	 */
	public static String getMessage(String errCode){
		String msg = "";
		
		if(errCode.equals(PS_SUC)){
			msg = "";
		}else if(errCode.equals(PS_ERR_NOT_AUTH)){
			msg = "not-authorized";
		}else if(errCode.equals(PS_ERR_NOT_CONNECT)){
			msg = "can't connect to server";
		}else{
			msg = "etc error";
		}
		return msg;
	}
	

}
