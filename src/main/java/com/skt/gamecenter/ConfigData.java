/*
 * Holds the library's static settings: fixed constants, a mutable debug flag, and a mutable
 * game-center mode that starts as stand-alone. It also exposes fixed HTTP connection, read,
 * retry-count and retry-interval values through getters. The mode is shared static state, so a
 * setGameCenterMode call changes what isGameCenterModeStandAlone and getGameCenterMode report to
 * every caller. loadConfig and saveConfig return at once on a null context; otherwise saveConfig
 * opens and commits the private "config" preferences editor, and both log.
 */
package com.skt.gamecenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.skt.gamecenter.log.Log;

public class ConfigData {
	public static final String CONSUMER_KEY = "YOUR_CONSUMER_KEY";
	public static final String CONSUMER_KEY_SECRET = "YOUR_CONSUMER_KEY_SECRET";	
	
	// Log 사용을 위한 Tag 값 지정
	public static final String TAG_API_SUB = "GameCenter_Game_API";
	
	public static final String LIB_VERSION_NUMBER = "02.00.00";
	
	// Save Data Size제한 256k
	public static final int SAVEDATA_MAX_SIZE = 262144; // (256 X 1024)

	/**
	 * Public and mutable. GameCenter.initialize sets it to false for GAMECENTER_REAL and to true
	 * for any other server value.
	 */
	public static boolean DEBUG_MODE = true;
	/**
	 * Starts as stand-alone (0). setGameCenterMode stores any int without checking it against the
	 * GameCenter mode constants.
	 */
	private static int mGameCenterMode = GameCenter.GAME_CENTER_MODE_STAND_ALONE;
			
	// http 통신관련 
	private static final int HTTP_CONNECTION_TIMEOUT = 11000;
	private static final int HTTP_READ_TIMEOUT = 30000;
	private static final int HTTP_RETRY_COUNT = 3;
	private static final int HTTP_RETRY_INTERVAL_SECONDS = 5;
	
	public static boolean isGameCenterModeStandAlone() {
		return mGameCenterMode == GameCenter.GAME_CENTER_MODE_STAND_ALONE;
	}
	
	public static void setGameCenterMode(int mode) {
		mGameCenterMode = mode;
	}

	public static int getGameCenterMode() {
		return mGameCenterMode;
	}
	
	public static int getHttpConnectionTimeout() {
		return HTTP_CONNECTION_TIMEOUT;
	}
	
	public static int getHttpReadTimeout() {
		return HTTP_READ_TIMEOUT;
	}
	
	public static int getHttpRetryCount() {
		return HTTP_RETRY_COUNT;
	}
	
	public static int getHttpRetryIntervalSeconds() {
		return HTTP_RETRY_INTERVAL_SECONDS;
	}
	
	public static final String CONFIG_KEY = "config";
	public static final int CONFIG_MODE = Context.MODE_PRIVATE;

	public void loadConfig(Context context) {

		if (context == null) {
			return;
		}
		
		Log.i(TAG_API_SUB, "[ConfigData.loadConfig] ");	
	}

	public void saveConfig(Context context) {

		if (context == null) {
			return;
		}

		SharedPreferences Pref = context.getSharedPreferences(CONFIG_KEY, CONFIG_MODE);
		SharedPreferences.Editor edit = Pref.edit();

		edit.commit();

		Log.i(TAG_API_SUB, "[ConfigData.saveConfig]");
	}
}
