package com.skt.gamecenter.common;

import com.skt.gamecenter.ConfigData;
import com.skt.gamecenter.exception.ErrorCode;
import com.skt.gamecenter.exception.IllegalArgumentException;
import com.skt.gamecenter.net.ClientReceiver;
import com.skt.gamecenter.util.StringUtility;

/**
 * 게임 관련 서비스 비즈니스 로직 담당
 * 
 * 
 */
public class GameManager {
	
	/**
	 * Like FriendManager, the DAO lives only for one call and is cleared in finally.
	 */
	private GameDao dao = null;
	
	/**
	 * 사용자 게임목록
	 * @param receiver
	 * @param count
	 * @param page
	 * @param order
	 * @param gameId
	 * @param userINFO
	 * @throws IllegalArgumentException
	 */
	public synchronized void getUserGameList(ClientReceiver receiver, String count, String page, String order, String gameId, String userINFO) throws IllegalArgumentException {
		if ( StringUtility.isEmpty(count) || StringUtility.isEmpty(page) || StringUtility.isEmpty(order) ) {
			throw new IllegalArgumentException(ErrorCode.ERR_SERVER_PARAMETER_ERR_CODE, ErrorCode.ERR_SERVER_PARAMETER_ERR_MESG);
		}
		try {
			dao = new GameDao();
			dao.getUserGameList(receiver, count, page, order, gameId, userINFO);
		} finally {
			dao = null;
		}
	}
	
	/**
	 * 사용자 게임목록 - 게임 1개
	 * @param receiver
	 * @param count
	 * @param page
	 * @param order
	 * @param gameID
	 * @throws IllegalArgumentException
	 */
	public synchronized void getUserGame(ClientReceiver receiver, String count, String page, String order, String gameID) throws IllegalArgumentException {
		// Single-game lookup: unlike the list call, gameID is required and userInfo is forced to
		// "Y".
		if ( StringUtility.isEmpty(count) || StringUtility.isEmpty(page) || StringUtility.isEmpty(order) || StringUtility.isEmpty(gameID) ) {
			throw new IllegalArgumentException(ErrorCode.ERR_SERVER_PARAMETER_ERR_CODE, ErrorCode.ERR_SERVER_PARAMETER_ERR_MESG);
		}
		try {
			dao = new GameDao();
			dao.getUserGameList(receiver, count, page, order, gameID, "Y");
		} finally {
			dao = null;
		}
	}
	
	/**
	 * 미설치게임목록
	 * @param receiver
	 * @param count
	 * @param page
	 * @param order
	 * @throws IllegalArgumentException
	 */
	public synchronized void getRestGameList(ClientReceiver receiver, String count, String page, String order) throws IllegalArgumentException {
		// order is not checked here, so an empty order reaches the rest-game request.
		if ( StringUtility.isEmpty(count) || StringUtility.isEmpty(page) ) {
			throw new IllegalArgumentException(ErrorCode.ERR_SERVER_PARAMETER_ERR_CODE, ErrorCode.ERR_SERVER_PARAMETER_ERR_MESG);
		}
		try {
			dao = new GameDao();
			dao.getRestGameList(receiver, count, page, order);
		} finally {
			dao = null;
		}
	}

	/**
	 * 랭킹 목록
	 * @param receiver
	 * @param count
	 * @param page
	 * @param order
	 * @param friendId
	 * @throws IllegalArgumentException
	 */
	public synchronized void getRankList(ClientReceiver receiver, String count, String page, String order, String friendId) throws IllegalArgumentException {
		if ( StringUtility.isEmpty(count) || StringUtility.isEmpty(page) || StringUtility.isEmpty(order) ) {
			throw new IllegalArgumentException(ErrorCode.ERR_SERVER_PARAMETER_ERR_CODE, ErrorCode.ERR_SERVER_PARAMETER_ERR_MESG);
		}
		try {
			dao = new GameDao();
			dao.getRankList(receiver, count, page, order, friendId);
		} finally {
			dao = null;
		}
	}	
	
