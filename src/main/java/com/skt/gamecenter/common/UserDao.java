package com.skt.gamecenter.common;

import android.os.Build;

import com.skt.gamecenter.GameCenter;
import com.skt.gamecenter.GameCenterInternal;
import com.skt.gamecenter.InternalAccessor;
import com.skt.gamecenter.log.Log;
import com.skt.gamecenter.net.ClientReceiver;
import com.skt.gamecenter.util.StringUtility;

import java.util.HashMap;

/**
 * 사용자 인증에 필요한 API 를 호출하기 위한 클래스 입니다.
 * 
 */
public class UserDao {

	/**
	 * Every request method replaces this map with a new one before filling it, so each request
	 * gets its own map object. Each UserDao has its own field; the static getUserInfo uses a
	 * local map.
	 */
	private HashMap<String, String> paramMap;

	/**
	 * 약관에 관한 정보를 제공한다.
	 * 
	 * @param receiver
	 *            핸들러
	 */
	public void getClause(ClientReceiver receiver) {
		Log.i("GameCenter_Game_API", "[UserDao.getClause]");

		String nationalCode = GameCenterInternal.getLocale();

		paramMap = new HashMap<String, String>();
		paramMap.put("lang", nationalCode);
		paramMap.put("channelID", GameCenter.getGameId());

		Log.i("GameCenter_Game_API", "[UserDao.getClause] lang : " + nationalCode);

		// The number passed to httpRequest picks the request type. Each method in this class uses
		// a different one.
		InternalAccessor.R().httpRequest(receiver, 5, paramMap);
	}

	/**
	 * userId로 password 조회를 요청한다.
	 * 
	 * @param receiver
	 *            핸들러
	 * @param userId
	 *            아이디
	 */
	public void findPassword(ClientReceiver receiver, String userId) {
		Log.i("GameCenter_Game_API", "[UserDao.findPassword] userId : " + userId);

		paramMap = new HashMap<String, String>();
		paramMap.put("userId", userId);
		paramMap.put("channelID", GameCenter.getGameId());

		InternalAccessor.R().httpRequest(receiver, 6, paramMap);
	}

	/**
	 * 닉네임을 사용해 계정을 만든다.
	 * 
	 * @param receiver
	 *            핸들러
	 * @param joinType
	 *            가입타입 {"I", "C", "M"}
	 * @param nickname
	 *            계정명
	 * @param tstoreId
	 *            tstoreID
	 * @param tstorePwd
     *            tstorePwd            
	 * @param tstoreEmail
	 *            tstoreEmail
	 * @param nation
	 *            국가 (비어 있으면 단말 locale 사용)
	 * @param sex
	 *            성별
	 * @param birthday
	 *            생일
	 * @param invitationFlag
     *            invitationFlag
	 */

	public void createAccount(ClientReceiver receiver, String joinType, String nickname, String tstoreId, String tstorePwd, String tstoreEmail, String nation, String sex, String birthday, String invitationFlag) {

		Log.i("GameCenter_Game_API", "[UserDao.createAccount] nickname : " + nickname + " tstoreId= " + tstoreId);
		Log.i("GameCenter_Game_API", "[UserDao.createAccount] tstoreEmail : " + tstoreEmail);
		
		String telecom = "";

		// The nation from the caller wins; the device locale is used only when it is null or
		// empty.
		if (StringUtility.isEmpty(nation)) {
			nation = GameCenterInternal.getLocale();
		}

		// MNC 값으로 통신사 코드를 정한다.
		switch (InternalAccessor.R().getMncNumber()) {
		case 5:
			telecom = "1";
			break;
		case 6:
			telecom = "3";
			break;
		case 8:
			telecom = "2";
			break;
		// Any other or no MNC keeps telecom as the empty string, and that empty value is still sent.
		default:
			break;
		}

		paramMap = new HashMap<String, String>();

		// Calling joinType.equals means joinType must not be null. Only "I" sends the T store id,
		// password and email, and only "C" sends mbrNo taken from the stored user key. For "M"
		// neither group is added.
		if (joinType.equals("I")) {
			paramMap.put("tstoreId", tstoreId);
			paramMap.put("tstorePwd", tstorePwd);
			paramMap.put("tstoreEmail", tstoreEmail);
		} else if (joinType.equals("C")) {
			paramMap.put("mbrNo", InternalAccessor.R().getUserKey());
		}

		paramMap.put("joinType", joinType);
		paramMap.put("nickname", nickname);
		paramMap.put("mdn", InternalAccessor.R().getMdn());
		// The logKey value comes from the MAC address; tstoreFindMbrIdOrPwd sends it under the
		// same key.
		paramMap.put("logKey", InternalAccessor.R().getMACAddress());		

		paramMap.put("telecom", telecom);
		paramMap.put("modelCode", Build.MODEL);
		paramMap.put("nation", nation);
		paramMap.put("sex", sex);
		paramMap.put("birthday", birthday);
		paramMap.put("invitationFlag", invitationFlag);
		paramMap.put("channelID", GameCenter.getGameId());
		
		InternalAccessor.R().httpRequest(receiver, 0, paramMap);
	}

