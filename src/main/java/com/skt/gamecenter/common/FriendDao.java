/*
 * Sends friend-related server requests and returns results through the given ClientReceiver. Most
 * instance methods fill a fresh paramMap with the caller's values, the user key and the channel
 * id, then pass it to InternalAccessor.R().httpRequest with a per-operation integer code. The
 * static helpers send buddy-list strings held by InternalAccessor. One flow stores the receiver in
 * InternalAccessor's object slot, launches an activity, and later reads the receiver back in
 * getNateFriendListSub. The static mActivity and conf fields are shared by all instances.
 */
package com.skt.gamecenter.common;

import android.app.Activity;
import android.content.Intent;

import com.skcomms.infra.auth.conf.Configuration;
import com.skcomms.infra.auth.conf.ConfigurationFactory;
import com.skt.gamecenter.GameCenter;
import com.skt.gamecenter.GameCenterInternal;
import com.skt.gamecenter.InternalAccessor;
import com.skt.gamecenter.dataset.CurrentUser;
import com.skt.gamecenter.env.DeviceInfo;
import com.skt.gamecenter.log.Log;
import com.skt.gamecenter.net.ClientReceiver;
import com.skt.gamecenter.oauth.NateOnActivity;
import com.skt.gamecenter.oauth.RequestBuddyList;
import com.skt.gamecenter.util.StringUtility;

import java.util.HashMap;

public class FriendDao {

	/**
	 * Rebuilt by each request method, so it only ever holds the most recent request's parameters.
	 */
	private HashMap<String, String> paramMap;

	/**
	 * Static, so it keeps the last Activity seen by inviteFriend across all instances; it changes
	 * only when the accessor's context is an Activity.
	 */
	private static Activity mActivity;

	/**
	 * Reloaded from ConfigurationFactory each time isNateOnLogined runs.
	 */
	private static Configuration conf = null;

	/**
	 * Set only by getPhonebookFriendList, which answers through it when there is no phonebook
	 * data.
	 */
	private ClientReceiver mReceiver;
	
	/**
	 * Shares request code 15 with getFriendList; the two differ only in gameIdExcute, which is N
	 * here and Y there.
	 */
	public void getFriendListForInviteWithGameInfo(ClientReceiver receiver, String size, String index, String sort, String gameId, String friendId, String presence)
	{
		Log.i("GameCenter_Game_API", "[FriendDao.getFriendListForInviteWithGameInfo]");
		
		paramMap = new HashMap<String, String>();
		paramMap.put("userKey", InternalAccessor.R().getUserKey());
		paramMap.put("count", size);
		paramMap.put("page", index);
		paramMap.put("order", sort);
		paramMap.put("gameId", gameId);
		paramMap.put("friendId", friendId);
		paramMap.put("presence", presence);
		paramMap.put("gameIdExcute", "N");
		paramMap.put("channelID", GameCenter.getGameId());

		InternalAccessor.R().httpRequest(receiver, 15, paramMap);
		
	}
	public void getFriendList(ClientReceiver receiver, String size, String index, String sort, String gameId, String friendId, String presence)
	{
		Log.i("GameCenter_Game_API", "[FriendDao.getFriendList]");
		
		paramMap = new HashMap<String, String>();
		paramMap.put("userKey", InternalAccessor.R().getUserKey());
		paramMap.put("count", size);
		paramMap.put("page", index);
		paramMap.put("order", sort);
		paramMap.put("gameId", gameId);
		paramMap.put("friendId", friendId);
		paramMap.put("presence", presence);
		paramMap.put("gameIdExcute", "Y");
		paramMap.put("channelID", GameCenter.getGameId());

		InternalAccessor.R().httpRequest(receiver, 15, paramMap);
		
	}

