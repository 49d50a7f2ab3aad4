/*
 * Shows a long toast at the bottom of the screen. The Runnable is posted to the UI thread, as
 * Android requires for showing a toast.
 */
package com.skt.gamecenter.common;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.skt.gamecenter.GameCenterInternal;

public class Notification {

	Toast toast;
	
	public void showToast(final String toastMsg){
		
		GameCenterInternal.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	 Context c = GameCenterInternal.getInstance().getContext();
                 toast= Toast.makeText(c, 
                		 toastMsg,
                		 Toast.LENGTH_LONG
                		 );
                 toast.setGravity(Gravity.BOTTOM, 0, 0);
                 // Toast.LENGTH_LONG has the value 1, so this keeps the long duration.
                 toast.setDuration(1);
                 toast.show();
            }
        });
		
	}
}
