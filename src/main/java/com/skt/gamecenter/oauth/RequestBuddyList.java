package com.skt.gamecenter.oauth;

import android.app.Activity;

import com.skcomms.infra.auth.NateOn;
import com.skcomms.infra.auth.conf.ConfigurationFactory;
import com.skt.gamecenter.GameCenter;
import com.skt.gamecenter.InternalAccessor;
import com.skt.gamecenter.log.Log;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * NateOn 친구 목록 요청과 N메일 발송.
 */
public class RequestBuddyList {

	/**
	 * 로그인한 NateOn 사용자의 이름으로 receiver 에게 메일을 보낸다.
	 */
	public static boolean sendMessage(Activity activity, String receiver, String body, String confirm) {
		// confirm is only logged; the mail is sent whatever its value.
		Log.d("GameCenter_Game_API", "[RequestBuddyList.sendMessage] confirm=" + confirm);
		return NateOn.sendMail(ConfigurationFactory.getInstance(), receiver, body);
	}

	/**
	 * 로그인한 NateOn 사용자의 친구 목록을 getNateCyFriendList2 요청 JSON 으로 만든다.
	 * 로그인하지 않았으면 null.
	 */
	public static String getBuddyList(String userKey) throws JSONException {
		// Each entry is read as {name, email}.
		List<String[]> buddies = NateOn.getBuddyList(ConfigurationFactory.getInstance());
		if (buddies == null) {
			return null;
		}
		JSONArray friendList = new JSONArray();
		for (String[] buddy : buddies) {
			// An empty buddy list still gives a request, with friendList [].
			friendList.put(new JSONObject().put("name", buddy[0]).put("email", buddy[1]));
		}
		// Shape: {"userKey":…, "token":…, "channelID":…, "friendList":[{"name":…, "email":…}]}.
		return new JSONObject()
				.put("userKey", userKey)
				.put("token", InternalAccessor.R().getLoginToken())
				.put("channelID", GameCenter.getGameId())
				.put("friendList", friendList)
				.toString();
	}
}
