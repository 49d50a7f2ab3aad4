package com.skt.gamecenter;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.skt.gamecenter.dataset.CurrentUser;
import com.skt.gamecenter.log.Log;
import com.skt.gamecenter.util.StringUtility;
import com.skt.gamecenter.util.Utility;

import java.util.HashMap;

/**
 * <div nowrap><span
 * style="font-size:13px;font-weight:bold;color:#0a306a">&lt;GameCenter Class&gt;</span></div>
 * <br>
 * GameCenter Library는 GAMECENTER와 GAME 간에 정보를 주고 받을수 있도록 하며,
 * GAMECENTER 사용자의 인증상태를 공유, 사용자의 프로파일 정보 공유 등을 가능하게 하는
 * Android 라이브러리 입니다. 이런 역할을 수행할 수 있도록 Library 사용을 위한 여러 가지 Method를 공개합니다.
 * 또한, GameCenter에서 사용하는 Data Entity
 * Class인 CurrentUser Class를 통해 사용자 정보를 Application에서 사용할 수 있습니다. <br>
 * <BR>
 */
public class GameCenter {
	/**
	 * Package-private, so only classes in this package can read it.
	 */
	static final String GAMECENTER_FACEBOOK_APP_ID = "YOUR_FACEBOOK_APP_ID";
	
	/**
	 * GAMECENTER가 설치되어 있지 않습니다.
	 */
	public static final int RESULT_GAME_CENTER_NOT_INSTALLED = 1;
	
	/**
	 * TSTORE 설치가 필요합니다.
	 */
	public static final int RESULT_TSTORE_NOT_INSTALLED = 2;
	
	/**
	 * GAMECENTER가 업그레이드 중입니다.
	 */
	public static final int RESULT_GAME_CENTER_IS_UPGRADING = 3;

	/**
	 * 정상 처리되었을 때 Return 되는 값입니다. 
	 */
	public static final int RESULT_OK = Activity.RESULT_OK; // -1
	
	/**
	 * 상용서버<br><br>
	 * 
	 * GAMECENTER에 따른 GAME의 Data Scope를 위한 상수 정의
	 */
	public static final int GAMECENTER_REAL = 2;
	/**
	 * 개발서버<br><br>
	 * 
	 * GAMECENTER에 따른 GAME의 Data Scope를 위한 상수 정의
	 */
	public static final int GAMECENTER_DEV = 1;

	/**
	 * GAMECENTER는 독립형으로 단독 실행 되었습니다.
	 */
	public static final int GAME_CENTER_MODE_STAND_ALONE = 0;

	/**
	 * GAMECENTER는 Local 사용자 생성형태로 호출 되어야 합니다.
	 */
	public static final int GAME_CENTER_MODE_FROM_GAME = 1;

	/**
	 * GAMECENTER는 Local 사용자 인증형태로 호출 되어야 합니다.
	 */
	public static final int GAME_CENTER_MODE_FROM_GAME_AUTH = 2;

	/**
	 * GAMECENTER는 Local 사용자 리더보드 형태로 호출 되어야 합니다.
	 */
	public static final int GAME_CENTER_MODE_FROM_GAME_LEAGER_BOARD = 3;

	/**
	 * TSTORE를 다운로드 할 수 있는 웹 페이지 주소입니다.
	 */
		public final static String T_STORE_DOWNLOAD_URL = "http://m.tstore.co.kr";

	/**
	 * The action strings and launcher class name below are built by prefixing this value. Changing
	 * it changes all of them.
	 */
	static final String GAME_CENTER_PACKAGE = "com.skt.skaf.OA00273701";
	private static final String T_STORE_PACKAGE = "com.skt.skaf.A000Z00040";

	static final String INTENT_ACTION_START_GAME_CENTER_V20 =  GAME_CENTER_PACKAGE + ".action.START_GAME_CENTER_V20";
	static final String GAME_CENTER_LAUNCHER_ACTIVITY_CLASS = GAME_CENTER_PACKAGE + ".LauncherActivity";
	static final String INTENT_ACTION_DOING_UPGRADE = GAME_CENTER_PACKAGE + ".action.DOING_UPGRADE";
	static final String INTENT_ACTION_SEND_LOGIN_INFO = GAME_CENTER_PACKAGE + ".action.SEND_LOGIN_INFO";
	
