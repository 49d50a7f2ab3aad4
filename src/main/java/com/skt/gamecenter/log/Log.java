package com.skt.gamecenter.log;

import com.skt.gamecenter.ConfigData;

/**
 * GameCenter 라이브러리 로그. ConfigData.DEBUG_MODE 일 때만 android.util.Log 로 남긴다.
 */
public class Log {

	public static void i(String tag, String msg) {
		// With DEBUG_MODE off nothing reaches the system log, at any level.
		if (ConfigData.DEBUG_MODE) {
			android.util.Log.i(tag, msg);
		}
	}

	public static void d(String tag, String msg) {
		if (ConfigData.DEBUG_MODE) {
			android.util.Log.d(tag, msg);
		}
	}

	public static void e(String tag, String msg) {
		if (ConfigData.DEBUG_MODE) {
			android.util.Log.e(tag, msg);
		}
	}
}
