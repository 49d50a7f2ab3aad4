package com.skt.gamecenter.util;

import android.content.Context;
import android.util.DisplayMetrics;

import com.skt.gamecenter.GameCenterInternal;

/**
 * 라이브러리 공용 유틸리티.
 */
public class Utility {

	private static final String GAME_CENTER_PID = "OA00273701";

	/**
	 * 상점에서 GAMECENTER 상품 화면을 띄운다.
	 */
	public void startTstoreDownloader(Context ctx) {
		// ctx is not used; the shop is opened through GameCenterInternal.
		GameCenterInternal.invokeTstoreShop(GAME_CENTER_PID);
	}

	/**
	 * 응답의 method 이름이 요청한 method 이름과 같은지 비교한다.
	 */
	public boolean compareMethodName(String expected, String received) {
		// A null expected name never matches, even a null received name.
		return expected != null && expected.equals(received);
	}

	public static DisplayMetrics getDisplayMetrics() {
		// Needs GameCenterInternal to be initialized first.
		return GameCenterInternal.getInstance().getContext().getResources().getDisplayMetrics();
	}
}
