/*
 * Validates arguments for login and nickname-change requests, then hands each to a fresh LoginDao,
 * which starts a background task and returns. The synchronized methods serialize only the starting
 * of tasks, not their completion. Empty arguments throw the package's IllegalArgumentException
 * with the parameter-error code before any task starts.
 */
package com.skt.gamecenter.common;

import com.skt.gamecenter.exception.ErrorCode;
import com.skt.gamecenter.exception.IllegalArgumentException;
import com.skt.gamecenter.net.ClientReceiver;
import com.skt.gamecenter.util.StringUtility;

public class LoginManager {

	private LoginDao dao;
	
	public LoginManager(){
		dao = null;
	}
	
	/**
	 * ID-less login uses flag "M". Only GCID is required.
	 */
	public synchronized void TstoreAuth(ClientReceiver clientReceiver, String GCID) throws IllegalArgumentException{

		if(StringUtility.isEmpty(GCID)) {
			throw new IllegalArgumentException(ErrorCode.ERR_SERVER_PARAMETER_ERR_CODE, ErrorCode.ERR_SERVER_PARAMETER_ERR_MESG);
		} else {
			try {
				// The dao field is cleared in finally. Because TstoreAuth returns as soon as the
				// task starts, clearing it does not cancel the running login.
				dao = new LoginDao();
				dao.TstoreAuth(clientReceiver, GCID, "M", null, null);
			} finally {
				dao = null;
			}
		}
	}
	
	/**
	 * ID/password login uses flag "I" and requires GCID, id and pw to be non-empty.
	 */
	public synchronized void TstoreAuth(ClientReceiver clientReceiver, String GCID, String id, String pw) throws IllegalArgumentException{

		if(StringUtility.isEmpty(GCID)||StringUtility.isEmpty(id)||StringUtility.isEmpty(pw)) {
			throw new IllegalArgumentException(ErrorCode.ERR_SERVER_PARAMETER_ERR_CODE, ErrorCode.ERR_SERVER_PARAMETER_ERR_MESG);
		} else {
			try {
				dao = new LoginDao();
				dao.TstoreAuth(clientReceiver, GCID, "I", id, pw);
			} finally {
				dao = null;
			}
		}
	}
	
	public synchronized void transNickName(ClientReceiver clientReceiver, String GCID, String id) throws IllegalArgumentException{

		if(StringUtility.isEmpty(GCID)||StringUtility.isEmpty(id)) {
			throw new IllegalArgumentException(ErrorCode.ERR_SERVER_PARAMETER_ERR_CODE, ErrorCode.ERR_SERVER_PARAMETER_ERR_MESG);
		} else {
			try {
				dao = new LoginDao();
				dao.transNickName(clientReceiver, GCID,id);
			} finally {
				dao = null;
			}
		}
	}
	
}
