package com.skt.gamecenter.oauth;

import android.app.Activity;
import android.os.Bundle;

import com.skt.gamecenter.InternalAccessor;
import com.skt.gamecenter.common.FriendDao;
import com.skt.gamecenter.log.Log;

import org.json.JSONException;

/**
 * 로그인한 NateOn 사용자의 친구 목록을 받아 FriendDao 에 넘기고 끝난다.
 * 로그인하지 않았으면 아무것도 요청하지 않고 끝난다.
 */
public class NateOnActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (FriendDao.isNateOnLogined()) {
			try {
				InternalAccessor.R().setBuddyList(RequestBuddyList.getBuddyList(getIntent().getStringExtra("USER_ID")));
				FriendDao.getNateFriendListSub();
			} catch (JSONException e) {
				Log.e("GameCenter_Game_API", "[NateOnActivity.onCreate] JSONException : " + e);
			}
		}
		finish();
	}
}
