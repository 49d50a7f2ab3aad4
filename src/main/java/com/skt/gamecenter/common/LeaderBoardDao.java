/*
 * Sends leaderboard requests: each method fills a new map with the user key, the game id and the
 * caller's values, adds the channel from GameCenter.getGameId() and passes the map to httpRequest
 * with its request number, and the reply goes to the given receiver.
 */
package com.skt.gamecenter.common;

import com.skt.gamecenter.ConfigData;
import com.skt.gamecenter.GameCenter;
import com.skt.gamecenter.InternalAccessor;
import com.skt.gamecenter.log.Log;
import com.skt.gamecenter.net.ClientReceiver;

import java.util.HashMap;

public class LeaderBoardDao {
	/**
	 * Map of this instance, replaced on each call.
	 */
	private HashMap<String, String> paramMap = null;
	
	/**
	 * friendId goes into the map as given, even when empty, because LeaderBoardManager checks only
	 * gameId before calling here.
	 */
	public void getLeaderboardRankList(ClientReceiver receiver, String gameId, String friendId) {		
		Log.i("GameCenter_Game_API", "[LeaderBoardDao.getLeaderboardRankList] friendId : "+friendId);
		paramMap = new HashMap<String, String>();
		paramMap.put("userKey", InternalAccessor.R().getUserKey());
		paramMap.put("gameId", gameId);
		paramMap.put("friendId", friendId);
		paramMap.put("channelID", GameCenter.getGameId());
		
		InternalAccessor.R().httpRequest(receiver, 38, paramMap);
	}
	
	/**
	 * versionCode comes from ConfigData.LIB_VERSION_NUMBER, not from the caller.
	 */
	public void setPoint(ClientReceiver receiver, String gameId, String leaderboardId, String point, String displayPoint){
		Log.i("GameCenter_Game_API", "[LeaderBoardDao.setPoint] ");
		paramMap =new HashMap<String, String>();
		paramMap.put("userKey", InternalAccessor.R().getUserKey());
		paramMap.put("gameId", gameId);
		paramMap.put("leaderboardId", leaderboardId);
		paramMap.put("versionCode", ConfigData.LIB_VERSION_NUMBER);
		paramMap.put("point", point);
		paramMap.put("channelID", GameCenter.getGameId());
		paramMap.put("displayPoint",displayPoint);
		
		InternalAccessor.R().httpRequest(receiver, 40, paramMap);
	}
}
