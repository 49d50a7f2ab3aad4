package com.skt.gamecenter.common;

import com.skt.gamecenter.exception.ErrorCode;
import com.skt.gamecenter.exception.IllegalArgumentException;
import com.skt.gamecenter.net.ClientReceiver;
import com.skt.gamecenter.util.StringUtility;

/**
 * 친구관리 서비스 비즈니스 로직 담당
 * 
 */
public class FriendManager {
	
	/**
	 * Holds a fresh FriendDao only for the length of one call; every method builds it, uses it and
	 * sets it back to null in a finally block, so nothing carries over between calls. The methods
	 * are synchronized, so threads using the same manager never share the field.
	 */
	private FriendDao dao = null;
	
	/**
	 * 친구목록
	 * @param receiver
	 * @param count
	 * @param page
	 * @param order
	 * @param gameId
	 * @param friendId
	 * @param presence
	 * @throws IllegalArgumentException
	 */
	public synchronized void getFriendListForInviteWithGameInfo(ClientReceiver receiver, String count, String page, String order, String gameId, String friendId, String presence) throws IllegalArgumentException {
		// Paging needs count, page and order all present; gameId, friendId and presence are passed
		// through unchecked and may be null or empty.
		if ( StringUtility.isEmpty(count) || StringUtility.isEmpty(page) || StringUtility.isEmpty(order) ) {
			// Error code "2000" with "Parameter Invalid." is the shared rejection for every
			// missing-argument case in this class.
			throw new IllegalArgumentException(ErrorCode.ERR_SERVER_PARAMETER_ERR_CODE, ErrorCode.ERR_SERVER_PARAMETER_ERR_MESG);
		}
		try {
			dao = new FriendDao();
			dao.getFriendListForInviteWithGameInfo(receiver, count, page, order, gameId, friendId, presence);
		} finally {
			// Runs whether or not the DAO call throws, so a failed request still drops the
			// reference.
			dao = null;
		}
	}
	
	/**
	 * 친구목록
	 * @param receiver
	 * @param count
	 * @param page
	 * @param order
	 * @param gameId
	 * @param friendId
	 * @param presence
	 * @throws IllegalArgumentException
	 */
	public synchronized void getFriendList(ClientReceiver receiver, String count, String page, String order, String gameId, String friendId, String presence) throws IllegalArgumentException {
		// Same rule as the invite list: count, page and order are required, the other filters are
		// optional.
		if ( StringUtility.isEmpty(count) || StringUtility.isEmpty(page) || StringUtility.isEmpty(order) ) {
			throw new IllegalArgumentException(ErrorCode.ERR_SERVER_PARAMETER_ERR_CODE, ErrorCode.ERR_SERVER_PARAMETER_ERR_MESG);
		}
		try {
			dao = new FriendDao();
			dao.getFriendList(receiver, count, page, order, gameId, friendId, presence);
		} finally {
			dao = null;
		}
	}
	
