/*
 * Starts game-center logins and nickname changes on a background AsyncTask, and reports the
 * outcome to a ClientReceiver on the UI thread. TstoreAuthCheck and transNicknameCheck make
 * blocking calls on the shared PresenceLogin held by InternalAccessor.R(). They reduce each
 * outcome to one of the private RESPONSE_ codes. On success, setLoginUseInfo copies the profile
 * and token from presence into InternalAccessor. On failure, handleTstoreAuthFail maps the
 * presence error code and may retry once with the saved auto-login credentials. Each task's
 * onPostExecute turns the RESPONSE_ code into an ErrorCode pair for the receiver, and some cases
 * read presence again for the raw code or message.
 */
package com.skt.gamecenter.common;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.skt.gamecenter.GameCenter;
import com.skt.gamecenter.InternalAccessor;
import com.skt.gamecenter.db.SharedPreferencesManager;
import com.skt.gamecenter.exception.ErrorCode;
import com.skt.gamecenter.log.Log;
import com.skt.gamecenter.net.ClientReceiver;
import com.skt.gamecenter.util.StringUtility;
import com.tgcp.presence.PresenceLogin;

public class LoginDao {
	
	private Context mContext;
	public SharedPreferencesManager	pref;

	//response code for this Activity
	private static final int	RESPONSE_SUCCESS				= 0;
	/**
	 * Internal result codes, produced by the check methods and translated in onPostExecute. They
	 * only need to be distinct from each other. The task switches use them as case labels, so
	 * adding a value means adding a case there or it falls to ERR_UNKNOWN.
	 */
	private static final int 	RESPONSE_ERR_PASSWORD_DISAGREEMENT = 1;
	private static final int 	RESPONSE_ERR_NEED_ID_AUTH = 2;
	private static final int 	RESPONSE_ERR_NEED_JOIN = 3;
	private static final int 	RESPONSE_ERR_NO_EXIST_ID = 5;
	private static final int 	RESPONSE_TRANS_NICK_NAME_ERR = 6;
	private static final int 	RESPONSE_ERR_NEED_JOIN_OTHER_ID = 7;
	private static final int	RESPONSE_ERR_COMMON				= 4;
	private static final int	RESPONSE_AUTH_ERR				= 10;
	private static final int 	RESPONSE_SYSTEM_ERR			= 20;
	private static final int	RESPONSE_SERVER_NOTIFY				= 30;
	private static final int	RESPONSE_SERVER_DUPLICATED_LOGIN				= 40;

	// Server error codes
	private final int ERR_TSTORE_AUTH_FAIL_CODE = 3100;
	/**
	 * Server codes as returned by presence.getErrCode(). The small codes 1–7 and the 3100-series,
	 * plus 505, all share one switch in handleTstoreAuthFail, so every value here must stay
	 * distinct.
	 */
	private final int ERR_TSTORE_AUTH_FAIL_INVALID_PWD_CODE = 3104;
	private final int ERR_TSTORE_AUTH_FAIL_INVALID_ID_CODE = 3105;
	private final int ERR_TSTORE_AUTH_FAIL_DUPLICATED_LOGIN_CODE = 505;
	private final int ERR_NO_MEMBER_SK_CODE = 1;
	private final int ERR_NO_MEMBER_OTHER_CODE = 2;
	private final int ERR_MEMBER_SK_ID_CODE = 3;
	private final int ERR_MEMBER_SK_MDN_CODE = 4;
	private final int ERR_MEMBER_OTHER_ID_CODE = 5;
	private final int ERR_MEMBER_OTHER_MDN_CODE = 6;
	private final int ERR_MEMBER_OTHER_ID_NEED_JOIN_GC_CCODE = 7;

	public Context getContext() {
		return mContext;
	}
	