	/**
	 * When platform is "3" and an email is given, a message is also sent to the friend before the
	 * invite request; the invite request is sent in every case. platform must be non-null, because
	 * equals is called on it.
	 */
	public void inviteFriend(ClientReceiver receiver, String platform, String friendId, String friendNickname, String friendEmail, String friendMdn, String friendName, String gameID, String gameName)
	{
		Log.d("GameCenter_Game_API", "[FriendDao.inviteFriend]" + " platform=" + platform + ", friendId=" + friendId + ", friendNickname=" + friendNickname + ", friendEmail=" + friendEmail + ", friendMdn=" + friendMdn + ", friendName=" + friendName);
		Log.d("GameCenter_Game_API", "[FriendDao.inviteFriend] gameID=" + gameID + ", gameName=" + gameName);
		
		paramMap = new HashMap<String, String>();
		paramMap.put("userKey", InternalAccessor.R().getUserKey());
		paramMap.put("platform", platform);
		paramMap.put("friendId", friendId);
		paramMap.put("friendNickname", friendNickname);
		paramMap.put("friendEmail", friendEmail);
		paramMap.put("friendMdn", friendMdn);
		paramMap.put("friendName", friendName);
		paramMap.put("gameId", gameID);
		paramMap.put("gameName", gameName);
		paramMap.put("channelID", GameCenter.getGameId());

		// N메일 발송
		if(platform.equals("3") && !StringUtility.isEmpty(friendEmail)) {
			if(InternalAccessor.R().getContext() instanceof Activity) {
				mActivity = (Activity) InternalAccessor.R().getContext();
			}
			
			String nowGameName = gameName;
			
			// 현재 게임의 AID
			String nowGameAid = GameCenterInternal.validatePid(InternalAccessor.R().getGameAid());
			
			// Stays empty when there is no current user, which leaves a blank name in the message
			// text.
			String nowNickName = "";

			CurrentUser u = InternalAccessor.R().getCurrentUser(); 
			if(u != null) {					
				// nickName is read as a static field of CurrentUser rather than from u; u is only
				// checked for null.
				nowNickName = CurrentUser.nickName;
			}
			
			// The recipient is a quoted display name, the address in angle brackets and a trailing
			// semicolon; for example, name X and email Y give "X" <Y>;.
			String sMessageReceiver = "\"" + friendName + "\" <" + friendEmail + ">;";
			String sMessageBody = "[T스토어 게임센터]\n" + 
									"\n" +
									"회원님의 친구 " + nowNickName + "님께서 " + "[" + nowGameName + "]을 함께 플레이하고 싶어 합니다.\n" +
									"\n" +
									"게임을 다운로드 받으시려면 아래 주소를 클릭해 주세요.\n" +
									"http://www.tstore.co.kr/userpoc/game/viewProduct.omp?insProdId=" + nowGameAid;

			String sMessageConfirm = "N";

			RequestBuddyList.sendMessage(mActivity, sMessageReceiver, sMessageBody, sMessageConfirm);			
		}
		// N메일 발송 끝		
		
		InternalAccessor.R().httpRequest(receiver, 16, paramMap);
		
	}

	public void acceptFriend(ClientReceiver receiver, String friendId)
	{
		Log.i("GameCenter_Game_API", "[FriendDao.acceptFriend] ");
		
		paramMap = new HashMap<String, String>();
		paramMap.put("userKey", InternalAccessor.R().getUserKey());
		paramMap.put("friendId", friendId);
		paramMap.put("channelID", GameCenter.getGameId());

		InternalAccessor.R().httpRequest(receiver, 17, paramMap);
		
	}

	public void rejectFriend(ClientReceiver receiver, String friendId)
	{
		Log.i("GameCenter_Game_API", "[FriendDao.acceptFriend] userId");
		
		paramMap = new HashMap<String, String>();
		paramMap.put("userKey", InternalAccessor.R().getUserKey());
		paramMap.put("friendId", friendId);
		paramMap.put("channelID", GameCenter.getGameId());

		InternalAccessor.R().httpRequest(receiver, 18, paramMap);
		
	}

	public void blockFriend(ClientReceiver receiver, String blockId)
	{
		Log.i("GameCenter_Game_API", "[FriendDao.blockFriend] ");
		
		paramMap = new HashMap<String, String>();
		paramMap.put("userKey", InternalAccessor.R().getUserKey());
		paramMap.put("blockId", blockId);
		paramMap.put("channelID", GameCenter.getGameId());

		InternalAccessor.R().httpRequest(receiver, 19, paramMap);
		
	}