	/**
	 * 게임 랭킹목록
	 * @param receiver
	 * @param gameId
	 * @param leaderboardId
	 * @param searchType
	 * @param count
	 * @param page
	 * @param friendId
	 * @throws IllegalArgumentException
	 */
	public synchronized void getGameRankList(ClientReceiver receiver, String gameId, String leaderboardId, String searchType, String count, String page, String friendId) throws IllegalArgumentException {
		// count is not checked, but gameId, leaderboardId, searchType and page are.
		if ( StringUtility.isEmpty(gameId) || StringUtility.isEmpty(leaderboardId) || StringUtility.isEmpty(searchType) || StringUtility.isEmpty(page) ) {
			throw new IllegalArgumentException(ErrorCode.ERR_SERVER_PARAMETER_ERR_CODE, ErrorCode.ERR_SERVER_PARAMETER_ERR_MESG);
		}
		try {
			dao = new GameDao();
			dao.getGameRankList(receiver, gameId, leaderboardId, searchType, count, page, friendId);
		} finally {
			dao = null;
		}
	}	
	
	/**
	 * 세이브 파일 업로드
	 * @param receiver
	 * @param gameId
	 * @param data
	 * @throws IllegalArgumentException
	 */
	public synchronized void uploadSavefile(ClientReceiver receiver, String gameId, byte[] data) throws IllegalArgumentException {
		// Empty or missing save data is rejected before the size limit.
		if(StringUtility.isEmpty(gameId) || data==null || data.length<=0) {
			throw new IllegalArgumentException(ErrorCode.ERR_SERVER_PARAMETER_ERR_CODE, ErrorCode.ERR_SERVER_PARAMETER_ERR_MESG);
		}else if(data.length > ConfigData.SAVEDATA_MAX_SIZE) {
			throw new IllegalArgumentException(ErrorCode.ERR_SAVEDATA_EXCEED_CAPACITY_CODE);
		}
		
		try {
			dao = new GameDao();
			dao.uploadSavefile(receiver, gameId, data);
		} finally {
			dao = null;
		}
	}

	/**
	 * 세이브 파일 다운로드
	 * @param receiver
	 * @param gameId
	 * @throws IllegalArgumentException
	 */
	public synchronized void downloadSavefile(ClientReceiver receiver, String gameId) throws IllegalArgumentException {
		if(StringUtility.isEmpty(gameId)) {
			throw new IllegalArgumentException(ErrorCode.ERR_SERVER_PARAMETER_ERR_CODE, ErrorCode.ERR_SERVER_PARAMETER_ERR_MESG);
		}

		try {
			dao = new GameDao();
			dao.downloadSavefile(receiver, gameId);
		} finally {
			dao = null;
		}
	}
	
	/**
	 * 최신버전 체크
	 * @param receiver
	 * @param versionName
	 * @param versionCode
	 * @throws IllegalArgumentException
	 */
	public synchronized void getVersion(ClientReceiver receiver, String versionName, String versionCode) throws IllegalArgumentException {
		// No validation; null version values are sent as they are.
		try {
			dao = new GameDao();
			dao.getVersion(receiver, versionName, versionCode);
		} finally {
			dao = null;
		}
	}
	
	/**
	 * 게임정보 획득
	 * @param receiver
	 * @param gameId
	 * @throws IllegalArgumentException
	 */
	public synchronized void getGameInfo(ClientReceiver receiver, String gameId) throws IllegalArgumentException {
		if(StringUtility.isEmpty(gameId)) {
			throw new IllegalArgumentException(ErrorCode.ERR_SERVER_PARAMETER_ERR_CODE, ErrorCode.ERR_SERVER_PARAMETER_ERR_MESG);
		}
		try {
			dao = new GameDao();
			dao.getGameInfo(receiver, gameId);
		} finally {
			dao = null;
		}
	}

	/**
	 * 배너 정보 획득
	 * @param receiver
	 */
	public synchronized void getBannerList(ClientReceiver receiver) {
		// No arguments to check, only the receiver.
		try {
			dao = new GameDao();
			dao.getBannerList(receiver);
		} finally {
			dao = null;
		}
		
	}
	
}