	/**
	 * Returns at once. The result arrives later through clientReceiver, with index 48, once the
	 * task's onPostExecute runs.
	 */
	public void TstoreAuth(ClientReceiver clientReceiver, String GCID, String combineFlag, String id, String pw) {

		Log.i("GameCenter_Game_API", "[LoginDao.TstoreAuth]  GCID= "+GCID+" id= "+id);
				
		tstoreAuthAsyncTask task = new tstoreAuthAsyncTask();
		// The argument order here must match the casts in tstoreAuthAsyncTask.doInBackground
		// (GCID, flag, id, pw, receiver). A swap would throw ClassCastException on the worker
		// thread.
		task.execute(GCID, combineFlag, id, pw, clientReceiver);
		
	}
	
	/**
	 * @param GCID
	 * @param id
	 * @param pw
	 * @return
	 */
	public int TstoreAuthCheck(String GCID, String combineFlag, String id, String pw) {
		// Runs inside doInBackground, so the blocking presence calls stay off the UI thread. It
		// always returns one RESPONSE_ code and never throws, because every exception becomes
		// RESPONSE_SYSTEM_ERR.
		int ret = RESPONSE_SUCCESS;
		Log.i("GameCenter_Game_API", "[LoginDao.TstoreAuthCheck]  GCID= "+GCID+" id= "+id);
		
		String  MDN = null;
		String  BizUrl = null;
		String  presenceUrl = null;
		MDN = InternalAccessor.R().getMdn();
		String  MNC = InternalAccessor.R().getMnc();
		String ModelCode = Build.MODEL;
		String  tStoreId = null; 
		String  tStorePwd = null; 
		
		String type = null;
		
		boolean loginResult = false;
		
		try {
			// PresenceLogin is created lazily and shared. The token, error code and profile read
			// after each call are whatever the latest call on this object left behind.
			if(InternalAccessor.R().presence == null) {
				InternalAccessor.R().presence = new PresenceLogin();
			}
			
			// Only the server setting picks the host. Presence and biz calls always go to the same
			// host.
			int gcServer = InternalAccessor.R().getServer();
			if (gcServer == GameCenter.GAMECENTER_DEV) {
				//개발
				presenceUrl = "203.0.113.10";
				BizUrl = "203.0.113.10";
			} else {
				//상용
				presenceUrl = "gameserver.example";
				BizUrl = "gameserver.example";
			}
			Log.d("GameCenter_Game_API", gcServer+", presence URL= "+ presenceUrl + " biz URL= "+ BizUrl);
			
			Log.d("GameCenter_Game_API", "MDN= "+MDN+", MNC= "+MNC+", ModelCode= "+ModelCode);
			
			// MNC 값을 텔레콤 type 값으로 변환한다.
			switch (Integer.parseInt(MNC)) {
			// The MNC is mapped to a carrier type: 5 becomes "1", 6 becomes "3" and 8 becomes "2".
			// Any other number leaves type null, and it is sent as null. A null or non-numeric MNC
			// makes parseInt throw, which ends as RESPONSE_SYSTEM_ERR.
			case 5:
				type = "1";
				break;
			case 6:
				type = "3";
				break;
			case 8:
				type = "2";
				break;
			}
						
			// Only flag "I" sends the entered id and password. Any other flag, such as "M" from
			// LoginManager, sends empty strings and leaves tStoreId and tStorePwd null, so
			// setLoginUseInfo then stores null credentials. A null flag throws here and becomes a
			// system error.
			if(combineFlag.equals("I")){	// ID/비밀번호 인증
				tStoreId = id;
				tStorePwd = pw;
				loginResult =  InternalAccessor.R().presence.tstoreAuth(presenceUrl, BizUrl, GCID, combineFlag, type, MDN, ModelCode, InternalAccessor.R().getMACAddress(), tStoreId, tStorePwd);
			}
			else {	// ID 없이 인증
				loginResult =  InternalAccessor.R().presence.tstoreAuth(presenceUrl, BizUrl, GCID, combineFlag, type, MDN, ModelCode, InternalAccessor.R().getMACAddress(), "", "");
			}
			
			Log.d("GameCenter_Game_API", "[LoginDao.TstoreAuth] loginResult= "+loginResult);
		
			// A true result alone is not a login. Presence must also hold a non-empty token,
			// otherwise the result is RESPONSE_AUTH_ERR.
			if(loginResult == true){
				String token = InternalAccessor.R().presence.getToken();
				if(StringUtility.isEmpty(token)){
					ret = RESPONSE_AUTH_ERR;
				}
				else{
					if(InternalAccessor.R() == null){
						ret = RESPONSE_SYSTEM_ERR;	
					}
					else{
						//로그인 데이터를 사용 데이터에 설정한다.
						setLoginUseInfo(tStoreId,tStorePwd,MDN,GCID);
					}
				}
			}
			else{
				//오류처리
				ret = handleTstoreAuthFail(presenceUrl,BizUrl,GCID,type);

			}	
		} catch (Exception e) {
			Log.d("GameCenter_Game_API", "[LoginDao.TstoreAuth] Exception = "+e);
			ret = RESPONSE_SYSTEM_ERR;
		}
		
		return ret;
	}
	