	/**
	 * These extra keys must match exactly what the receiving app reads from the Intent.
	 */
	static final String INTENT_NAME_SERVER_ID = "serverId";//dev,real
	static final String INTENT_NAME_GAME_ID = "gameId";
	static final String INTENT_NAME_GAME_NAME = "gameName";
	static final String INTENT_NAME_GAME_AID = "gameAid";//게임 aid 값 SSO 로그인시 필요
	static final String INTENT_NAME_AUTO_LOGIN = "autoLogin";
	static final String INTENT_NAME_LOGIN_ID = "loginId";
	static final String INTENT_NAME_LOGIN_PW = "loginPw";
	static final String INTENT_NAME_LOGIN_TOKEN = "loginToken";
	static final String INTENT_NAME_USER_KEY = "userKey";
	static final String INTENT_NAME_NICK_NAME = "nickName";
	
	// getDeviceInfo() 
	/**
	 * 사용자 Device 정보중 단말의 전화번호를 Hash Map의 Key 값으로 Value 를 가져옵니다.
	 */
	public static final String DEVICE_MDN = "mdn";
	/**
	 * 사용자 Device 정보중 단말의 언어설정(locale)을 Hash Map의 Key 값으로 Value 를 가져옵니다.
	 */
	public static final String DEVICE_LOCALE = "locale";
	/**
	 * 사용자 Device 정보중 단말의 해상도(Screen Resolution)를 Hash Map의 Key 값으로 Value 를 가져옵니다.
	 */
	public static final String DEVICE_RESOLUTION = "screen_resolution";
	/**
	 * 사용자 Device 정보중 단말의 OS 번호를 Hash Map의 Key 값으로 Value 를 가져옵니다.
	 */
	public static final String DEVICE_OS = "os";
	/**
	 * 사용자 Device 정보중 단말의 모델명를 Hash Map의 Key 값으로 Value 를 가져옵니다.
	 */
	public static final String DEVICE_HARDWARE = "hardware";
	
	/**
	 * GameCenter Library 최초 사용시 Method 로 GameCenter를 통해 Game을 실행할 때의 Game ID(GCID)를
	 * 지정해 주는 Method 입니다. 
	 * <br>GameCenter Library 를 사용하기 위해 먼저 초기화 해야 합니다.
	 * @param ctx Application Context. 주로 this.getApplicationContext()를 사용하면 됩니다.
	 * @param GCID Game Center Library 사용에 필요한 Game ID.
	 * @param gcServer
	 * GameCenter의 서버 구분 옵션 값 GAMECENTER_REAL or GAMECENTER_DEV 을 선언합니다.
	 * GameCenter.GAMECENTER_REAL     = 서비스용
	 * GameCenter.GAMECENTER_DEV  = 개발용
	 */
	public static void initialize(Context ctx, String GCID, int gcServer) {
		// Only GAMECENTER_REAL turns debug mode off. GAMECENTER_DEV and any unexpected value leave
		// it on. The flag is set before the internal instance is created or updated.
		if (gcServer == GAMECENTER_REAL) {
			ConfigData.DEBUG_MODE = false;
		}
		else {
			ConfigData.DEBUG_MODE = true;
		}
        GameCenterInternal.initialize(ctx, GCID, gcServer);

	}
	
