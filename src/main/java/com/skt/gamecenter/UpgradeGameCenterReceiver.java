/*
 * Keeps a shared upgrade-in-progress flag up to date by setting or clearing it through
 * InternalAccessor in response to broadcasts. An upgrade-start broadcast carrying this receiver's
 * game id sets the flag. An install-complete broadcast for the package name compared below clears
 * it, as do the download-error and service-error broadcasts. Callers must call registerReceiver
 * before use and unRegisterReceiver on the same context afterwards.
 */
package com.skt.gamecenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.skt.gamecenter.log.Log;

public class UpgradeGameCenterReceiver extends BroadcastReceiver {
	
	private final String ACTION_INSTALL_COMPLETE	= "com.skt.skaf.Z0000OMPDL.INSTALLED";
	
	private final String ACTION_DOWNLOAD_COMPLETE 	= "com.skt.skaf.Z0000OMPDL.COMPLETE";
	
	private final String ACTION_DOWNLOAD_ERROR		= "com.skt.skaf.Z0000OMPDL.ERROR";
	
	private final String ACTION_SERVICE_ERROR		= "com.skt.skaf.Z0000OMPDL.SERVICEABLE_ERROR";
	
	
	private Context		mCtx = null;
	private String		mGCID = null;
	
	public UpgradeGameCenterReceiver(Context ctx, String gcId) {
		Log.d("GameCenter_Game_API", "[UpgradeGameCenterReceiver.UpgradeGameCenterReceiver]");
		mCtx	= ctx;	
		mGCID	= gcId;
	}
	
	public void registerReceiver()
	{
		Log.d("GameCenter_Game_API", "[UpgradeGameCenterReceiver.registerReceiver]");
		// The filter combines the upgrade-start action with three of the constant actions, and
		// onReceive branches on which one arrived.
		IntentFilter filter = new IntentFilter("com.skt.skaf.OA00273701.action.DOING_UPGRADE");
		filter.addAction(ACTION_INSTALL_COMPLETE);			
		filter.addAction(ACTION_DOWNLOAD_ERROR);
		filter.addAction(ACTION_SERVICE_ERROR);
		mCtx.registerReceiver(this, filter);
	}
	
	public void unRegisterReceiver()
	{
		Log.d("GameCenter_Game_API", "[UpgradeGameCenterReceiver.unRegisterReceiver]");
		mCtx.unregisterReceiver( this);
	}

	@Override
	public void onReceive(Context ctx, Intent intent) {
				
		final String act = intent.getAction();
		// Intents without an action are ignored outright.
		if( act == null )
		{
			return ;
		}
		
		if( "com.skt.skaf.OA00273701.action.DOING_UPGRADE".equals(act))
		{
			Log.d("GameCenter_Game_API", "[UpgradeGameCenterReceiver.onReceive] INTENT_ACTION_DOING_UPGRADE");
			
			// get Game ID 
			String gID = intent.getStringExtra("gameId");
			
			Log.d("GameCenter_Game_API", "Received Game ID : " + gID);
			Log.d("GameCenter_Game_API", "My Game ID : " + mGCID);
			
			// 받은 게임 ID와 내가 가지고 있는 게이머센터를 실행한 게임ID 와 같은 경우만 처리한다.
			if( gID != null && gID.equals(mGCID))
				InternalAccessor.R().setDoingUpgradeFlag();
		}
		else if( ACTION_INSTALL_COMPLETE.equals(act))
		{
			Log.d("GameCenter_Game_API", "ACTION_INSTALL_COMPLETE");
			String pkg = intent.getStringExtra("packageName");
			Log.d("GameCenter_Game_API", "installed pkg : " + pkg);
			// Only an install of the one package name compared here clears the flag; installs of
			// any other package are logged and otherwise ignored.
			if( pkg != null && pkg.equals("com.skt.skaf.OA00273701"))
			{
				// The flag is reset only when GameCenterInternal already has an instance, so a
				// broadcast that arrives before one exists changes nothing.
				if( GameCenterInternal.getInstance() != null)
					InternalAccessor.R().resetDoingUpgradeFlag();
			}
		}	
		else if(ACTION_DOWNLOAD_ERROR.equals(act) || ACTION_SERVICE_ERROR.equals(act))
		{
			// Download and service errors are handled alike, clearing the flag under the same
			// instance check as a completed install.
			if( GameCenterInternal.getInstance() != null)
				InternalAccessor.R().resetDoingUpgradeFlag();
		}
	}
}