	/*
	 * 	설명 : tstore 로그인 성공의 경우 사용 로그인 정보를 설정한다.  
	 *  @ param tStoreId	: tstore id
	 *  @ param tStorePwd : tStore password
	 *  @ param MDN : 단말 번호
	 *  @ param GCID : 게임 센터 ID
	 *  return 
	 */
	private void setLoginUseInfo(String tStoreId,String tStorePwd,String MDN,String GCID){
		
		// Must run right after a successful presence call, since every value is read back from the
		// presence object's latest response.
		Log.d("GameCenter_Game_API", "[LoginDao.setLoginUseInfo] ");
		
		String loginToken = InternalAccessor.R().presence.getToken();	//로그인으로부터 얻은 토큰
    	String gameAid = InternalAccessor.R().presence.getGameAid();
    	String nickName = InternalAccessor.R().presence.getNickName();
    	String gameName = InternalAccessor.R().presence.getGameName();
    	String gameCenterId = InternalAccessor.R().presence.getAccountId();
		Log.d("GameCenter_Game_API", "gameCenterId = "+gameCenterId);    	
    	String gameCenterPwd = InternalAccessor.R().presence.getAccountPwd();
    	String userKey = InternalAccessor.R().presence.getMbrNo();
    	
    	String imageType = InternalAccessor.R().presence.getImageType();
    	String tmpImageUrl = InternalAccessor.R().presence.getImageUrl();
    	// The stored image URL is the presence URL with "1_imageUrl|" prepended. For example,
    	// "x.png" is stored as "1_imageUrl|x.png".
    	String imageUrl = "1_imageUrl"+"|"+tmpImageUrl;
    	
    	String imageGameName = InternalAccessor.R().presence.getImageGame();
    	String imageDesc = InternalAccessor.R().presence.getImageDesc();
    	String imageDate = InternalAccessor.R().presence.getImageDate();
    	
    	String invitationFlag = InternalAccessor.R().presence.getInvitationFlag();
    	
    	String nation = InternalAccessor.R().presence.getNation();
    	String sex = InternalAccessor.R().presence.getSex();
    	String birth = InternalAccessor.R().presence.getBirthday();
    	String comment = InternalAccessor.R().presence.getComment();
    	String receiveInviteCnt = InternalAccessor.R().presence.getRecieveInviteCount();
    	
    	// The user key is set from the member number first, then the login identity, then the
    	// profile fields.
    	InternalAccessor.R().setUserKey(userKey);
    	InternalAccessor.R().setLoginUser(tStoreId, tStorePwd, gameCenterId, gameCenterPwd, nickName, loginToken, GCID, gameName, gameAid);
    	InternalAccessor.R().setUserInfo(MDN, imageType, imageUrl, imageGameName, imageDesc, imageDate, invitationFlag, nation, sex, birth, comment, receiveInviteCnt);

	}
	