	/**
	 * 친구초대
	 * @param receiver
	 * @param platform
	 * @param friendId
	 * @param friendNickname
	 * @param friendEmail
	 * @param friendMdn
	 * @param friendName
	 * @param gameID
	 * @param gameNAME
	 * @throws IllegalArgumentException
	 */
	public synchronized void inviteFriend(ClientReceiver receiver, String platform, String friendId, String friendNickname, String friendEmail, String friendMdn, String friendName, String gameID, String gameNAME) throws IllegalArgumentException {
		// platform is checked first because every later branch calls platform.equals, which would
		// throw on null.
		if ( StringUtility.isEmpty(platform) ) {
			throw new IllegalArgumentException(ErrorCode.ERR_SERVER_PARAMETER_ERR_CODE, ErrorCode.ERR_SERVER_PARAMETER_ERR_MESG);
		}
		// Platform "1" accepts either a friend id or a nickname; only both empty is rejected.
		if ( platform.equals("1") ) {
			if ( StringUtility.isEmpty(friendId) && StringUtility.isEmpty(friendNickname) ) {
				throw new IllegalArgumentException(ErrorCode.ERR_SERVER_PARAMETER_ERR_CODE, ErrorCode.ERR_SERVER_PARAMETER_ERR_MESG);
			}
		}
		// Platform "2" needs a phone number or a friend id.
		if ( platform.equals("2") ) {
			if ( StringUtility.isEmpty(friendMdn) && StringUtility.isEmpty(friendId) ) {
				throw new IllegalArgumentException(ErrorCode.ERR_SERVER_PARAMETER_ERR_CODE, ErrorCode.ERR_SERVER_PARAMETER_ERR_MESG);
			}			
		}
		// Platforms "3", "5" and "6" share one rule: an email or a friend id must be given.
		if ( platform.equals("3") ) {
			if ( StringUtility.isEmpty(friendEmail) && StringUtility.isEmpty(friendId) ) {
				throw new IllegalArgumentException(ErrorCode.ERR_SERVER_PARAMETER_ERR_CODE, ErrorCode.ERR_SERVER_PARAMETER_ERR_MESG);
			}
		}
		if ( platform.equals("5") ) {
			if ( StringUtility.isEmpty(friendEmail) && StringUtility.isEmpty(friendId) ) {
				throw new IllegalArgumentException(ErrorCode.ERR_SERVER_PARAMETER_ERR_CODE, ErrorCode.ERR_SERVER_PARAMETER_ERR_MESG);
			}
		}
		if ( platform.equals("6") ) {
			if ( StringUtility.isEmpty(friendEmail) && StringUtility.isEmpty(friendId) ) {
				throw new IllegalArgumentException(ErrorCode.ERR_SERVER_PARAMETER_ERR_CODE, ErrorCode.ERR_SERVER_PARAMETER_ERR_MESG);
			}
		}

		// Any other platform value, for example "4", passes with no identity check and goes
		// straight to the DAO.
		try {
			dao = new FriendDao();
			dao.inviteFriend(receiver, platform, friendId, friendNickname, friendEmail, friendMdn, friendName, gameID, gameNAME);
		} finally {
			dao = null;
		}
	}
	
	/**
	 * 친구승인
	 * @param receiver
	 * @param friendId
	 * @throws IllegalArgumentException
	 */
	public synchronized void acceptFriend(ClientReceiver receiver,  String friendId) throws IllegalArgumentException {
		// Accept, reject, block, remove and clear-block all need a non-empty target id and nothing
		// else.
		if ( StringUtility.isEmpty(friendId) ) {
			throw new IllegalArgumentException(ErrorCode.ERR_SERVER_PARAMETER_ERR_CODE, ErrorCode.ERR_SERVER_PARAMETER_ERR_MESG);
		}
		try {
			dao = new FriendDao();
			dao.acceptFriend(receiver, friendId);
		} finally {
			dao = null;
		}
	}
	
	/**
	 * 친구거절
	 * @param receiver
	 * @param friendId
	 * @throws IllegalArgumentException
	 */
	public synchronized void rejectFriend(ClientReceiver receiver,  String friendId) throws IllegalArgumentException {
		if ( StringUtility.isEmpty(friendId) ) {
			throw new IllegalArgumentException(ErrorCode.ERR_SERVER_PARAMETER_ERR_CODE, ErrorCode.ERR_SERVER_PARAMETER_ERR_MESG);
		}
		try {
			dao = new FriendDao();
			dao.rejectFriend(receiver, friendId);
		} finally {
			dao = null;
		}
	}
	
	/**
	 * 친구차단
	 * @param receiver
	 * @param blockId
	 * @throws IllegalArgumentException
	 */
	public synchronized void blockFriend(ClientReceiver receiver,  String blockId) throws IllegalArgumentException {
		if ( StringUtility.isEmpty(blockId) ) {
			throw new IllegalArgumentException(ErrorCode.ERR_SERVER_PARAMETER_ERR_CODE, ErrorCode.ERR_SERVER_PARAMETER_ERR_MESG);
		}
		try {
			dao = new FriendDao();
			dao.blockFriend(receiver, blockId);
		} finally {
			dao = null;
		}
	}
	