	/**
	 * Game을 실행하고 있는 Mobile Device의 네트워크 접속상태를 알려줍니다.
	 * GameCenter Library가 제공하는 기능들은 대부분 Network에 의존적 입니다.
	 * @return Network에 접속 되어 있는 상태라면 true, 네트워크 오류라면 false
	 */
	public static boolean isNetworkConnected(){
		
		// Reports only that an active network is connected. It does not check that any server
		// answers. Like the other wrappers here, it needs initialize to have run first, because
		// getInstance returns null until then.
		return (GameCenterInternal.getInstance()).isServerReachable();
	}
	
	
	/**
	 * 현재 접속중인 단말의 CurrentUser Class(사용자 정보)를 보유하고 있는 객체를 반환한다. 
	 * 로그아웃의 경우 정보를 보유하고 있지 않습니다.
	 * @return CurrentUser - 현재 사용자의 CurrentUser Object 를 리턴함.
	 */
	public static CurrentUser getCurrentUser() {

		// Returns null after logout or before setLoginUser has run.
		return (GameCenterInternal.getInstance()).getCurrentUser();

	}

	/**
	 * 로그인 상태인지 여부를 알 수 있습니다. 
	 * @return - Login 상태면 true, 로그아웃 상태면 false 이다.
	 */
	public static boolean isUserLogin() {

		// Based only on the in-memory user object, so this is false after a restart even when
		// login id, password and token are still stored.
		return (GameCenterInternal.getInstance()).isUserLogin();
	}
	/**
	 * T-STORE와 GAMECENTER 간의 자동 로그인 지원을 위한 정보를 추출합니다. 
	 * <br>
	 * GAMECENTER에 로그인 한 Account가 반환 됩니다.<br>
	 * <br>
	 * @return GAMECENTER 현재 로그인한 Account ID<br>
	 */
	public static String getAutoLoginId() {

		// Read from preferences, so the value survives restarts until a logout with otherLogin "Y"
		// clears it.
		return (GameCenterInternal.getInstance()).getAutoLoginId();
	}
	/**
	 * T-STORE와 GAMECENTER 간의 자동 로그인 지원을 위한 정보를 추출합니다. 
	 * <br>
	 * GAMECENTER에 로그인 한 Account의 비밀번호가 반환 됩니다.<br>
	 * <br>
	 * @return GAMECENTER 현재 로그인한 Password<br>
	 */
	public static String getAutoLoginPwd() {

		return (GameCenterInternal.getInstance()).getAutoLoginPwd();
	}

	/**
	 * GAMECENTER 로그인이 필요 한지 확인하는 Method 입니다.<br>
	 * <br>
	 * @return GAMECENTER 사용자 정보가 없으면 true, 있으면 false 을(를) 반환<br>
	 */
	public static boolean isLoginNeed() {
		boolean ret;
		
		GameCenterInternal gci = GameCenterInternal.getInstance();
		 // Login is needed if either value is empty. The user key lives only in memory and starts
		 // as "", so right after initialize this is true until setUserKey is called.
		 ret = StringUtility.isEmpty(gci.getUserKey()) || 
				 StringUtility.isEmpty(GameCenterInternal.getInstance().getLoginToken());
				
		return ret;		
	}
	
	/**
	 * T-STORE 의 상품 화면을 띄우기 위한 method<br>
	 * @param aid - GAME의 APPLICATION ID, T-STORE에서 APPLICATION을 구별하기 위한 값
	 */
	public static void invokeTstore(String aid) {
	
        GameCenterInternal.invokeTstoreShop(aid);
	}

	/**
	 * 사용자 Device의 정보를 조합하여 HashMap에 담아서 반환<br>
	 * <br>
	 * HashMap에 담겨 있는 항목에 따른 Key 의 정의는 다음과 같습니다.<br>
	 * <strong>MDN Key: 사용자 단말의 전화번호</strong><br>
	 * - GameCenter.DEVICE_MDN<br>
	 * <strong>지역/언어 Key: 사용자 단말의 지역/언어</strong><br>
	 * - GameCenter.DEVICE_LOCALE<br>
	 * <strong>해상도 Key: 사용자 단말의 해상도</strong><br>
	 * - GameCenter.DEVICE_RESOLUTION<br>
	 * <strong>OS Key: 안드로이드 버전 정보</strong><br>
	 * - GameCenter.DEVICE_OS<br>
	 * <strong>모델 Key: 단말 모델 정보</strong><br>
	 * - GameCenter.DEVICE_HARDWARE<br>
	 * <br>
	 * @return 사용자 단말의 기본 정보가 HashMap 객체에 포함되어 반환<br>
	 */
	public static HashMap<String, Object> getDeviceInfo() {
		return (GameCenterInternal.getInstance()).getDeviceInfo();
	}
	