	/*
	 * 	설명 : 테스스 로그인실패시 에러 처리 및 리턴 값 설정  
	 *  @ param presenceUrl : presence URL
	 *  @ param BizUrl : Biz URL
	 *  @ param GCID : 게임 센터 ID
	 *  @ param type : 텔레콤 정보
	 *  return
	 */
	private int handleTstoreAuthFail(String presenceUrl, String BizUrl, String GCID, String type){

		Log.d("GameCenter_Game_API", "[LoginDao.handleTstoreAuthFail] ");
		// -1 is a sentinel meaning no case below matched. It is resolved after the switch.
		int ret = -1;

		int errorCode = InternalAccessor.R().presence.getErrCode(); //에러 코드 
		String errorMsg = InternalAccessor.R().presence.getErrMsg();
		
		String ModelCode = Build.MODEL;
		String MDN = InternalAccessor.R().getMdn();
		Log.d("GameCenter_Game_API", "[LoginDao.TstoreAuth] presence.getErrCode()="+errorCode+", presence.getErrMsg()="+errorMsg);
		
		switch (errorCode) {
		// Codes 1, 2, 3, 4 and 6 all mean the user must join. The member number is stored as the
		// user key so that a later transNickName call can send it.
		case ERR_NO_MEMBER_SK_CODE:
		case ERR_NO_MEMBER_OTHER_CODE:
		case ERR_MEMBER_SK_ID_CODE:
		case ERR_MEMBER_SK_MDN_CODE:
		case ERR_MEMBER_OTHER_MDN_CODE:
			InternalAccessor.R().setUserKey(InternalAccessor.R().presence.getMbrNo());
			ret = RESPONSE_ERR_NEED_JOIN;  // 재가입한다.
			break;
		case ERR_MEMBER_OTHER_ID_CODE:
			// 자동 로그인을 통해서 인증시도 한번 더 해본다..
			String autoLoginId = InternalAccessor.R().getAutoLoginId();
			String autoLoginPwd = InternalAccessor.R().getAutoLoginPwd();
			if(autoLoginId != null && autoLoginId.length() > 0){
				//자동로그인 시도
				boolean ret2 = InternalAccessor.R().presence.tstoreAuth(presenceUrl, BizUrl, GCID, "I", type, MDN, ModelCode, InternalAccessor.R().getMACAddress(), autoLoginId, autoLoginPwd);
				if(ret2 == true){
					String token = InternalAccessor.R().presence.getToken();
					if(StringUtility.isEmpty(token)){
						// 토큰이 없어도 그대로 진행한다.
					}
					// On a successful retry, the auto-login credentials, not the ones the caller
					// passed, become the stored login.
					setLoginUseInfo(autoLoginId,autoLoginPwd,MDN,GCID);
					ret = RESPONSE_SUCCESS;
				}	
				else{
					//자동로그인 실패
					int errcode2 = InternalAccessor.R().presence.getErrCode(); //에러 코드 
					if(errcode2 == ERR_TSTORE_AUTH_FAIL_INVALID_PWD_CODE){
						ret = RESPONSE_ERR_PASSWORD_DISAGREEMENT;	//패스워드 불일치
					}
					else if(errcode2 == ERR_TSTORE_AUTH_FAIL_INVALID_ID_CODE){
						ret = RESPONSE_ERR_NO_EXIST_ID;				//회원이 아닙니다.
					}
					else if(errcode2 == ERR_TSTORE_AUTH_FAIL_CODE){
						ret = RESPONSE_AUTH_ERR;				//로그인 실패 
					}
					else if(errcode2 == ERR_MEMBER_OTHER_ID_NEED_JOIN_GC_CCODE){
						InternalAccessor.R().setUserKey(InternalAccessor.R().presence.getMbrNo());
						ret = RESPONSE_ERR_NEED_JOIN_OTHER_ID;		//타 ID 존재 처리
					}
					else{
						ret = RESPONSE_SYSTEM_ERR;	
					}
				}
			}
			else{
				ret = RESPONSE_ERR_NEED_ID_AUTH;		// ID auth를 한번 해야 한다...
			}
			break;
		case ERR_MEMBER_OTHER_ID_NEED_JOIN_GC_CCODE:
			InternalAccessor.R().setUserKey(InternalAccessor.R().presence.getMbrNo());
			ret = RESPONSE_ERR_NEED_JOIN_OTHER_ID;
			break;
		case ERR_TSTORE_AUTH_FAIL_DUPLICATED_LOGIN_CODE: //중복로그인
			ret = RESPONSE_SERVER_DUPLICATED_LOGIN;
			break;
		case ERR_TSTORE_AUTH_FAIL_CODE://로그인실패
			ret = RESPONSE_AUTH_ERR;
			break;
		case ERR_TSTORE_AUTH_FAIL_INVALID_PWD_CODE: //패스워드 불일치
			ret = RESPONSE_ERR_PASSWORD_DISAGREEMENT;
			break;
		case ERR_TSTORE_AUTH_FAIL_INVALID_ID_CODE: //회원이 아닙니다.
			ret = RESPONSE_ERR_NO_EXIST_ID;
			break;
		default:
			break;
		}
    	
		// This applies only to codes no case handled. For example, 8123 gives
		// RESPONSE_SERVER_NOTIFY, while 9000 or 42 give RESPONSE_SYSTEM_ERR.
		if(ret == -1){
			if(errorCode >= 8000 && errorCode < 9000){
				//notify처리...
				ret = RESPONSE_SERVER_NOTIFY;	
			}
			else{
				ret = RESPONSE_SYSTEM_ERR;	
			}
		}
		return ret;
		
	}

	
	/**
	 * Returns at once. The result arrives later through clientReceiver with index 49.
	 */
	public void transNickName(ClientReceiver clientReceiver, String GCID, String id) {

		Log.i("GameCenter_Game_API", "[LoginDao.transNickName]  GCID= "+GCID+" id= "+id);
				
		transNickNameAsyncTask task = new transNickNameAsyncTask();
		task.execute(GCID, id, clientReceiver);
		
	}
	
