/*
 * Builds parameter maps for three achievement requests: a list, a remaining-achievement list, and
 * an achievement update. Each map is handed to InternalAccessor's httpRequest with its own integer
 * code. Every map carries the current user key from InternalAccessor and the channel id from
 * GameCenter.getGameId alongside the caller's values. paramMap is replaced on every call, so an
 * instance holds only the latest request's parameters.
 */
package com.skt.gamecenter.common;

import com.skt.gamecenter.GameCenter;
import com.skt.gamecenter.InternalAccessor;
import com.skt.gamecenter.log.Log;
import com.skt.gamecenter.net.ClientReceiver;

import java.util.HashMap;

public class AchievementDao {

	private HashMap<String, String> paramMap;

	/**
	 * size, index and sort travel under the keys count, page and order, and userId is sent under
	 * friendId; the request goes out with code 34.
	 */
	public void getAchievementList(ClientReceiver receiver, String size, String index, String sort, String gameId, String userId)
	{
		Log.i("GameCenter_Game_API", "[AchivementDao.getAchievementList]");
		
		paramMap = new HashMap<String, String>();
		paramMap.put("userKey", InternalAccessor.R().getUserKey());
		paramMap.put("count", size);
		paramMap.put("page", index);
		paramMap.put("order", sort);
		paramMap.put("gameId", gameId);
		paramMap.put("friendId", userId);
		paramMap.put("channelID", GameCenter.getGameId());

		InternalAccessor.R().httpRequest(receiver, 34, paramMap);
		
	}
	
	/**
	 * Uses the same keys as getAchievementList minus friendId, and request code 35 instead of 34.
	 */
	public void getRestAchievementList(ClientReceiver receiver, String size, String index, String sort, String gameId)
	{
		Log.i("GameCenter_Game_API", "[AchivementDao.getRestAchievementList]");
		
		paramMap = new HashMap<String, String>();
		paramMap.put("userKey", InternalAccessor.R().getUserKey());
		paramMap.put("count", size);
		paramMap.put("page", index);
		paramMap.put("order", sort);
		paramMap.put("gameId", gameId);
		paramMap.put("channelID", GameCenter.getGameId());

		InternalAccessor.R().httpRequest(receiver, 35, paramMap);
		
	}

	
	public void setAchievement(ClientReceiver receiver, String gameId, String achivementId, String point)
	{
		Log.i("GameCenter_Game_API", "[AchivementDao.setAchievement]");
		
		paramMap = new HashMap<String, String>();
		paramMap.put("userKey", InternalAccessor.R().getUserKey());
		paramMap.put("gameId", gameId);
		paramMap.put("achievementId", achivementId);
		paramMap.put("achievementPoint", point);
		paramMap.put("channelID", GameCenter.getGameId());
		InternalAccessor.R().httpRequest(receiver, 36, paramMap);
	}

}