	/**
	 * 사용자의 정보를 제공한다.
	 * 
	 * @param receiver
	 *            핸들러
	 */
	public void getUserInfo(ClientReceiver receiver) {
		Log.i("GameCenter_Game_API", "[UserDao.getUserInfo]");

		paramMap = new HashMap<String, String>();
		paramMap.put("userKey", InternalAccessor.R().getUserKey());
		paramMap.put("channelID", GameCenter.getGameId());

		InternalAccessor.R().httpRequest(receiver, 1, paramMap);
	}
	
	
	/**
	 * 사용자의 정보를 핸들러 없이 요청한다.
	 */
	public static void getUserInfo() {
		Log.i("GameCenter_Game_API", "[UserDao.getUserInfo.Internal] ");

		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("userKey", InternalAccessor.R().getUserKey());
		paramMap.put("channelID", GameCenter.getGameId());

		// This sends request type 1, the same one the instance getUserInfo uses, but passes a null
		// receiver.
		InternalAccessor.R().httpRequest(null, 1, paramMap);
	}	

	/**
	 * 사용자의 정보를 설정한다.
	 * 
	 * @param receiver
	 *            핸들러
	 * @param nation
	 *            국가
	 * @param sex
	 *            성별
	 * @param birthday
	 *            생일
	 * @param mdn
	 *            전화번호 (비어 있으면 보내지 않음)
	 * @param imageType
	 *            이미지 타입
	 * @param imageId
	 *            이미지 파일명. 비어 있으면 이미지 정보를 보내지 않음
	 * @param invitationFlag
	 *            초대 메시지 수신 여부
	 * @param comment
	 *            한마디 (비어 있으면 보내지 않음)
	 */
	public void setUserInfo(ClientReceiver receiver, String nation, String sex, String birthday, String mdn, String imageType, String imageId, String invitationFlag, String comment) {
		// Both flags are set before the request is built, so they stay set even if building or
		// sending the request fails.
		InternalAccessor.R().setIsSetUserInfo(true);
		InternalAccessor.R().setObjectData(receiver);

		paramMap = new HashMap<String, String>();
		paramMap.put("userKey", InternalAccessor.R().getUserKey());
		paramMap.put("nation", nation);
		paramMap.put("sex", sex);
		paramMap.put("birthday", birthday);
		paramMap.put("invitationFlag", invitationFlag);

		// imageType is sent only together with a non-empty imageId. An imageType given without
		// imageId is dropped.
		if (!StringUtility.isEmpty(imageId)) {
			paramMap.put("imageType", imageType);
			paramMap.put("imageId", imageId);
		}

		if (!StringUtility.isEmpty(mdn)) {
			paramMap.put("mdn", mdn);
		}

		if (!StringUtility.isEmpty(comment)) {
			paramMap.put("comment", comment);
		}

		paramMap.put("channelID", GameCenter.getGameId());

		InternalAccessor.R().httpRequest(receiver, 2, paramMap);
	}

	/**
	 * 회원탈퇴 로 계정 제거
	 * 
	 * @param receiver
	 *            핸들러
	 * @param removeType
	 *            Delete type.
	 */
	public void removeAccount(ClientReceiver receiver, String removeType) {
		Log.i("GameCenter_Game_API", "[UserDao.removeAccount]");

		paramMap = new HashMap<String, String>();
		paramMap.put("userKey", InternalAccessor.R().getUserKey());
		paramMap.put("removeType", removeType);
		paramMap.put("channelID", GameCenter.getGameId());

		InternalAccessor.R().httpRequest(receiver, 7, paramMap);
	}

	/**
	 * 국가 리스트를 가져온다.
	 * 
	 * @param receiver
	 *            핸들러
	 */
	public void getNationLsit(ClientReceiver receiver) {
		Log.i("GameCenter_Game_API", "[UserDao.getNationLsit] ");

		String nationalCode = GameCenterInternal.getLocale();

		Log.i("GameCenter_Game_API", "[UserDao.getNationLsit] nationalCode = " + nationalCode);

		paramMap = new HashMap<String, String>();
		// The device locale is sent as groupCode; nothing from the caller is used.
		paramMap.put("groupCode", nationalCode);
		paramMap.put("channelID", GameCenter.getGameId());

		InternalAccessor.R().httpRequest(receiver, 8, paramMap);
	}

