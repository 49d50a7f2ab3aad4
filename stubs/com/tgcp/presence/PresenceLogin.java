/*
 * STAND-IN for the sign-in / presence SDK (com.tgcp.presence), which is not available here.
 * It calls no server: it signs in whoever gives non-empty credentials (id and password for flag
 * "I", the phone number otherwise) and fills its fields from what it was given; otherwise it fails
 * with error code 1, whose message comes from com.dalnotec.config.PresenceErrMessge.
 */
package com.tgcp.presence;

import com.dalnotec.config.PresenceErrMessge;

import java.util.UUID;

public class PresenceLogin {

	private static final String ERR_NOT_AUTH = "1";

	private int errCode;
	private String errMsg;
	private String token;
	private String mbrNo;
	private String nickName;
	private String gameAid;
	private String gameName;
	private String mdn;
	private String accountId;
	private String accountPwd;
	private String joinDate;

	public boolean tstoreAuth(String presenceUrl, String bizUrl, String gcid, String combineFlag,
			String telecom, String mdn, String modelCode, String macAddress, String id, String pw) {
		boolean byId = "I".equals(combineFlag);
		if (byId ? isEmpty(id) || isEmpty(pw) : isEmpty(mdn)) {
			return fail();
		}
		String member = byId ? id : mdn;
		signIn("M" + Integer.toHexString(member.hashCode()), member, gcid, mdn);
		accountId = byId ? id : null;
		accountPwd = byId ? pw : null;
		return true;
	}

	public boolean transNickName(String presenceUrl, String bizUrl, String userKey, String gcid,
			String mdn, String id, String macAddress) {
		if (isEmpty(userKey) || isEmpty(id)) {
			return fail();
		}
		signIn(userKey, id, gcid, mdn);
		return true;
	}

	public String logout() {
		boolean wasIn = token != null;
		token = null;
		return wasIn ? "success" : "not logged in";
	}

	private void signIn(String member, String nick, String gcid, String phone) {
		errCode = 0;
		errMsg = PresenceErrMessge.getMessage("0");
		token = UUID.randomUUID().toString();
		mbrNo = member;
		nickName = nick;
		gameAid = gcid;
		gameName = gcid;
		mdn = phone;
		joinDate = String.valueOf(System.currentTimeMillis());
	}

	private boolean fail() {
		errCode = Integer.parseInt(ERR_NOT_AUTH);
		errMsg = PresenceErrMessge.getMessage(ERR_NOT_AUTH);
		token = null;
		return false;
	}

	private static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public int getErrCode() { return errCode; }
	public String getErrMsg() { return errMsg; }
	public String getToken() { return token; }
	public String getMbrNo() { return mbrNo; }
	public String getUserKey() { return mbrNo; }
	public String getNickName() { return nickName; }
	public String getGameAid() { return gameAid; }
	public String getGameName() { return gameName; }
	public String getGameTad() { return gameAid; }
	public String getMdn() { return mdn; }
	public String getAccountId() { return accountId; }
	public String getAccountPwd() { return accountPwd; }
	public String getJoinDate() { return joinDate; }
	public String getMemberYN() { return token != null ? "Y" : "N"; }
	public String getUserSeq() { return mbrNo; }
	public String getNation() { return null; }
	public String getSex() { return null; }
	public String getBirthday() { return null; }
	public String getImageType() { return null; }
	public String getImageUrl() { return null; }
	public String getImageGame() { return null; }
	public String getImageDesc() { return null; }
	public String getImageDate() { return null; }
	public String getInvitationFlag() { return null; }
	public String getComment() { return null; }
	public String getRecieveInviteCount() { return null; }
	public String getAlbumimageUrl() { return null; }
}