	public void removeFriend(ClientReceiver receiver, String friendId)
	{
		Log.i("GameCenter_Game_API", "[FriendDao.removeFriend] userId");
		
		paramMap = new HashMap<String, String>();
		paramMap.put("userKey", InternalAccessor.R().getUserKey());
		paramMap.put("friendId", friendId);
		paramMap.put("channelID", GameCenter.getGameId());

		InternalAccessor.R().httpRequest(receiver, 20, paramMap);
	}
	public void getSendInvitationList(ClientReceiver receiver, String size, String index, String sort)
	{
		Log.i("GameCenter_Game_API", "[FriendDao.getSendInvitationList]");
		
		paramMap = new HashMap<String, String>();
		paramMap.put("userKey", InternalAccessor.R().getUserKey());
		paramMap.put("count", size);
		paramMap.put("page", index);
		paramMap.put("order", sort);
		paramMap.put("channelID", GameCenter.getGameId());

		InternalAccessor.R().httpRequest(receiver, 21, paramMap);
		
	}
	
	public void getReceiveInvitationList(ClientReceiver receiver, String size, String index, String sort)
	{
		Log.i("GameCenter_Game_API", "[FriendDao.getReceiveInvitationList]");
		
		paramMap = new HashMap<String, String>();
		paramMap.put("userKey", InternalAccessor.R().getUserKey());
		paramMap.put("count", size);
		paramMap.put("page", index);
		paramMap.put("order", sort);
		paramMap.put("channelID", GameCenter.getGameId());

		InternalAccessor.R().httpRequest(receiver, 22, paramMap);
		
	}
	
	public void getPhonebookFriendList(ClientReceiver Receiver, String sort)
	{
		Log.i("GameCenter_Game_API", "[FriendDao.getPhonebookFriendList]");

		// Kept in a field so that the no-data branch can answer through it.
		mReceiver = Receiver;

		String friendList = DeviceInfo.getJsonPhoneBookListSort(sort);

		// A null JSON string is treated as having no phonebook data.
		if(friendList == null)
		{
			Log.d("GameCenter_Game_API", "[FriendDao.getPhonebookFriendList] PhoneBook is null");
			// With no phonebook, no request is made; the receiver is called directly with code 23,
			// result "5", a message and null data, which is the same code a server reply would
			// carry.
			mReceiver.onResponseData(23,
										"5",
										"Phonebook Is No Data.",
										null);
		}
		else
		{
			// Here the JSON string itself is sent in place of a parameter map.
			InternalAccessor.R().httpRequest(Receiver, 23, friendList);			
		}
		
		
		
	}
	
	/**
	 * Does nothing when InternalAccessor holds no buddy list, so the receiver then gets no
	 * callback at all.
	 */
	public static void getFacebookListSub(ClientReceiver receiver) {
		if( InternalAccessor.R().getBuddyList() != null) {
			Log.i("GameCenter_Game_API", "[FriendDao.getFacebookListSub]");
			InternalAccessor.R().httpRequest(receiver, 31, InternalAccessor.R().getBuddyList());		
		}
	}
	
	/**
	 * data is forwarded unchanged under request code 30, and no null check is made.
	 */
	public static void getTwitterListSub(ClientReceiver receiver, String data) {
		Log.i("GameCenter_Game_API", "[FriendDao.getTwitterListSub]");
		InternalAccessor.R().httpRequest(receiver, 30, data);
	}
	
	public static void getNateFriendList(ClientReceiver receiver) {
		// 토큰 값은 로그에 남기지 않는다.
		Log.i("GameCenter_Game_API", "[FriendDao.getNateFriendList] " + "getNateOnToken = " + (InternalAccessor.R().pref.getNateOnToken() != null ? "****" : "null"));
		Log.i("GameCenter_Game_API", "[FriendDao.getNateFriendList] " + "getNateOnTokenSecret = " + (InternalAccessor.R().pref.getNateOnTokenSecret() != null ? "****" : "null"));
		
		// The receiver is parked in InternalAccessor's shared object slot because the flow
		// continues through the launched activity. getNateFriendListSub reads it back from that
		// slot, so a second call made before then replaces the first receiver.
		InternalAccessor.R().setObjectData(receiver);
		
		Intent intent = new Intent(InternalAccessor.R().getContext(), NateOnActivity.class);
		intent.putExtra("USER_ID", InternalAccessor.R().getUserKey());
		intent.putExtra("NATE_MODE", "0");
		// The intent needs NEW_TASK to start an activity from a context that may not be an
		// Activity; without the flag, such a start fails on Android.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		InternalAccessor.R().submitIntent(intent);				
	}
	