	/**
	 * 친구삭제
	 * @param receiver
	 * @param friendId
	 * @throws IllegalArgumentException
	 */
	public synchronized void removeFriend(ClientReceiver receiver,  String friendId) throws IllegalArgumentException {
		if ( StringUtility.isEmpty(friendId) ) {
			throw new IllegalArgumentException(ErrorCode.ERR_SERVER_PARAMETER_ERR_CODE, ErrorCode.ERR_SERVER_PARAMETER_ERR_MESG);
		}
		try {
			dao = new FriendDao();
			dao.removeFriend(receiver, friendId);
		} finally {
			dao = null;
		}
	}
	
	/**
	 * 보낸초대목록
	 * @param receiver
	 * @param count
	 * @param page
	 * @param order
	 * @throws IllegalArgumentException
	 */
	public synchronized void getSendInvitationList(ClientReceiver receiver, String count, String page, String order) throws IllegalArgumentException {
		// Sent, received and block lists share the paging rule: count, page and order must all be
		// non-empty.
		if ( StringUtility.isEmpty(count) || StringUtility.isEmpty(page) || StringUtility.isEmpty(order) ) {
			throw new IllegalArgumentException(ErrorCode.ERR_SERVER_PARAMETER_ERR_CODE, ErrorCode.ERR_SERVER_PARAMETER_ERR_MESG);
		}
		try {
			dao = new FriendDao();
			dao.getSendInvitationList(receiver, count, page, order);
		} finally {
			dao = null;
		}
	}
	
	/**
	 * 받은초대목록
	 * @param receiver
	 * @param count
	 * @param page
	 * @param order
	 * @throws IllegalArgumentException
	 */
	public synchronized void getReceiveInvitationList(ClientReceiver receiver, String count, String page, String order) throws IllegalArgumentException {
		if ( StringUtility.isEmpty(count) || StringUtility.isEmpty(page) || StringUtility.isEmpty(order) ) {
			throw new IllegalArgumentException(ErrorCode.ERR_SERVER_PARAMETER_ERR_CODE, ErrorCode.ERR_SERVER_PARAMETER_ERR_MESG);
		}
		try {
			dao = new FriendDao();
			dao.getReceiveInvitationList(receiver, count, page, order);
		} finally {
			dao = null;
		}
	}
	
	/**
	 * 이동통신 친구 목록
	 * @param receiver
	 * @param sortID
	 * @throws IllegalArgumentException
	 */
	public synchronized void getPhonebookFriendList(ClientReceiver receiver, String sortID) throws IllegalArgumentException {
		// No validation here; sortID may be null or empty and is handed to the DAO as is.
		try {
			dao = new FriendDao();
			dao.getPhonebookFriendList(receiver, sortID);
		} finally {
			dao = null;
		}
	}
	
	/**
	 * 네이트 친구 목록
	 * @param receiver
	 * @throws IllegalArgumentException
	 */
	public synchronized void getNateFriendList(ClientReceiver receiver) throws IllegalArgumentException {
		try {
			dao = new FriendDao();
			// Called on the class, not on dao, so the instance built just above is not used by
			// this call.
			FriendDao.getNateFriendList(receiver);
		} finally {
			dao = null;
		}
	}
    /**
	 * 페이스북 친구 목록
	 * @param receiver
	 * @throws IllegalArgumentException
	 */
	public synchronized void getFacebookFriendList(ClientReceiver receiver) throws IllegalArgumentException {
		try {
			dao = new FriendDao();
			// Also a class-level call; the Facebook and Twitter lists take no checked arguments.
			FriendDao.getFacebookListSub(receiver);
		} finally {
			dao = null;
		}
	}
        /**
	 * 트위터 친구 목록
	 * @param receiver
	 * @param data
	 * @throws IllegalArgumentException
	 */
	public synchronized void getTwitterFriendList(ClientReceiver receiver,String data) throws IllegalArgumentException {
		try {
			dao = new FriendDao();
			FriendDao.getTwitterListSub(receiver, data);
		} finally {
			dao = null;
		}
	}
	/**
	 * 차단친구목록
	 * @param receiver
	 * @param count
	 * @param page
	 * @param order
	 * @throws IllegalArgumentException
	 */
	public synchronized void getBlockList(ClientReceiver receiver, String count, String page, String order) throws IllegalArgumentException {
		if ( StringUtility.isEmpty(count) || StringUtility.isEmpty(page) || StringUtility.isEmpty(order) ) {
			throw new IllegalArgumentException(ErrorCode.ERR_SERVER_PARAMETER_ERR_CODE, ErrorCode.ERR_SERVER_PARAMETER_ERR_MESG);
		}
		try {
			dao = new FriendDao();
			dao.getBlockList(receiver, count, page, order);
		} finally {
			dao = null;
		}
	}
	
