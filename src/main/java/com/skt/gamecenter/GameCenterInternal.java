/*
 * Keeps one process-wide instance that holds the application context, the server choice, the
 * signed-in user, the HTTP manager and device-derived values, and it answers the static GameCenter
 * facade's calls. initialize must run first, because getInstance returns null until then and the
 * static helpers dereference it. Login data flows through setLoginUser or setLoginInfoForBroadcast
 * into SharedPreferencesManager, while mCurrentUser and mUserKey live only in memory. Each device
 * query builds a fresh DeviceInfo and stores it in a shared static field.
 */
package com.skt.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.skt.gamecenter.common.UserDao;
import com.skt.gamecenter.dataset.CurrentUser;
import com.skt.gamecenter.db.SharedPreferencesManager;
import com.skt.gamecenter.env.DeviceInfo;
import com.skt.gamecenter.log.Log;
import com.skt.gamecenter.net.ClientReceiver;
import com.skt.gamecenter.net.HttpManager;
import com.skt.gamecenter.util.Utility;
import com.tgcp.presence.PresenceLogin;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class GameCenterInternal {

	/**
	 * Parsed once at class load from the SDK string. For example, "8" gives 8, which isAboveEclair
	 * accepts since 8 >= 7. A non-numeric string would throw NumberFormatException during class
	 * initialization.
	 */
	private static final int VERSION = Integer.valueOf(android.os.Build.VERSION.SDK).intValue();
	
	/**
	 * The constructor assigns this itself. initialize constructs an instance only while this is
	 * null, so later initialize calls keep the first context.
	 */
	private static GameCenterInternal sInstance = null;
    private Context mContext;
    private int gcServer;
    public Handler mMainThreadHandler;
    private CurrentUser mCurrentUser;
    public HttpManager mHttpManager = null;
    
    
    private String nateBuddyList = null;
 
    protected int	m_phoneUSIMState 	= TelephonyManager.SIM_STATE_UNKNOWN;
    
    private boolean isSetUserInfo = false;
    public PresenceLogin presence=null;	//오픈 아이디 추가에 따라 추가
    
    public LinkedHashMap<String, String> bannerInfo = null;
    public LinkedHashMap<String, String> bannerInfoLand = null;
    public LinkedHashMap<String, Bitmap> bannerImage = null;
    
    public int bannerInterval = 0;
    private String MAC_Address = "";
    /**
     * Kept in memory only and never written to preferences. GameCenter.isLoginNeed treats the
     * initial empty value as needing login.
     */
    private String mUserKey = "";

    /**
     * Static, and replaced with a new empty map on every initialize call, which drops earlier
     * entries.
     */
    public static HashMap<String, Bitmap> downloadImageCache = null;
    Object objectData = null; 
    
    //게임센터 업그레이드 과정 여부 플래그
    private boolean mDoingUpgrade = false;
    
    // 주요 설정 정보는 SharedPreferencesManager를 통해 관리 합니다.
    public SharedPreferencesManager pref;
    
    /**
     * Overwritten with a new DeviceInfo by getMDN, getMnc and getMdn on each call.
     */
    private static DeviceInfo deviceInfo;
	/**
	 * Set to false at the start of initialize and to true only at its end. If an exception is
	 * thrown partway, it stays false.
	 */
	static boolean isLibraryInit = false;
	private GameCenterInternal(Context ctx) {
		sInstance = this;
        mContext  = ctx;
		// Relies on mContext being set on the previous line, since getContext simply returns that
		// field.
		pref = SharedPreferencesManager.getInstance(getContext());
		
        // If created on main thread, will get Main Looper.
        mMainThreadHandler = new Handler() {
            // Messages sent to this handler are only logged. Runnables posted by submitIntent and
            // runOnUiThread run directly and do not reach handleMessage.
            @Override
            public void handleMessage(Message msg) {
            	
            	Log.i(ConfigData.TAG_API_SUB, "[GameCenterInternal.initialize] mMainThreadHandler.handleMessage");
            }
        };
		
	}

	public static void initialize(Context ctx, String GCID, int iServer) {
		
		Log.i(ConfigData.TAG_API_SUB, "[GameCenterInternal.initialize] GCID="+ GCID + ", iServer="+iServer + ", Context="+ctx );
		Log.i(ConfigData.TAG_API_SUB, "[GameCenterInternal.initialize] api_version_number=" + ConfigData.LIB_VERSION_NUMBER);

		isLibraryInit = false;	// 재조정
		
		// Only the first call builds the instance and registers both receivers. A later call with
		// another context keeps the first context and receivers, but still updates the game id,
		// server, MAC address and upgrade flag below.
		if(sInstance == null) {
			sInstance = new GameCenterInternal(ctx);
			new LoginInfoReceiver(ctx, GCID).registerReceiver();
			new UpgradeGameCenterReceiver(ctx, GCID).registerReceiver();
		}
		
	    // Initialize Image Cache
	    downloadImageCache	= new HashMap<String, Bitmap>();
	    
	    GameCenterInternal gci = GameCenterInternal.getInstance();
	    if(gci != null) {
	    	gci.setGameId(GCID);
			gci.setServer(iServer);
	    	gci.setMACAddress();
			// On a repeat call, this clears a flag that setDoingUpgradeFlag may have raised since
			// the previous initialize.
			gci.resetDoingUpgradeFlag(); //게임센터 업그레이드 과정 여부
	    }
				
		Log.i(ConfigData.TAG_API_SUB, "[GameCenterInternal.initialize] Initialize Success.");
	
		// Inititalization Complete
		isLibraryInit = true;
	}

	
    private void setGameId(String GCID) {
    	// Persisted through preferences, so getGameId reads it back from there and not from a
    	// field.
    	pref.putGameId(GCID);
    }
       
    
	public String getGameId() {
		return pref.getGameId();
    }
	
	/**
	 * The game name and aid are written only by setLoginUser within this class.
	 */
	public String getGameName() {
		return pref.getGameName();
	}
	
	public String getGameAid() {
		return pref.getGameAid();
	}
             
    
    private void setServer(int iServer) {
    	gcServer = iServer;
    }
    
    /**
     * Holds 0 until initialize runs. GameCenter.invokeGameCenter sends this value as the serverId
     * extra.
     */
    public int getServer() {
    	return gcServer;
    }

    public boolean isServerReachable() {
    	
    	// Reports only whether an active network is connected, not whether any server answers.
    	// With no default network, getActiveNetworkInfo returns null and this returns false.
    	ConnectivityManager conMan = (ConnectivityManager)(getContext().getSystemService(Context.CONNECTIVITY_SERVICE));
    	NetworkInfo  activeNetwork = conMan.getActiveNetworkInfo();

    	return (activeNetwork != null && activeNetwork.isConnected());
    		
    	
    }

    public void submitIntent(final Intent intent) {
    	
        Runnable r = new Runnable() {
            public void run() {
                // NEW_TASK is needed because the stored context may be a non-Activity context,
                // which cannot start an activity without it. The flag is added when the posted
                // Runnable runs on the main thread, not at call time.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            }
        };
        
        mMainThreadHandler.post(r);
        
    }
    
    
    /**
     * Main Thread Handler에 action을 post 합니다.
     */
    public final void runOnUiThread(Runnable action) {

        mMainThreadHandler.post(action);
    }
    
    //////////////////////////////////////////////
    // Wrapper for User Reference
    
    public CurrentUser getCurrentUser() {
        return mCurrentUser;
    }
    
    public boolean isUserLogin() {
        // Login here means only that mCurrentUser is non-null. GameCenter.isLoginNeed instead
        // checks the user key and token, so the two answers can differ.
        return getCurrentUser() != null;
    }
    
    //T-STORE와 GAMECENTER 간의 자동 로그인 지원을 위해 로그인 정보를 리턴
    public String getAutoLoginId() {
    	// Reads persisted values, which outlive the process, unlike mCurrentUser.
    	return pref.getLoginId();
    }
    
    public String getAutoLoginPwd() {
    	return pref.getLoginPassword();
    }
    
    /**
     * Stores the flag and returns the argument unchanged.
     */
    public boolean setIsSetUserInfo(boolean setB) {
    	isSetUserInfo = setB;
    	return setB;
    }
    
    public boolean getIsSetUserInfo() {
    	return isSetUserInfo;
    }
    
    public void setLoginUser(
	       String tstoreUserId, String tstoreUserPwd,
	       String gameCenterUserId, String gameCenterUserPwd, String nickName
	  ,String loginToken, String GCID,String gameName,String gameAid ) {
    	// Replaces any existing user object. The T-store id, password and token, plus the game
    	// name and aid, are persisted below; the game-center id, password and nickname go only
    	// into this in-memory object.
    	mCurrentUser = new CurrentUser();
    	
    	mCurrentUser.setLoginInfo(tstoreUserId, tstoreUserPwd,
    			gameCenterUserId, gameCenterUserPwd, nickName);
    	
    	    //T-STORE와 GAMECENTER 간의 자동 로그인 지원을 위해 로그인 정보를 저장
    	    pref.putLoginId(tstoreUserId);
    		pref.putLoginPassword(tstoreUserPwd);

	        pref.putLoginToken(loginToken); //SSO 로그인시 필요
    	
    	    //추가로 게임 이름과 aid 저장
    	    pref.putGameName(gameName);	
    	    pref.putGameAid(gameAid);
    	
    }
        
    public  void getUserInfo(){
    	 UserDao.getUserInfo();
    }
    
    public void setUserInfo(
  	       String mdn, String imageType, String imageUrl,
  	       String imageGameName, String imageDesc, String imageDate,
  	       String invitationFlag, String nation, String sex, String birth,String comment,String receiveInviteCnt	 		
  			) {
    	 	
    	
    	// Requires a prior setLoginUser. After currentUserLogout or currentUserResset,
    	// mCurrentUser is null and this line throws NullPointerException.
    	mCurrentUser.setUserInfo(mdn, imageType, imageUrl, imageGameName, 
    			imageDesc,	imageDate, invitationFlag, nation, sex, birth,comment,receiveInviteCnt);
    }
    
    public void currentUserLogout(String otherLogin){
    	mCurrentUser = null;
    	// otherLogin must be non-null because equals is called on it. With "Y", the stored login
    	// id, password and token are also cleared. Any other value keeps them, so getAutoLoginId
    	// still returns the old id. Both branches clear the NateOn tokens and Facebook data.
    	if(otherLogin.equals("Y")){
        	pref.putLoginId("");
        	pref.putLoginPassword("");
        	pref.putLoginToken("");
        	pref.putNateOnToken("");
        	pref.putNateOnTokenSecret("");
        	pref.setFacebookAccessInfo("",0L);
        	pref.setFacebookMyInfo("","");
    	} else {
        	pref.putNateOnToken("");
        	pref.putNateOnTokenSecret("");
        	pref.setFacebookAccessInfo("",0L);
        	pref.setFacebookMyInfo("","");
    	}
    }
    
    public void currentUserResset(){
    	// Clears only the in-memory user; all preferences are left as they are.
    	mCurrentUser = null; 
    }
    //SSO 로그인시 필요
    public String getLoginToken(){
      	return pref.getLoginToken();
    }
    
    
    private static boolean isAboveEclair() {
    	// VERSION comes from the SDK level parsed at class load, so level 7 and above return true.
    	return VERSION >= 7;
    }
    
    
    //사용자 디바이스 정보 추출
    private static String getMDN() {
    	GameCenterInternal gci = GameCenterInternal.getInstance();
    	// Each call creates a new DeviceInfo and replaces the shared static one.
    	deviceInfo = new DeviceInfo(gci.getContext());
    	String phoneNumber = deviceInfo.getPhoneNumber();
    	
    	return phoneNumber;
    	

    }

    private static String getScreenInfo() {
    	
        DisplayMetrics metrics = Utility.getDisplayMetrics();
        
        // For example, a 1080x1920 display with density 3.0 yields "1080x1920 (3.000000 dpi)",
        // because %f prints six decimals. The density printed is the scale factor.
        return String.format("%dx%d (%f dpi)", metrics.widthPixels, metrics.heightPixels, metrics.density);
    }

    public static String getLocale() {
		
    	GameCenterInternal gci = GameCenterInternal.getInstance();
    	Context ctx = gci.getContext();
		
		// Returns the three-letter country code, such as "KOR" for a ko_KR locale, not the
		// language. It is empty when the locale has no country, and getISO3Country throws
		// MissingResourceException if no three-letter code exists.
		return ctx.getResources().getConfiguration().locale.getISO3Country().toString();
    }
    
    private static String getModelString() {
    	// For example, product "a" and model "b" give "p(a)/m(b)".
    	return "p(" + Build.PRODUCT + ")/m(" + Build.MODEL + ")";
    }
    
    private static String getOSVersionString() {
        // For example, release "4.4.2" with incremental "x1" gives "v4.4.2 (x1)".
        return "v" + Build.VERSION.RELEASE + " (" + Build.VERSION.INCREMENTAL + ")";
    }
    
    /**
     * Device 정보를 Map으로 전달함.
     * getDeviceInfo returns a HashMap, in which the keys shall be one of the followings:
     * 
     *  GameCenter.DEVICE_MDN
     *  GameCenter.DEVICE_LOCALE
     *  GameCenter.DEVICE_RESOLUTION
     *  GameCenter.DEVICE_OS
     *  GameCenter.DEVICE_HARDWARE
     * 
     * @return
     */    
	public HashMap<String, Object> getDeviceInfo() {
		// Every call recomputes all five entries, and the MDN step creates a new DeviceInfo.
		HashMap<String, Object> device = new HashMap<String, Object>();
		device.put(GameCenter.DEVICE_MDN, getMDN());
		device.put(GameCenter.DEVICE_LOCALE, getLocale());
		device.put(GameCenter.DEVICE_RESOLUTION, getScreenInfo());
		device.put(GameCenter.DEVICE_OS, getOSVersionString());
		device.put(GameCenter.DEVICE_HARDWARE, getModelString());
		return device;
	}
	
	/*
	 * Android Device의 USIM Card 장착여부를 추출한다.
	 * */
	public boolean getUSIMStateCheck(){
		GameCenterInternal gci = GameCenterInternal.getInstance();
		TelephonyManager tm = (TelephonyManager) (gci.getContext()).getSystemService(Context.TELEPHONY_SERVICE);

		// Every state other than SIM_STATE_ABSENT counts as present, so UNKNOWN, PIN_REQUIRED and
		// NETWORK_LOCKED all return true.
		return tm.getSimState() != TelephonyManager.SIM_STATE_ABSENT;
	}
	
	// Utilities for Nate ON 
	public void setBuddyList(String buddyList) {
		// A null argument is ignored and the previous list is kept.
		if(buddyList != null) {
			Log.d(ConfigData.TAG_API_SUB, "[GameCenterInternal.getBuddyList] buddyList = " + buddyList);
			nateBuddyList = buddyList;
		}
	}
	
	public String getBuddyList() {
		return nateBuddyList;
	}

	public void setObjectData(Object dt) {
	    objectData = dt;
	}
	
	public Object  getObjectData() {
	    return objectData;
	}

	/**
	 * Method will be used for checking initialization status.
	 * @return
	 */
	public boolean isGameCenterLibraryInit() {
	    return isLibraryInit;
	}
	
	/**
	 * Returns null until the first initialize call.
	 */
	public static GameCenterInternal getInstance() { return sInstance; }
	
    public String getPackageName() {
		
    	return mContext.getPackageName();
	}
	

	public Context getContext() {
		return mContext;
	}
	
    /**
     * A package counts as installed only if it has a launch intent, so an installed package
     * without a launcher activity reports false. This requires initialize to have run.
     */
    public static boolean isApplicationByPackageName(String packageName) {
        boolean result = false;
        
        if(packageName!=null && packageName!="") {
            GameCenterInternal gci = GameCenterInternal.getInstance();
            Context ctx = gci.getContext();
            PackageManager pm = ctx.getPackageManager();
            Intent intent = pm.getLaunchIntentForPackage(packageName);
            
            if(intent != null)
                result = true;
        }
        return result;
    }
    
    /**
     * invokeTstoreShop
     * 
     * pid에 해당하는 T-STORE 상품 화면을 실행합니다.
     * @param pid
     */
    public static void invokeTstoreShop(String pid) {
        GameCenterInternal gci = GameCenterInternal.getInstance();
        Context ctx = gci.getContext();
    	
    	// The product id is adjusted before the collaboration intent is built from it.
    	String checkString = validatePid(pid);
    	
    	Intent intent = requestCollaboration(ctx, checkString);
    	ctx.startActivity(intent);
    }
    
    public static String validatePid(String pid) {
    	Log.i(ConfigData.TAG_API_SUB, "[GameCenterInternal.validatePid] min pid = " + pid);
    	String str = pid;
    	
    	if(pid != null && pid.length() >= 3) {
    		// Replaces the first two characters with "00". For example, "AB12345" becomes
    		// "0012345", while a null pid or one shorter than three characters passes through
    		// unchanged.
    		str = "00" + pid.substring(2);
    		
    		Log.d(ConfigData.TAG_API_SUB, "[GameCenterInternal.validatePid] min str" + str);
    	}
    	
    	return str;
    }
    
    /**
     * Returns null when the package manager is missing or the target package, the same one
     * GameCenter.checkInstalledTstore looks for, has no launch intent. Otherwise it reuses the
     * launch intent, pinned to an explicit class, with SINGLE_TOP and a custom action.
     */
    private static Intent requestCollaboration(Context context, String strProductID) {
        PackageManager pm = context.getPackageManager();
        Intent intent = null;
         
        if(pm !=null) {
	        intent = pm.getLaunchIntentForPackage("com.skt.skaf.A000Z00040");
	        if(intent !=null){
	                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
	                intent.setClassName("com.skt.skaf.A000Z00040", "com.skt.skaf.A000Z00040.A000Z00040");
	                intent.setAction("COLLAB_ACTION");
	                // The URI is sent as bytes in the platform default charset. For example, id
	                // "0012345" gives the bytes of "PRODUCT_VIEW/0012345/0".
	                intent.putExtra("com.skt.skaf.COL.URI", ("PRODUCT_VIEW/"+strProductID+"/0").getBytes());
	                intent.putExtra("com.skt.skaf.COL.REQUESTER", "A000Z00040");
	        }
        }
        
        return intent;
    }
    
    /********************************************************************************
     * Http Communication Proxy: 기본
     * Delegate를 이용한 결과 콜백을 받음.
     **********************************************************************************/
    //요청
    public void httpRequest(ClientReceiver receiver, int index, HashMap<String, String> paramMap) {
    	Log.i(ConfigData.TAG_API_SUB, "[GameCenterInternal.httpRequest]");
    	// Keeps the HttpManager singleton in mHttpManager so that cancelRequest can reach it. The
    	// receiver is passed along together with the index.
    	mHttpManager = HttpManager.getInstance();
		mHttpManager.getUrlContent(receiver, index, paramMap);
    }
    
    public void httpRequest(ClientReceiver receiver, int index, String paramMap) {
    	Log.i(ConfigData.TAG_API_SUB, "[GameCenterInternal.httpRequest] for JSON Parameter");
    	mHttpManager = HttpManager.getInstance();
		// This overload hands a prebuilt JSON string to getUrlContentForJSON instead of a
		// parameter map.
		mHttpManager.getUrlContentForJSON(receiver, index, paramMap);
    }
    
    //요청취소
    public void cancelRequest() {
    	Log.i(ConfigData.TAG_API_SUB, "[GameCenterInternal.cancelRequest]");
    	// Cancels only if a request was issued since the last cancel. Clearing the field
    	// afterwards makes a second cancel a no-op.
    	if(mHttpManager != null)
    		mHttpManager.cancelRequest();
    	mHttpManager = null;
    }
    
    //오픈 아이디 추가에 따라 사용자의 인증 정보를 조회하기 위해 MAC Address를 설정한다.
    public void setMACAddress() {
    	String macAddress = "";
    	GameCenterInternal gci = GameCenterInternal.getInstance();
    	WifiManager wfManager = (WifiManager) gci.getContext().getSystemService(Context.WIFI_SERVICE);

    	if(wfManager != null) {
			WifiInfo wfInfo = wfManager.getConnectionInfo();
			if( wfInfo != null) {
				macAddress = wfInfo.getMacAddress();
			}
    	}
    	
    	// Falls back to "NOT_FOUND_CLIENT_ID" when the Wi-Fi service or connection info is
    	// missing, or when the address is null or empty.
    	if(macAddress != null && macAddress.length() > 0) this.MAC_Address = macAddress;
    	else this.MAC_Address = "NOT_FOUND_CLIENT_ID";
    }
    
    //오픈 아이디 추가에 따라 현재 사용자의 인증 정보를 조회한다.
    public String getMACAddress() {
    	return this.MAC_Address;
    }
    
    public HashMap<String, String> getBannerInfo() {
    	// Returns only the portrait map; bannerInfoLand is not exposed here.
    	return bannerInfo;
    }
    
    public int getBannerInterval() {
    	return bannerInterval;
    }

	public void setUserKey(String userKey) {
		// Held in memory only, so the key is lost with the process; setLoginInfoForBroadcast also
		// calls this.
		mUserKey = userKey;
	}
	
	public String getUserKey() {
		return mUserKey;
	}
	
	public String getMnc() {
		String mnc = null;
		GameCenterInternal gci = GameCenterInternal.getInstance();
		deviceInfo = new DeviceInfo(gci.getContext());
		// GameCenter.isSKTUser compares this string with a fixed code, so leading zeros matter
		// there.
		mnc = deviceInfo.getMNC();
		
		return mnc;
	}

	/** The MNC as a number, or -1 when there is none or it is not numeric, such as without a SIM. */
	public int getMncNumber() {
		String mnc = getMnc();
		// Leading zeros are dropped, so "05" yields 5, while null, "" or "5a" yield -1. A digit
		// string beyond int range, such as eleven nines, makes parseInt throw
		// NumberFormatException.
		return mnc != null && mnc.matches("\\d+") ? Integer.parseInt(mnc) : -1;
	}
	
	public String getMdn() {
		String mdn = null;
		GameCenterInternal gci = GameCenterInternal.getInstance();
		deviceInfo = new DeviceInfo(gci.getContext());
		// Same lookup as the static getMDN; it also replaces the shared deviceInfo.
		mdn = deviceInfo.getPhoneNumber();
		return mdn;
	}

	public  void setLoginInfoForBroadcast(
			String loginId, String loginPw, String loginToken,
			String nickName,String userKey) {
		
		Log.d(ConfigData.TAG_API_SUB, "[GameCenterInternal.setLoginInfoForBroadcast]");
		
		// Id, password and token are persisted, while userKey stays in memory through setUserKey.
		pref.putLoginId(loginId);
		pref.putLoginPassword(loginPw);
		pref.putLoginToken(loginToken);
		// nickName is a static field that GameCenter.invokeGameCenter sends, but it is updated
		// only while a user object exists. Otherwise the new nickname is dropped.
		if(mCurrentUser != null){
			CurrentUser.nickName = nickName;
		}
		setUserKey(userKey);
		
	}
	
	//게임센터 업그레이드 과정 여부 체크
 	public boolean isDoingUpgrade() {
    	// GameCenter.checkInstalledGameCenterPackage reads this. When it is true, the result is
    	// RESULT_GAME_CENTER_IS_UPGRADING whether or not the package is found.
    	return mDoingUpgrade;
    }

 	//게임센터 업그레이드 과정 여부 설정
    public boolean setDoingUpgradeFlag() {
    	Log.i(ConfigData.TAG_API_SUB, "[GameCenterInternal.setDoingUpgradeFlag] ");
    	// Sets the flag and always returns true; only resetDoingUpgradeFlag clears it, and
    	// initialize calls that.
    	mDoingUpgrade = true;
    	return true;
    }
    
    //게임센터 업그레이드 과정 여부 해제
    public void resetDoingUpgradeFlag() {
    	Log.i(ConfigData.TAG_API_SUB, "[GameCenterInternal.resetDoingUpgradeFlag] ");
    	mDoingUpgrade = false;
    }
}
