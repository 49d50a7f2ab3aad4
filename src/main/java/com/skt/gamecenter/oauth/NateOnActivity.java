package com.skt.gamecenter.oauth;

import android.app.Activity;
import android.os.Bundle;

import com.skcomms.infra.auth.OAuthLogin;
import com.skt.gamecenter.InternalAccessor;
import com.skt.gamecenter.common.FriendDao;
import com.skt.gamecenter.log.Log;

import org.json.JSONException;

/**
 * NateOn 에 로그인하지 않았으면 USER_ID 로 로그인해 토큰을 SDK 설정에 두고,
 * 로그인한 NateOn 사용자의 친구 목록을 받아 FriendDao 에 넘기고 끝난다.
 */
public class NateOnActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		String userId = getIntent().getStringExtra("USER_ID");
		// Sign-in runs only when not yet logged in; a null result stores no token.
		String[] granted = FriendDao.isNateOnLogined() ? null : OAuthLogin.signIn(userId);
		if (granted != null) {
			InternalAccessor.R().pref.putNateOnToken(granted[0]);
			InternalAccessor.R().pref.putNateOnTokenSecret(granted[1]);
		}
		// Checked again because the sign-in above may have just logged the user in.
		if (FriendDao.isNateOnLogined()) {
			try {
				// getBuddyList gives null when not logged in, and that null is passed on as is.
				InternalAccessor.R().setBuddyList(RequestBuddyList.getBuddyList(userId));
				FriendDao.getNateFriendListSub();
			} catch (JSONException e) {
				Log.e("GameCenter_Game_API", "[NateOnActivity.onCreate] JSONException : " + e);
			}
		}
		// Always finishes, even after a JSON error, so the activity shows no screen of its own.
		finish();
	}
}