	/*
	 * 	설명 : 테스스 로그인실패시 TGCP 닉네임 변경  
	 *  @ param GCID				: 게임 센터 ID
	 *  @ param id 					: 닉네임, 변경시 사용할 TStore ID 
	 *  return 		: 결과 값
	 */
	public int transNicknameCheck(String GCID, String id) {
		// Sends the user key already held in InternalAccessor, set by setLoginUseInfo or by
		// handleTstoreAuthFail from the member number. The result is only RESPONSE_SUCCESS,
		// RESPONSE_TRANS_NICK_NAME_ERR or RESPONSE_SYSTEM_ERR.
		int ret = RESPONSE_SUCCESS;
		Log.i("GameCenter_Game_API", "[LoginDao.transNickName]  GCID= "+GCID+" id= "+id);
		String  MDN 			= null;
		String  BizUrl 			= null;
		String  presenceUrl 	= null;
		int gcServer 			= 0;
		MDN = InternalAccessor.R().getMdn();
		
		Log.d("GameCenter_Game_API", gcServer+", presence URL= "+ presenceUrl + " biz URL= "+ BizUrl + " MDN= "+ MDN);
		
		boolean loginResult = false;		
		try {
		
			if(InternalAccessor.R().presence == null) {
				InternalAccessor.R().presence = new PresenceLogin();
			}

			gcServer = InternalAccessor.R().getServer();
			if (gcServer == GameCenter.GAMECENTER_DEV) {
				//개발
				presenceUrl = "203.0.113.10";
				BizUrl = "203.0.113.10";
			} else {
				//상용
				presenceUrl = "gameserver.example";
				BizUrl = "gameserver.example";
			}
			
			loginResult =  InternalAccessor.R().presence.transNickName(presenceUrl, BizUrl, InternalAccessor.R().getUserKey(), GCID, MDN,id, InternalAccessor.R().getMACAddress());
			
			Log.d("GameCenter_Game_API", "[LoginDao.transNickName] trans nickName Result= "+loginResult);
		
			// As with login, success also needs a non-empty token. The stored login then uses the
			// saved auto-login id and password, not the id passed in.
			if(loginResult == true){
				String token = InternalAccessor.R().presence.getToken();
				if(StringUtility.isEmpty(token)){
					ret = RESPONSE_TRANS_NICK_NAME_ERR;
				}
				else{
					if(InternalAccessor.R() == null){
						ret = RESPONSE_SYSTEM_ERR;	
					}
					else{
						//동일한 tstoreID, pswd 로 로그인 처리 
						setLoginUseInfo(InternalAccessor.R().getAutoLoginId(),InternalAccessor.R().getAutoLoginPwd(),MDN,GCID);
					}
				}
			}
			else{
				//오류처리
				int errorCode = InternalAccessor.R().presence.getErrCode(); //에러 코드 
				String errorMsg = InternalAccessor.R().presence.getErrMsg();	//에러 메시지
				Log.d("GameCenter_Game_API", "[LoginDao.transNickName] presence.getErrCode()="+errorCode+", presence.getErrMsg()="+errorMsg);
				
				// Every failure code collapses into one result. The server's code and message are
				// only logged.
				ret = RESPONSE_TRANS_NICK_NAME_ERR;				
			}			
		
		} catch (Exception e) {
			Log.d("GameCenter_Game_API", "[LoginDao.transNickName] Exception = "+e);
			ret = RESPONSE_SYSTEM_ERR;
		}
		
		return ret;
	}