	/**
	 * 블럭해제
	 * @param receiver
	 * @param blockID
	 * @throws IllegalArgumentException
	 */
	public synchronized void clearBlock(ClientReceiver receiver, String blockID) throws IllegalArgumentException {
		if ( StringUtility.isEmpty(blockID) ) {
			throw new IllegalArgumentException(ErrorCode.ERR_SERVER_PARAMETER_ERR_CODE, ErrorCode.ERR_SERVER_PARAMETER_ERR_MESG);
		}
		
		try {
			dao = new FriendDao();
			dao.clearBlock(receiver, blockID);
		} finally {
			dao = null;
		}
	}
	
	/**
	 * 별명 검색
	 * @param receiver
	 * @param nickname
	 * @throws IllegalArgumentException
	 */
	public synchronized void searchNicknameList(ClientReceiver receiver,String nickname) throws IllegalArgumentException {
		// An empty nickname is rejected, so a search always has a term.
		if ( StringUtility.isEmpty(nickname) ) {
			throw new IllegalArgumentException(ErrorCode.ERR_SERVER_PARAMETER_ERR_CODE, ErrorCode.ERR_SERVER_PARAMETER_ERR_MESG);
		}
		
		try {
			dao = new FriendDao();
			dao.searchNicknameList(receiver, nickname);
		} finally {
			dao = null;
		}
	}
	
	/**
	 * 초대 갯수
	 * @param receiver
	 * @throws IllegalArgumentException
	 */
	public synchronized void getInvitationCount(ClientReceiver receiver) throws IllegalArgumentException {
		// Takes no arguments beyond the receiver, so there is nothing to validate.
		try {
			dao = new FriendDao();
			dao.getInvitationCount(receiver);
		} finally {
			dao = null;
		}
	}
	
	/**
	 * 추천 게임
	 * @param receiver
	 * @param gameId
	 * @param gameName
	 * @param friendName
	 * @param friendEmail
	 * @param friendMdn
	 * @throws IllegalArgumentException
	 */
	public synchronized void recommendGame(ClientReceiver receiver, String gameId, String gameName, String friendName, String friendEmail, String friendMdn) throws IllegalArgumentException {
		// gameId, gameName and friendName are all required, and at least one contact, email or
		// phone, must be present.
		if ( StringUtility.isEmpty(gameId) || StringUtility.isEmpty(gameName) || StringUtility.isEmpty(friendName) ) {
			throw new IllegalArgumentException(ErrorCode.ERR_SERVER_PARAMETER_ERR_CODE, ErrorCode.ERR_SERVER_PARAMETER_ERR_MESG);
		}
		if ( StringUtility.isEmpty(friendEmail) && StringUtility.isEmpty(friendMdn) ) {
			throw new IllegalArgumentException(ErrorCode.ERR_SERVER_PARAMETER_ERR_CODE, ErrorCode.ERR_SERVER_PARAMETER_ERR_MESG);
		}
		
		try {
			dao = new FriendDao();
			dao.recommendGame(receiver, gameId, gameName, friendName, friendEmail, friendMdn);
		} finally {
			dao = null;
		}
	}
	
}
