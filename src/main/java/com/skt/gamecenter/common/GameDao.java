package com.skt.gamecenter.common;

import android.os.Build;
import android.util.DisplayMetrics;

import com.skt.gamecenter.GameCenter;
import com.skt.gamecenter.InternalAccessor;
import com.skt.gamecenter.log.Log;
import com.skt.gamecenter.net.ClientReceiver;
import com.skt.gamecenter.util.StringUtility;
import com.skt.gamecenter.util.UAProfileDatas;
import com.skt.gamecenter.util.Utility;

import java.util.HashMap;

/**
 * 게임 관리 관련 정보 Data Access Object
 *
 */
public class GameDao {
	/**
	 * Each GameDao has its own map, which each method replaces with a new map before filling it;
	 * the managers build a new GameDao for every call. getVersion, getGameInfo and getBannerList
	 * use a local map instead.
	 */
	private HashMap<String, String> paramMap = null;
	
	/**
	 * 사용자 게임목록 
	 * @param receiver
	 * @param count
	 * @param page
	 * @param order 
	 * @param gameID
	 * @param userInfo
	 */
	public void getUserGameList(ClientReceiver receiver, String count, String page, String order, String gameID, String userInfo) {
		Log.i("GameCenter_Game_API", "[GameDao.getUserGameList] ");

		paramMap = new HashMap<String, String>();
		paramMap.put("userKey", InternalAccessor.R().getUserKey());
		paramMap.put("count", count);
		paramMap.put("page", page);
		paramMap.put("order", order);
		
		// gameId is added only when non-empty, so the server sees no key rather than an empty
		// value.
		if(!StringUtility.isEmpty(gameID)) {
			paramMap.put("gameId", gameID);
		}
		paramMap.put("channelID", GameCenter.getGameId());
		paramMap.put("userInfo", userInfo);
		
		// The second argument picks the request type; each DAO method uses its own fixed number.
		InternalAccessor.R().httpRequest(receiver, 32, paramMap);
	}
	
	/**
	 * 미설치게임목록
	 * @param receiver
	 * @param count
	 * @param page
	 * @param order
	 */
	public void getRestGameList(ClientReceiver receiver, String count, String page, String order) {
		Log.i("GameCenter_Game_API", "[GameDao.getRestGameList]");

		paramMap = new HashMap<String, String>();
		paramMap.put("userKey", InternalAccessor.R().getUserKey());
		paramMap.put("count", count);
		paramMap.put("page", page);
		paramMap.put("order", order);
		paramMap.put("channelID", GameCenter.getGameId());
		
		InternalAccessor.R().httpRequest(receiver, 33, paramMap);
	}