	/**
	 * Carries the login arguments from execute to doInBackground, then maps the returned code to a
	 * receiver callback on the UI thread.
	 */
	public class tstoreAuthAsyncTask extends AsyncTask<Object, Void, Integer> {
		private String GCID = "";
		private String combineFlag = "";
		private String userId = "";
		private String userPw = "";
		private ClientReceiver mClientReceiver = null;
		
		@Override
		protected Integer doInBackground(Object... params) {
			
			// The casts rely on the exact order passed to execute in TstoreAuth.
			this.GCID =  (String) params[0];
			this.combineFlag = (String) params[1];
			this.userId = (String) params[2];
			this.userPw = (String) params[3];
			this.mClientReceiver = (ClientReceiver) params[4];
			return TstoreAuthCheck(GCID, combineFlag, userId, userPw);
		}
		
        @Override
        protected void onPostExecute(Integer result) {
        	// The same index 48 accompanies every outcome. Only the code and message vary.
        	int pkIndex = 48;
        	
        	// With no receiver the result is dropped silently.
        	if(this.mClientReceiver == null){
        		return;
        	}
        	
        	Log.d("GameCenter_Game_API", "[LoginDao.TstoreAuth] result= "+result);
        	switch(result) {
    		case RESPONSE_SUCCESS:
    			this.mClientReceiver.onResponseData(pkIndex, ErrorCode.SUCCESS_CODE, "login success", null);
    			break;
    			
    		case RESPONSE_ERR_PASSWORD_DISAGREEMENT:
    			this.mClientReceiver.onResponseData(pkIndex, ErrorCode.ERR_SERVER_TSTORE_PASSWORD_DISAGREEMENT_CODE, ErrorCode.ERR_SERVER_TSTORE_PASSWORD_DISAGREEMENT_MESG, null);
    			break;
    			
    		case RESPONSE_AUTH_ERR:
    			this.mClientReceiver.onResponseData(pkIndex, ErrorCode.ERR_TSTORE_AUTH_FAIL_CODE, ErrorCode.ERR_TSTORE_AUTH_FAIL_MESG, null);
    			break;
    		
    		case RESPONSE_ERR_NEED_ID_AUTH:
    			this.mClientReceiver.onResponseData(pkIndex, ErrorCode.ERR_TSTORE_AUTH_FAIL_NEED_ID_AUTH_CODE, ErrorCode.ERR_TSTORE_AUTH_FAIL_NEED_ID_AUTH_MESG, null);
    			break;
    		
    		case RESPONSE_ERR_NEED_JOIN:
    			// Reads the error code the background call left in presence. The message is
    			// therefore the raw code as text, for example "4".
    			int errCode = InternalAccessor.R().presence.getErrCode();
    			this.mClientReceiver.onResponseData(pkIndex, ErrorCode.ERR_TSTORE_AUTH_FAIL_NEED_JOIN_CODE, String.valueOf(errCode), null);
    			break;
    			
	    	case RESPONSE_ERR_NO_EXIST_ID:
	    		this.mClientReceiver.onResponseData(pkIndex, ErrorCode.ERR_SERVER_TSTORE_USER_NOTEXIST_CODE, ErrorCode.ERR_SERVER_TSTORE_USER_NOTEXIST_MESG, null);
	    		break;
	    		
    		case RESPONSE_SYSTEM_ERR:
    			this.mClientReceiver.onResponseData(pkIndex, ErrorCode.ERR_SERVER_INTERNAL_SYSTEM_ERR_CODE, ErrorCode.ERR_SERVER_INTERNAL_SYSTEM_ERR_MESG, null);
    			break;
    		case RESPONSE_SERVER_NOTIFY:
    			// Notification results pass on the server's own message text instead of a fixed
    			// ErrorCode message.
    			String errMsg = InternalAccessor.R().presence.getErrMsg();
    			this.mClientReceiver.onResponseData(pkIndex, ErrorCode.ERR_SERVER_NOTIFICATION_CODE, errMsg, null);
    			break;
    		case RESPONSE_SERVER_DUPLICATED_LOGIN:
    			this.mClientReceiver.onResponseData(pkIndex, ErrorCode.ERR_SERVER_DUPLICATED_LOGIN_CODE, ErrorCode.ERR_SERVER_DUPLICATED_LOGIN_MESG, null);
    			break;
    			
    		case RESPONSE_ERR_NEED_JOIN_OTHER_ID:	
    			this.mClientReceiver.onResponseData(pkIndex, ErrorCode.ERR_TSTORE_AUTH_FAIL_NEED_JOIN_OTHER_ID_CODE, ErrorCode.ERR_TSTORE_AUTH_FAIL_NEED_JOIN_OTHER_ID_MESG, null);
    			break;
    		// RESPONSE_ERR_COMMON and RESPONSE_TRANS_NICK_NAME_ERR have no case here and would
    		// arrive as ERR_UNKNOWN.
    		default:	//없는값
    			this.mClientReceiver.onResponseData(pkIndex, ErrorCode.ERR_UNKNOWN_CODE, ErrorCode.ERR_UNKNOWN_MESG, null);
    			break;
        	}
            super.onPostExecute(result);
        }
	}
	
