package com.skt.gamecenter.common;

import com.skt.gamecenter.GameCenter;
import com.skt.gamecenter.InternalAccessor;
import com.skt.gamecenter.log.Log;
import com.skt.gamecenter.net.ClientReceiver;

import java.util.HashMap;

/**
 * The paramMap belongs to the instance and is replaced on every call. Request
 * ids 3 and 4 select the httpRequest type.
 */
public class MyDao {

	private HashMap<String, String> paramMap;
	
	/*
	 * 설명 : 게임센터 커뮤니티앱에서 정의해놓은 공용미션 리스트를 읽어온다.
	 * @param count : 한번에 가져와야 하는 정보의 개수
	 * @param page : 현재 가져와야 하는 페이지 번호
	 * @param order: 정렬조건
	 */
	public void getCommonImageList(ClientReceiver clientReceiver, String count, String page, String order) {
		Log.i("GameCenter_Game_API", "[MyDao.getCommonImageList]");
		
		paramMap = new HashMap<String, String>();
		// userKey is whatever a prior login stored, and it may be null if the user is not logged
		// in.
		paramMap.put("userKey", InternalAccessor.R().getUserKey());
		paramMap.put("count", count);
		paramMap.put("page", page);
		paramMap.put("order", order);
		paramMap.put("channelID", GameCenter.getGameId());
		InternalAccessor.R().httpRequest(clientReceiver, 3, paramMap);
	}
	
	/*
	 * 설명 : 게임센터 커뮤니티앱에서 회원이 수행한 미션 리스트 읽어온다.
	 * @param count : 한번에 가져와야 하는 정보의 개수
	 * @param page : 현재 가져와야 하는 페이지 번호
	 * @param order: 정렬조건
	 */
	public void getRewardImageList(ClientReceiver clientReceiver, String count, String page, String order){
		Log.i("GameCenter_Game_API", "[MyDao.getRewardImageList] ");
		
		paramMap = new HashMap<String, String>();
		paramMap.put("userKey", InternalAccessor.R().getUserKey());
		paramMap.put("count", count);
		paramMap.put("page", page);
		paramMap.put("order", order);
		paramMap.put("channelID", GameCenter.getGameId());
		InternalAccessor.R().httpRequest(clientReceiver, 4, paramMap);
	}
	
}