	public void getRankList(ClientReceiver receiver, String count, String page, String order, String friendId) {
		Log.i("GameCenter_Game_API", "[GameDao.getRankList]");

		paramMap = new HashMap<String, String>();
		paramMap.put("userKey", InternalAccessor.R().getUserKey());
		paramMap.put("count", count);
		paramMap.put("page", page);
		paramMap.put("order", order);
		paramMap.put("friendId", friendId);
		paramMap.put("channelID", GameCenter.getGameId());
		
		
		InternalAccessor.R().httpRequest(receiver, 37, paramMap);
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
	 */
	public void getGameRankList(ClientReceiver receiver, String gameId, String leaderboardId, String searchType, String count, String page, String friendId) {
		Log.i("GameCenter_Game_API", "[GameDao.getGameRankList] ");

		paramMap = new HashMap<String, String>();
		paramMap.put("userKey", InternalAccessor.R().getUserKey());
		paramMap.put("gameId", gameId);
		paramMap.put("leaderboardId", leaderboardId);
		paramMap.put("searchType", searchType);
		paramMap.put("count", count);
		paramMap.put("page", page);
		paramMap.put("friendId", friendId);
		paramMap.put("channelID", GameCenter.getGameId());
		
		// Saves the leaderboard id under the game id before sending, so the stored value reflects
		// this request even if it fails.
		InternalAccessor.R().pref.setPref(gameId, leaderboardId);
		InternalAccessor.R().httpRequest(receiver, 39, paramMap);
	}	

	/**
	 * 게임 저장파일 업로드
	 * @param receiver
	 * @param gameId
	 * @param data
	 */
	public void uploadSavefile(ClientReceiver receiver, String gameId, byte[] data) {
		// Throws if data is null; GameManager.uploadSavefile rejects null before reaching here.
		Log.i("GameCenter_Game_API", "[GameDao.uploadSavefile]  data=" + data.length);

		paramMap = new HashMap<String, String>();
		paramMap.put("userKey", InternalAccessor.R().getUserKey());
		paramMap.put("gameId", gameId);
		// Bytes become text with the platform default charset, so binary save data may not survive
		// the round trip.
		String dataStr = new String(data);
		paramMap.put("saveData", dataStr);
		
		paramMap.put("channelID", GameCenter.getGameId());
		
		InternalAccessor.R().httpRequest(receiver, 41, paramMap);

	}

	/**
	 * 게임 저장파일 다운로드
	 * @param receiver
	 * @param gameId
	 */
	public void downloadSavefile(ClientReceiver receiver, String gameId) {
		Log.i("GameCenter_Game_API", "[GameDao.downloadSavefile]  gameId=" + gameId);
		
		paramMap = new HashMap<String, String>();
		paramMap.put("userKey", InternalAccessor.R().getUserKey());
		paramMap.put("gameId", gameId);
		paramMap.put("channelID", GameCenter.getGameId());
		
		InternalAccessor.R().httpRequest(receiver, 42, paramMap);
		
	}
	
	/**
	 * 최신버전 체크
	 * @param receiver
	 * @param versionName
	 * @param versionCode
	 */
	public void getVersion(ClientReceiver receiver, String versionName, String versionCode) {
		Log.i("GameCenter_Game_API", "[GameDao.getVersion]");

		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("versionName", versionName);
		paramMap.put("versionCode", versionCode);
		paramMap.put("channelID", GameCenter.getGameId());
		
		InternalAccessor.R().httpRequest(receiver, 43, paramMap);
	}
	
	/**
	 * 게임정보 획득
	 * @param receiver
	 * @param gameId
	 */
	public void getGameInfo(ClientReceiver receiver, String gameId) {
		Log.i("GameCenter_Game_API", "[GameDao.getGameInfo]");

		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("userKey", InternalAccessor.R().getUserKey());
		paramMap.put("gameId", gameId);
		paramMap.put("channelID", GameCenter.getGameId());
		
		InternalAccessor.R().httpRequest(receiver, 44, paramMap);	
	}
	
	/**
	 * 배너 정보
	 * @param receiver
	 */
	public void getBannerList(ClientReceiver receiver) {
		Log.i("GameCenter_Game_API", "[GameDao.getBannerList]");

		String ModelCode = Build.MODEL;
		String telecom = null;
		String uacd = null;
		DisplayMetrics dm = Utility.getDisplayMetrics();
		HashMap<String, String> paramMap = new HashMap<String, String>();
		
		// 통신사 구분
		switch (InternalAccessor.R().getMncNumber()) {
		// MNC 5 maps to "1", 6 to "3" and 8 to "2"; any other or no MNC leaves telecom null.
		case 5 : telecom="1"; break;
		case 6 : telecom="3"; break;
		case 8 : telecom="2"; break;
		}
		// 단말코드
		String UAProfile = UAProfileDatas.getUAProfileData();
		// Only a non-empty profile is cut; substring(5, 9) takes four characters and throws if the
		// profile is shorter than 9.
		if(UAProfile.length() > 0) {
			uacd = UAProfile.substring(5, 9);
		}
		// 디스플레이 해상도
		String resolution = dm.widthPixels + "x" + dm.heightPixels;
		// Model번호
		
		paramMap.put("modelNo", ModelCode);
		paramMap.put("telecom", telecom);
		paramMap.put("uacd", uacd);
		paramMap.put("resolution", resolution);
		paramMap.put("channelID", GameCenter.getGameId());
		
		InternalAccessor.R().httpRequest(receiver, 46, paramMap);		
	}
	
}