	/**
	 * Same pattern as tstoreAuthAsyncTask, for nickname changes. It maps only three result codes
	 * and sends any other to ERR_UNKNOWN.
	 */
	public class transNickNameAsyncTask extends AsyncTask<Object, Void, Integer> {
		private String GCID = "";
		private String userId = "";
		private ClientReceiver 		mClientReceiver 		= null;
		
		@Override
		protected Integer doInBackground(Object... params) {
			
			// The casts rely on the order GCID, id, receiver used in transNickName.
			this.GCID =  (String) params[0];
			this.userId = (String) params[1];
			this.mClientReceiver = (ClientReceiver) params[2];
			
			return transNicknameCheck(GCID, userId);
		}
		
        @Override
        protected void onPostExecute(Integer result) {
        	int pkIndex = 49;
        	Log.d("GameCenter_Game_API", "[LoginDao.transNickName] result= "+result);
        	switch(result) {
    		case RESPONSE_SUCCESS:
    			this.mClientReceiver.onResponseData(pkIndex, ErrorCode.SUCCESS_CODE, "translate NickName success", null);
    			break;
    		case RESPONSE_SYSTEM_ERR:
    			this.mClientReceiver.onResponseData(pkIndex, ErrorCode.ERR_SERVER_INTERNAL_SYSTEM_ERR_CODE, ErrorCode.ERR_SERVER_INTERNAL_SYSTEM_ERR_MESG, null);
    			break;
    		case RESPONSE_TRANS_NICK_NAME_ERR: 
    			this.mClientReceiver.onResponseData(pkIndex, ErrorCode.ERR_TRANS_NICK_NAME_FAIL_CODE, ErrorCode.ERR_TRANS_NICK_NAME_FAIL_MESG, null);
    			break;
    		default:	//없는값
    			this.mClientReceiver.onResponseData(pkIndex, ErrorCode.ERR_UNKNOWN_CODE, ErrorCode.ERR_UNKNOWN_MESG, null);
    			break;
        	}
            super.onPostExecute(result);
        }
	}

}
