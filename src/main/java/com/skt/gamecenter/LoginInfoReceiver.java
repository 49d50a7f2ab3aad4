/*
 * Listens for a login-info broadcast and acts only when the broadcast names the game id this
 * receiver was built with. In that case it stores the carried credentials through InternalAccessor
 * and starts an authentication through LoginManager. Callers create it with a context and game id
 * and call registerReceiver before any broadcast can arrive. They then call unRegisterReceiver on
 * the same context to detach it.
 */
package com.skt.gamecenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.skt.gamecenter.common.LoginManager;
import com.skt.gamecenter.log.Log;

public class LoginInfoReceiver extends BroadcastReceiver {
	
	private Context		mCtx = null;
	private String		mGCID = null;
	
	public LoginInfoReceiver(Context ctx, String gcId) {
		Log.d("GameCenter_Game_API", "[LoginInfoReceiver.LoginInfoReceiver]");
		mCtx	= ctx;	
		mGCID	= gcId;
	}
	
	public void registerReceiver() {
		Log.d("GameCenter_Game_API", "[LoginInfoReceiver.registerReceiver]");
		IntentFilter filter = new IntentFilter("com.skt.skaf.OA00273701.action.SEND_LOGIN_INFO");
		// Registration is tied to mCtx, so unRegisterReceiver must run on this same context;
		// unregistering a receiver that was never registered makes the platform throw
		// IllegalArgumentException.
		mCtx.registerReceiver( this, filter);
	}
	
	public void unRegisterReceiver() {
		Log.d("GameCenter_Game_API", "[LoginInfoReceiver.unRegisterReceiver]");
		mCtx.unregisterReceiver( this);
	}

	@Override
	public void onReceive(Context ctx, Intent intent) {
		Log.d("GameCenter_Game_API", "[LoginInfoReceiver.OnReceive]");

		final String act = intent.getAction();
		if( "com.skt.skaf.OA00273701.action.SEND_LOGIN_INFO".equals( act )) {
			Log.d("GameCenter_Game_API", "INTENT_ACTION_SEND_LOGIN_INFO");
			
			// get Game ID 
			String gID = intent.getStringExtra( "gameId");
	
			Log.d("GameCenter_Game_API", "Received Game ID : " + gID);
			Log.d("GameCenter_Game_API", "My Game ID : " + mGCID);
			
			// 받은 게임 ID와 내가 가지고 있는 게이머센터를 실행한 게임ID 와 같은 경우만 처리한다.
			if( gID != null && gID.equals( mGCID)){
				Log.d("GameCenter_Game_API", "matched game id");
				String loginId = intent.getStringExtra("loginId" );
				String passwd = intent.getStringExtra("loginPw" );
				String loginToken = intent.getStringExtra("loginToken" );
				String gameNick = intent.getStringExtra("nickName" );
				String userkey = intent.getStringExtra("userKey" );

				// Credentials are stored before authentication is attempted, so they stay stored
				// even if the authentication call below throws.
				InternalAccessor.R().setLoginInfoForBroadcast(loginId, passwd, loginToken, gameNick, userkey);
				
				try {
					LoginManager loginMgr = new LoginManager();
					
					// An empty login id is treated like a missing one and takes the overload that
					// passes only the game id.
					if( loginId != null && loginId.length() > 0) {
						// id 값이 있는 경우 id, pw 값도 함께 전달한다.
						loginMgr.TstoreAuth( null, mGCID, loginId, passwd);
					}
					else {
						loginMgr.TstoreAuth( null, mGCID);
					}
					
				} catch (com.skt.gamecenter.exception.IllegalArgumentException e) {
					e.printStackTrace();
				}
					
			}
		}
	}
	
}
