/*
 * Validates achievement arguments and forwards them to a fresh AchievementDao for each call. Every
 * method is synchronized on the manager instance. When a required string is empty by
 * StringUtility.isEmpty, it throws the SDK's IllegalArgumentException with the server-parameter
 * error code, and no request is made. The dao field is set only inside a call and nulled in
 * finally, so it is null between calls even when the dao throws.
 */
package com.skt.gamecenter.common;

import com.skt.gamecenter.exception.ErrorCode;
import com.skt.gamecenter.net.ClientReceiver;
import com.skt.gamecenter.util.StringUtility;

public class AchievementManager {
	
	private AchievementDao dao = null;
	public synchronized void getAchievementList(ClientReceiver receiver, String size, String index, String sort, String gameId, String userId) 
		throws com.skt.gamecenter.exception.IllegalArgumentException {
		// Only size, index and sort are required here; gameId and userId pass through to the
		// request unchecked.
		if(StringUtility.isEmpty(size) || StringUtility.isEmpty(index) || StringUtility.isEmpty(sort)) {
			throw new com.skt.gamecenter.exception.IllegalArgumentException(ErrorCode.ERR_SERVER_PARAMETER_ERR_CODE, ErrorCode.ERR_SERVER_PARAMETER_ERR_MESG);
		}
		try {
			dao = new AchievementDao();
			dao.getAchievementList(receiver, size, index, sort, gameId, userId);
		} finally {
			dao = null;
		}			
	}
	
	public synchronized void getRestAchievementList(ClientReceiver receiver, String size, String index, String sort, String gameId) 
		throws com.skt.gamecenter.exception.IllegalArgumentException {
		// Unlike getAchievementList, gameId is required here as well.
		if(StringUtility.isEmpty(size) || StringUtility.isEmpty(index) || StringUtility.isEmpty(sort) || StringUtility.isEmpty(gameId)) {
			throw new com.skt.gamecenter.exception.IllegalArgumentException(ErrorCode.ERR_SERVER_PARAMETER_ERR_CODE, ErrorCode.ERR_SERVER_PARAMETER_ERR_MESG);
		}
		try {
			dao = new AchievementDao();
			dao.getRestAchievementList(receiver, size, index, sort, gameId);
		} finally {
			dao = null;
		}			
	}
	
	public synchronized void setAchivement(ClientReceiver receiver, String gameId, String achivementId, String point)
		throws com.skt.gamecenter.exception.IllegalArgumentException {
		if(StringUtility.isEmpty(gameId) || StringUtility.isEmpty(achivementId) || StringUtility.isEmpty(point)) {
			throw new com.skt.gamecenter.exception.IllegalArgumentException(ErrorCode.ERR_SERVER_PARAMETER_ERR_CODE, ErrorCode.ERR_SERVER_PARAMETER_ERR_MESG);
		}
		try {
			dao = new AchievementDao();
			dao.setAchievement(receiver, gameId, achivementId, point);
		} finally {
			dao = null;
		}			
	}
	
}