	/**
	 * 게임센터 계정을 migrate 한다.
	 * 
	 * @param receiver
	 *            핸들러
	 * @param gamecenterId
	 *            게임센터 ID
	 * @param gamecenterPwd
	 *            게임센터 PWD
	 */
	public void migrateUser(ClientReceiver receiver, String gamecenterId, String gamecenterPwd) {
		Log.i("GameCenter_Game_API", "[UserDao.migrateUser] ");

		paramMap = new HashMap<String, String>();
		paramMap.put("userKey", InternalAccessor.R().getUserKey());
		paramMap.put("accountId", gamecenterId);
		paramMap.put("password", gamecenterPwd);
		paramMap.put("channelID", GameCenter.getGameId());

		InternalAccessor.R().httpRequest(receiver, 10, paramMap);
	}

	/**
	 * 닉네임을 추가한다.
	 * 
	 * @param receiver
	 *            핸들러
	 * @param nickName
	 *            닉네임
	 * @param nation
	 *            국가
	 * @param sex
	 *            성별
	 * @param birthday
	 *            생일
	 * @param invitationFlg
	 *            초대 메시지 수신 여부
	 * @param GCID
	 *            GCID
	 */
	public void addNickName(ClientReceiver receiver, String nickName, String nation, String sex, String birthday, String invitationFlg, String GCID) {
		Log.i("GameCenter_Game_API", "[UserDao.addNickName] ");

		paramMap = new HashMap<String, String>();
		paramMap.put("userKey", InternalAccessor.R().getUserKey());
		paramMap.put("nickname", nickName);
		paramMap.put("nation", nation);
		paramMap.put("sex", sex);
		paramMap.put("birthday", birthday);
		// The key is spelled "invitationFlg" here, while createAccount and setUserInfo use
		// "invitationFlag".
		paramMap.put("invitationFlg", invitationFlg);
		// The GCID argument is sent under the key "gameId". channelID still comes from
		// GameCenter.getGameId().
		paramMap.put("gameId", GCID);
		paramMap.put("channelID", GameCenter.getGameId());

		InternalAccessor.R().httpRequest(receiver, 11, paramMap);
	}

	/**
	 * 닉네임 리스트를 가져온다.
	 * 
	 * @param receiver
	 *            핸들러
	 */
	public void getNickNameList(ClientReceiver receiver) {
		Log.i("GameCenter_Game_API", "[UserDao.getNickNameList] ");

		// Unlike the other requests, this one sends no channelID.
		paramMap = new HashMap<String, String>();
		paramMap.put("userKey", InternalAccessor.R().getUserKey());

		InternalAccessor.R().httpRequest(receiver, 12, paramMap);
	}

	/**
	 * tstoreid/tstorepwd 조회를 요청한다.
	 * 
	 * @param receiver
	 *            핸들러
	 * @param findType
	 *            조회 타입 {I: ID 조회, P:PassWord 조회}
	 * @param tstoreId
	 *            tstore ID
	 * @param tstoreEmail
	 *            tstore email
	 */
	public void tstoreFindMbrIdOrPwd(ClientReceiver receiver, String findType, String tstoreId, String tstoreEmail) {
		Log.i("GameCenter_Game_API", "[UserDao.tstoreFindMbrIdOrPwd] tstoreId = " + tstoreId + " tstoreEmail = " + tstoreEmail);

		paramMap = new HashMap<String, String>();
		paramMap.put("findType", findType);
		paramMap.put("tstoreId", tstoreId);
		paramMap.put("tstoreEmail", tstoreEmail);
		paramMap.put("logKey", InternalAccessor.R().getMACAddress());
		paramMap.put("channelID", GameCenter.getGameId());

		InternalAccessor.R().httpRequest(receiver, 13, paramMap);
	}

	/**
	 * 게임 센터에 가입된 accountId 의 list 를 조회하기 위해 server 에 요청한다.
	 * 
	 * @param receiver
	 *            핸들러
	 */
	public void getAccountIdList(ClientReceiver receiver) {
		Log.i("GameCenter_Game_API", "[UserDao.getAccountIdList]");

		paramMap = new HashMap<String, String>();
		paramMap.put("userKey", InternalAccessor.R().getUserKey());
		paramMap.put("mdn", InternalAccessor.R().getMdn());
		paramMap.put("channelID", GameCenter.getGameId());

		InternalAccessor.R().httpRequest(receiver, 14, paramMap);
	}
}