	/**
	 * 유심이 장착되어 있는지 여부를 체크하여 장착 되어 있다면 true를 장착되어 있지 않다면 false 값을 반환<br>
	 * <br>
	 * @return 사용자 단말기의 유심 장착 여부<br>
	 * 유심이 장착 되어 있으면 true 장착 되어 있지 않으면 false 를 리턴<br>
	 */
	public static boolean getUSIMStateCheck(){
		
		return (GameCenterInternal.getInstance()).getUSIMStateCheck();
	}
	
	/**
	 * 현재 사용하고 있는 Game ID(GCID)를 리턴
	 * @return 현재 사용하고 있는 Game ID(GCID)
	 */
	public static String getGameId() {
		return (GameCenterInternal.getInstance()).getGameId();
	}
	
	/**
	 * Application에서 생성된 Context 정보를 리턴합니다. 
	 */
	public static Context getContext() {
		return (GameCenterInternal.getInstance()).getContext();
	}

	/**
	 * GameCenter Library의 주 Method 입니다.
	 * GAMECENTER가 설치되어 있고 업그레이드 중이 아니면 GAMECENTER를 실행합니다.
	 * @param activity Method를 사용하는 Activity Class
	 * @param gameName GAMECENTER에 전달할 game name
	 * @return 정상동작 일 때의 값은 <code>GameCenter#RESULT_OK</code>, 미설치 상태이면 
	 * <code>GameCenter#RESULT_GAME_CENTER_NOT_INSTALLED</code>, 업그레이드 중이면
	 * <code>GameCenter#RESULT_GAME_CENTER_IS_UPGRADING</code>를 반환 합니다.
	 */
	public static int invokeGameCenter(Activity activity, String gameName) {
		// Stays RESULT_OK only when the check below finds the package installed and no upgrade
		// flagged.
		int nResult = RESULT_OK;
		
		Log.d(ConfigData.TAG_API_SUB, "[GameCenter.invokeGameCenter] gameName=" + gameName);
		
		nResult = GameCenter.checkInstalledGameCenterPackage();
		
		if(nResult == GameCenter.RESULT_OK) {
			String strAction = INTENT_ACTION_START_GAME_CENTER_V20;
			
			Intent intent = new Intent(strAction);
			
			// The explicit component means only that launcher activity can receive the Intent, not
			// any other handler of the action.
			intent.setComponent(new ComponentName(GameCenter.GAME_CENTER_PACKAGE, GameCenter.GAME_CENTER_LAUNCHER_ACTIVITY_CLASS)); 
			
			// Every value is read at call time from the singleton and preferences. A null is
			// passed through as a missing extra.
			intent.putExtra(INTENT_NAME_SERVER_ID, InternalAccessor.R().getServer());
			intent.putExtra(INTENT_NAME_GAME_ID, GameCenter.getGameId());
			intent.putExtra(INTENT_NAME_GAME_NAME, gameName);
			intent.putExtra(INTENT_NAME_GAME_AID, InternalAccessor.R().getGameAid()); //게임 aid 값 SSO 로그인시 필요
			
			intent.putExtra(INTENT_NAME_LOGIN_ID, getAutoLoginId());
			intent.putExtra(INTENT_NAME_LOGIN_PW, getAutoLoginPwd());
			intent.putExtra(INTENT_NAME_LOGIN_TOKEN, InternalAccessor.R().getLoginToken()); //SSO 로그인시 필요
			intent.putExtra(INTENT_NAME_USER_KEY, InternalAccessor.R().getUserKey()); //SSO 로그인시 필요
			// nickName is a static field on CurrentUser, not tied to the current user object.
			intent.putExtra(INTENT_NAME_NICK_NAME, CurrentUser.nickName); //SSO 로그인시 필요
			
			// Starts nothing when the check fails. The caller must handle the returned code.
			activity.startActivity(intent);
		}
		
		return nResult;
	}
	
