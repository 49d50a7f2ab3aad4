package com.skt.gamecenter.net;

import com.skt.gamecenter.GameCenter;
import com.skt.gamecenter.InternalAccessor;

/**
 * 패키지 : com.skt.gamecenter.net
 * 설 명 : 요청 인덱스별 method 이름과 요청 URL
 */
public class Packet {

	/** 요청 인덱스 i 의 method 이름 (45 는 쓰이지 않음) */
	public static final String[] IF_METHOD_NAME = {
		"createAccount",			// 0
		"getUserInfo",				// 1
		"setUserInfo",				// 2
		"getCommonImageList",		// 3
		"getRewardImageList",		// 4
		"getClause",				// 5
		"findPassword",				// 6
		"removeAccount",			// 7
		"getNationList",			// 8
		"uploadAlbumImage",			// 9
		"migrateUser",				// 10
		"addNickName",				// 11
		"getNickNameList",			// 12
		"tstoreFindMbrIdOrPwd",		// 13
		"getAccountIdList",			// 14
		"getFriendList",			// 15
		"inviteFriend",				// 16
		"acceptFriend",				// 17
		"rejectFriend",				// 18
		"blockFriend",				// 19
		"removeFriend",				// 20
		"getSendInvitationList",	// 21
		"getReceiveInvitationList",	// 22
		"getPhonebookFriendList2",	// 23
		"getNateCyFriendList2",		// 24
		"getBlockList",				// 25
		"clearBlock",				// 26
		"searchNicknameList",		// 27
		"getInvitationCount",		// 28
		"recommendGame",			// 29
		"getTwitterFriendList2",	// 30
		"getFacebookFriendList2",	// 31
		"getUserGameList",			// 32
		"getRestGameList",			// 33
		"getAchievementList",		// 34
		"getRestAchievementList",	// 35
		"setAchievement",			// 36
		"getRankList",				// 37
		"getLeaderboardRankList",	// 38
		"getGameRankList",			// 39
		"setPoint",					// 40
		"uploadSavefile",			// 41
		"downloadSavefile",			// 42
		"getVersion",				// 43
		"getGameInfo",				// 44
		null,						// 45
		"getBannerList",			// 46
		"getUACD",					// 47
	};

	/** 개발 서버 */
	private static final String SERVER_DEV = "http://203.0.113.10";
	/** 상용 서버 */
	private static final String SERVER_REAL = "http://gameserver.example";

	/**
	 * 요청 인덱스의 URL. 서버는 GameCenterInternal.getServer() (1 개발, 2 상용) 로 고르고,
	 * 시스템 속성 gamecenter.server 가 있으면 그 주소를 쓴다.
	 */
	public static String sendParameterBuilder(int reqIndex) {
		// Any server value other than GAMECENTER_DEV picks the real server.
		String server = InternalAccessor.R().getServer() == GameCenter.GAMECENTER_DEV ? SERVER_DEV : SERVER_REAL;
		// The system property wins over both servers. For example, index 37 gives
		// <server>/gc/getRankList. An index outside 0..47 throws ArrayIndexOutOfBoundsException.
		return System.getProperty("gamecenter.server", server) + "/gc/" + IF_METHOD_NAME[reqIndex];
	}
}
