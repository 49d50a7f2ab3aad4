/*
 * Test activity that runs one login against the presence service when it is created. It builds a
 * PresenceLogin and calls tstoreAuth with fixed test arguments. On success it logs the returned
 * profile fields, and on failure it logs the error code. In the finally block it logs the result
 * of logout whatever happened. prsenceDump prints a PresenceLogin's state in stages that depend on
 * its error code.
 */
package com.test;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.tgcp.presence.PresenceLogin;

public class And_Smack_newActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set before the login, and onCreate then waits for tstoreAuth to return.
		setContentView(R.layout.main);

		PresenceLogin presence = null;
		
		try {

			presence = new PresenceLogin();
			
			boolean result = presence.tstoreAuth("203.0.113.10", "203.0.113.10", "GC00000000",
					"I", "2", "01000000000",
					"Nexus One", "02:00:00:00:00:01",
					"PASSWORD_PLACEHOLDER", "PASSWORD_PLACEHOLDER_2");
			
			// Getters are read only when tstoreAuth reports success; on failure only getErrCode is
			// consulted.
			if (result) {
				String nickName = presence.getNickName();
				String token = presence.getToken();
				String gameName = presence.getGameName();
				String gameAid = presence.getGameAid();
				String gameTad = presence.getGameTad();

				Log.i("LOGIN", "LOGIN SUCCESS Nick Name=" + nickName);
				// Only whether a token arrived is logged, not the token itself.
				Log.i("LOGIN", "LOGIN SUCCESS security token received=" + (token != null)); // 로그인 토큰
				Log.i("LOGIN", "LOGIN SUCCESS gameName=" + gameName);
				Log.i("LOGIN", "LOGIN SUCCESS gameAid=" + gameAid); // 게임 아이디
				Log.i("LOGIN", "LOGIN SUCCESS gameTad=" + gameTad); // 게임tad
			} else {
				Log.i("LOGIN", "LOGIN FAIL");
				Log.i("LOGIN", "error code : " + presence.getErrCode());
			}

		} catch (Exception e) {
			Log.e("LOGIN", e.toString(), e);
		} finally {
			Log.i("LOGIN", "logout : " + presence.logout());
		}

	}


	private static void prsenceDump(PresenceLogin presence) {

		Log.i("LOGIN", "getErrCode" + " \t\t   : " + presence.getErrCode());
		Log.i("LOGIN", "getErrMsg" + " \t\t   : " + presence.getErrMsg());

		// Codes 1 and 2 stop after the error code and message.
		if (presence.getErrCode() == 1 || presence.getErrCode() == 2)
			return;

		Log.i("LOGIN", "mbrNo" + "              : " + presence.getMbrNo());
		Log.i("LOGIN", "userKey" + "            : " + presence.getUserKey());

		// Codes 3 to 6 stop after the member number and user key; any other code, including 0,
		// prints the full profile.
		if (presence.getErrCode() >= 3 && presence.getErrCode() <= 6)
			return;

		Log.i("LOGIN", "gameTad" + "            : " + presence.getGameTad());
		Log.i("LOGIN", "nickName" + "           : " + presence.getNickName());
		Log.i("LOGIN", "token" + "              : " + presence.getToken());
		Log.i("LOGIN", "gameName" + "           : " + presence.getGameName());
		Log.i("LOGIN", "gameAid" + "            : " + presence.getGameAid());
		Log.i("LOGIN", "nation" + "             : " + presence.getNation());
		Log.i("LOGIN", "sex" + "                : " + presence.getSex());
		Log.i("LOGIN", "birthday" + "           : " + presence.getBirthday());
		Log.i("LOGIN", "imageType" + "          : " + presence.getImageType());
		Log.i("LOGIN", "imageUrl" + "           : " + presence.getImageUrl());
		Log.i("LOGIN", "imageGame" + "          : " + presence.getImageGame());
		Log.i("LOGIN", "imageDesc" + "          : " + presence.getImageDesc());
		Log.i("LOGIN", "imageDate" + "          : " + presence.getImageDate());
		Log.i("LOGIN", "invitationFlag" + "     : "
				+ presence.getInvitationFlag());
		Log.i("LOGIN", "mdn" + "                : " + presence.getMdn());
		Log.i("LOGIN", "joinDate" + "           : " + presence.getJoinDate());
		Log.i("LOGIN", "comment" + "            : " + presence.getComment());
		Log.i("LOGIN", "memberYN" + "           : " + presence.getMemberYN());
		Log.i("LOGIN", "accountId" + "          : " + presence.getAccountId());
		// The password is shown as **** when present, or as null, so its value never reaches the
		// log.
		Log.i("LOGIN", "AccountPwd" + "         : "
				+ (presence.getAccountPwd() != null ? "****" : null));
		Log.i("LOGIN", "userSeq" + "            : " + presence.getUserSeq());
		Log.i("LOGIN", "recieveInviteCount" + " : "
				+ presence.getRecieveInviteCount());
		Log.i("LOGIN", "albumimageUrl" + "      : "
				+ presence.getAlbumimageUrl());
	}

}
