/*
 * Checks the required arguments and then builds a LeaderBoardDao for a single call; an empty
 * required value throws IllegalArgumentException with the parameter error code, and no request is
 * sent. The methods are synchronized and set dao back to null in finally, so the field never
 * outlives a call.
 */
package com.skt.gamecenter.common;

import com.skt.gamecenter.exception.ErrorCode;
import com.skt.gamecenter.exception.IllegalArgumentException;
import com.skt.gamecenter.net.ClientReceiver;
import com.skt.gamecenter.util.StringUtility;

public class LeaderBoardManager {

private LeaderBoardDao dao = null;
	
public synchronized void getLeaderboardRankList(ClientReceiver receiver, String gameId, String friendId) throws IllegalArgumentException{
	if(StringUtility.isEmpty(gameId)){
		throw new IllegalArgumentException(ErrorCode.ERR_SERVER_PARAMETER_ERR_CODE, ErrorCode.ERR_SERVER_PARAMETER_ERR_MESG);
	}
	
	try{
		dao = new LeaderBoardDao();
		dao.getLeaderboardRankList(receiver, gameId, friendId);
	}finally{
		dao = null;
	}
}
/**
 * gameId, leaderboardId and point must all be non-empty; displayPoint is passed on unchecked.
 */
public synchronized void setPoint(ClientReceiver receiver, String gameId, String leaderboardId, String point, String displayPoint) throws IllegalArgumentException{
	if(StringUtility.isEmpty(gameId)||StringUtility.isEmpty(leaderboardId)||StringUtility.isEmpty(point)){
		throw new IllegalArgumentException(ErrorCode.ERR_SERVER_PARAMETER_ERR_CODE, ErrorCode.ERR_SERVER_PARAMETER_ERR_MESG);
	}
	try{
		dao = new LeaderBoardDao();
		dao.setPoint(receiver, gameId, leaderboardId, point, displayPoint);
	}finally{
		dao=null;
	}
}


}
