/*
 * Keeps the signed-in user's login and profile values in static fields, so every CurrentUser
 * instance reads and writes one shared copy. setLoginInfo stores both sets of credentials and the
 * nickname, and turns autologin on. setUserInfo copies the profile fields and parses the
 * received-invite count. setModiyUserInfo replaces the stored password and nickname only when a
 * non-empty new value is given.
 */
package com.skt.gamecenter.dataset;

import com.skt.gamecenter.log.Log;
import com.skt.gamecenter.util.StringUtility;

public class CurrentUser {	
	public static String gamecenterId;
	public static String gamecenterPwd;
	public static String tStoreId;
	public static String tStorePwd;
	
	public static boolean autologin;
	
	public static String userKey;
	
	public static String nickName;
	
	public static String nation;
	public static String sex;
	public static String birth;
	
	public static String imageUrl;
	public static String imageGameName;
	public static String imageDesc;
	public static String imageDate;
	public static String imageType;
	
	public static String invitationFlag;
	public static String mdn;
	public static String email;
	public static int inviteCount;
	
	public static String comment;
	
	
	public void setLoginInfo(String tstoreUserId, String tstoreUserPwd, String gamecenterUserId, String gamecenterUserPwd, String nickName) {
		tStoreId = tstoreUserId;
		tStorePwd = tstoreUserPwd;
		gamecenterId = gamecenterUserId;
		gamecenterPwd = gamecenterUserPwd;
		// The class name is needed here because the parameter nickName hides the static field.
		CurrentUser.nickName = nickName;
		autologin = true;		
	}
	
	public void setUserInfo(String mdn, String imageType, String imageUrl, String imageGameName, String imageDesc, String imageDate, String invitationFlag, String nation, String sex, String birth, String comment, String receiveInviteCnt) {
		CurrentUser.mdn = mdn;
		CurrentUser.imageType = imageType;
		CurrentUser.imageUrl = imageUrl;
		CurrentUser.imageGameName = imageGameName;
		CurrentUser.imageDesc = imageDesc;
		CurrentUser.imageDate = imageDate;
		CurrentUser.invitationFlag = invitationFlag;
		CurrentUser.nation = nation;
		CurrentUser.sex = sex;
		CurrentUser.birth = birth;
		CurrentUser.comment = comment;
		
		// If receiveInviteCnt is not a number, for example "abc" or null, the error is logged and
		// inviteCount keeps its previous value. All fields above have already been replaced by
		// then.
		try {
			CurrentUser.inviteCount = Integer.parseInt(receiveInviteCnt);
		} catch(NumberFormatException e) {
			Log.e("GameCenter_Game_API", "[CurrentUser.setUserInfo]" + e);
		}
	}
	
	public void setModiyUserInfo(String passwd, String nickName) {
		// The new password goes into tStorePwd; gamecenterPwd is left as it was.
		if (!StringUtility.isEmpty(passwd))
			CurrentUser.tStorePwd = passwd;
		if (!StringUtility.isEmpty(nickName))
			CurrentUser.nickName = nickName;
	}

}