	public static void getNateFriendListSub() {
		Log.i("GameCenter_Game_API", "[FriendDao.getNateFriendListSub]");
		if( InternalAccessor.R().getBuddyList() != null) {
			// This cast assumes the object slot still holds the receiver stored by
			// getNateFriendList.
			ClientReceiver receiver = (ClientReceiver)InternalAccessor.R().getObjectData();
			InternalAccessor.R().httpRequest(receiver, 24, InternalAccessor.R().getBuddyList());
		}
	}
	
	/**
	 * Returns true only when both the access token and its secret are non-null and non-empty; if
	 * either is missing, the result is false.
	 */
	public static boolean isNateOnLogined() {
		conf = ConfigurationFactory.getInstance();
		return (conf.getOAuthAccessToken() != null && !"".equals(conf.getOAuthAccessToken())) &&
				(conf.getOAuthAccessTokenSecret() != null && !"".equals(conf.getOAuthAccessTokenSecret()));
	}
	
	public void getBlockList(ClientReceiver receiver, String count, String page, String order) {
		Log.i("GameCenter_Game_API", "[FriendDao.getBlockList] ");
		paramMap = new HashMap<String, String>();
		paramMap.put("userKey", InternalAccessor.R().getUserKey());
		paramMap.put("count", count);
		paramMap.put("page", page);
		paramMap.put("order", order);
		paramMap.put("channelID", GameCenter.getGameId());

		InternalAccessor.R().httpRequest(receiver, 25, paramMap);
	}
	
	public void clearBlock(ClientReceiver receiver, String blockID) {
		Log.i("GameCenter_Game_API", "[FriendDao.clearBlock]");
		paramMap = new HashMap<String, String>();
		paramMap.put("userKey", InternalAccessor.R().getUserKey());
		paramMap.put("blockId", blockID);
		paramMap.put("channelID", GameCenter.getGameId());

		InternalAccessor.R().httpRequest(receiver, 26, paramMap);
	}
	
	
	public void searchNicknameList(ClientReceiver receiver, String sNickName) {
		Log.i("GameCenter_Game_API", "[FriendDao.searchNicknameList] nickname : " + sNickName);
		paramMap = new HashMap<String, String>();
		paramMap.put("userKey", InternalAccessor.R().getUserKey());
		// Search uses fixed paging, asking for up to 1000 results on page 1 ordered by name.
		paramMap.put("count", "1000");
		paramMap.put("page", "1");
		paramMap.put("order", "name");
		paramMap.put("nickname", sNickName);
		paramMap.put("channelID", GameCenter.getGameId());
		
		InternalAccessor.R().httpRequest(receiver, 27, paramMap);
	}
	
	public void getInvitationCount(ClientReceiver receiver) {
		Log.i("GameCenter_Game_API", "[FriendDao.getInvitationCount] ");
		paramMap = new HashMap<String, String>();
		paramMap.put("userKey", InternalAccessor.R().getUserKey());
		paramMap.put("channelID", GameCenter.getGameId());

		InternalAccessor.R().httpRequest(receiver, 28, paramMap);
	}
	/**
	 * email and mdn are sent under the keys friendEmail and friendMdn, with request code 29.
	 */
	public void recommendGame(ClientReceiver receiver, String gameId, String gameName, String friendName, String email, String mdn)
	{
		Log.i("GameCenter_Game_API", "[FriendListDao.getInvitationCount] ");
		paramMap = new HashMap<String, String>();
		paramMap.put("userKey", InternalAccessor.R().getUserKey());
		paramMap.put("gameId", gameId);
		paramMap.put("gameName", gameName);
		paramMap.put("friendName", friendName);
		paramMap.put("friendEmail", email);
		paramMap.put("friendMdn", mdn);
		paramMap.put("channelID", GameCenter.getGameId());

		InternalAccessor.R().httpRequest(receiver, 29, paramMap);
	}
}
