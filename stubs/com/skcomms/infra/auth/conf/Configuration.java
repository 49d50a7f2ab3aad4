/*
 * STAND-IN for NateOn's OAuth SDK configuration, which is not available here. The signed-in
 * user's access token and secret are the ones the game-center SDK keeps in its preferences
 * (SharedPreferencesManager), so signing out there signs out of NateOn too.
 */
package com.skcomms.infra.auth.conf;

import com.skt.gamecenter.db.SharedPreferencesManager;

public class Configuration {

	public String getOAuthAccessToken() {
		return SharedPreferencesManager.instance == null ? null : SharedPreferencesManager.instance.getNateOnToken();
	}

	public String getOAuthAccessTokenSecret() {
		return SharedPreferencesManager.instance == null ? null : SharedPreferencesManager.instance.getNateOnTokenSecret();
	}
}