	/*
	 * GAMECENTER의 설치 여부와 업그레이드 진행 여부를 확인합니다.
	 */
	private static int checkInstalledGameCenterPackage() {
		Log.d(ConfigData.TAG_API_SUB, "[GameCenter.checkInstalledGameCenterPackage]");
		
		int nResult = RESULT_OK;
		// Installed here means the package has a launch intent. See isApplicationByPackageName.
		boolean nInstalledGC = GameCenterInternal.isApplicationByPackageName(GAME_CENTER_PACKAGE);
		boolean nDoingUpgrade = GameCenterInternal.getInstance().isDoingUpgrade();
		
		Log.i(ConfigData.TAG_API_SUB, "nInstalledGC= " + nInstalledGC);
		Log.i(ConfigData.TAG_API_SUB, "isDoingUpgrade()= " + nDoingUpgrade);
		
		// Not installed and not upgrading gives RESULT_GAME_CENTER_NOT_INSTALLED. Installed and
		// not upgrading keeps RESULT_OK.
		if((!nInstalledGC && !nDoingUpgrade) ) { 
			nResult = GameCenter.RESULT_GAME_CENTER_NOT_INSTALLED;  // 미설치 상태
		}
		else if((!nInstalledGC && nDoingUpgrade) || 
				(nInstalledGC && nDoingUpgrade) ) { 
			// The upgrade flag wins whether or not the package is present.
			nResult = GameCenter.RESULT_GAME_CENTER_IS_UPGRADING;   // 설치중 상태
		}
		
		Log.i(ConfigData.TAG_API_SUB, "[GameCenter.checkInstalledGameCenterPackage] installed = " + nResult);
		
		return nResult;
	}
	
	/**
	 * GAMECENTER를 다운로드 할 수 있도록 상점에서 GAMECENTER를 설치합니다.
	 */
	public static void invokeGameCenterDownload() {
		Log.d(ConfigData.TAG_API_SUB, "[GameCenter.invokeGameCenterDownload]");
		
		Utility util = new Utility();
		// Uses the context stored at initialize, not an Activity.
		util.startTstoreDownloader(GameCenter.getContext());
	}
	
	/**
	 * TSTORE가 설치되었는지여부 체크합니다.<br>
	 */
	public static int checkInstalledTstore() {
		Log.d(ConfigData.TAG_API_SUB, "[GameCenter.checkInstalledTstore]");
		
		int nResult = RESULT_OK;
		boolean nInstalledGC = GameCenterInternal.isApplicationByPackageName(T_STORE_PACKAGE);
		
		if(!nInstalledGC	) { 
			nResult = GameCenter.RESULT_TSTORE_NOT_INSTALLED;  // 미설치 상태
		}
		
		return nResult;
	}
	
	/**
	 * TSTORE에서 다운로드 할 수 있도록 웹브라우저에서 TSTORE를 설치 합니다.
	 */
	public static void invokeTstoreDownload(Activity activity) {
		Log.d(ConfigData.TAG_API_SUB, "[GameCenter.invokeTstoreDownload]");
		
		Intent intent = new Intent(Intent.ACTION_VIEW);
		Uri uri = Uri.parse(GameCenter.T_STORE_DOWNLOAD_URL);
		
		intent.setData(uri);
		activity.startActivity(intent);
	}
	
	/**
	 * SKT 사용자 여부를 판단하여 사용자라면 true 를 아니라면 false 를 반환합니다.<br>
	 * <br>
	 * @return GAMECENTER 사용자의 SKT 사용 여부<br>
	 * 단말의 MNC 값이 "05" 이면 true, 아니면 false 를 리턴<br>
	 */
	public static boolean isSKTUser() {
		Log.d(ConfigData.TAG_API_SUB, "[GameCenter.isSKTUser]");

		GameCenterInternal gci = GameCenterInternal.getInstance();
		String mnc = gci.getMnc();

		// An exact string match. "5" or a null MNC both give false.
		if (mnc != null && mnc.equals("05")) {
			return true;
		}

		return false;
	}
}
