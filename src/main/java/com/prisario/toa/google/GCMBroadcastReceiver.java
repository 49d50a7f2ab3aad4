/*
 * Handles Google C2DM intents: a registration result stores the device's registration ID, and a
 * pushed message becomes a toast, a status-bar notification with sound, and a vibration. onReceive
 * picks the path by the intent action. handleRegistration hands the ID to MainActivity and
 * persists it. initNotification copies the message extras into an intent for NotiActivity under
 * the key constants declared here, and NotiActivity reads the same keys back, so these constants
 * are the contract between the two classes.
 */
package com.prisario.toa.google;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.widget.Toast;

public class GCMBroadcastReceiver  extends BroadcastReceiver{

	
	 /**
	  * Static, so it is shared by all receiver instances.
	  */
	 static String registration_id = null;
	 static String c2dm_msg = "";
	 static int MyNotiID = 0;
	 NotificationManager notiManager;
	 Vibrator vibrator;
	 /**
	  * Set by onReceive and read by initNotification, so initNotification only works when reached
	  * through onReceive.
	  */
	 Context cont;

	 public final static String TITLE_MSG_KEY = "TITLE_MSG_KEY";
	 public final static String INFO_MSG_KEY = "INOF_MSG_KEY";
	 public final static String APP_MSG_KEY = "APP_MSG_KEY";
	 public final static String URL_MSG_KEY = "URL_MSG_KEY";
	 /** 메시지 구분을 위한 키 */
	 public final static String PACKET_CASE_KEY = "PACKET_CASE_KEY";
	 /** 패킷 값 */
	 public final static String NOTI_EXE_NORMAL = "NOTI_EXE_NORMAL"; //일반 Notification만 
	 /**
	  * The TYPE extra of a push is compared to these values, and only BROWSER and APP make
	  * initNotification read the RUN extra.
	  */
	 public final static String NOTI_EXE_BROWSER = "NOTI_EXE_BROWSER"; //Browser로 이동
	 public final static String NOTI_EXE_APP = "NOTI_EXE_APP"; // APP만 뛰워주는 경우
	 public static String s_strToken = "|";



	
	
	@Override
	public void onReceive(Context context, Intent intent) {
		cont = context;
		System.out.println("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~시작");
		// Intents with any other action are ignored.
		if(intent.getAction().equals("com.google.android.c2dm.intent.REGISTRATION")){
			System.out.println("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~REGI");
			handleRegistration(context, intent);
		}
		else if(intent.getAction().equals("com.google.android.c2dm.intent.RECEIVE")){
			System.out.println("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~RECV");
			initNotification(intent);
			System.out.println("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~RECV EN");
		}
	}

	public void  handleRegistration(Context context, Intent intent){
		registration_id = intent.getStringExtra("registration_id");

		System.out.println("Get the Registration ID From C2DM");
		System.out.println("Registration ID : " + registration_id);
		// Handed to MainActivity before the error checks, so MainActivity gets whatever the intent
		// carried, including null when registration failed.
		MainActivity.s_registration_id = registration_id;
		if(intent.getStringExtra("error") != null){
			System.out.println("C2DM REGISTRATION : Registration failed,should try again later");
		}else if(intent.getStringExtra("unregistered") != null){
			System.out.println("C2DM REGISTRATION : unregistration done, new messages from the authorized sender will be rejected");
		} else if(registration_id != null && !registration_id.equals("")){
			System.out.println("Registration ID complete!");

			// 등록 ID 저장
			SharedPreferences shrdPref = PreferenceManager.getDefaultSharedPreferences(context);
			SharedPreferences.Editor editor = shrdPref.edit();
			editor.putString("registration_id",registration_id);
		    // commit writes synchronously, so the ID is stored before the broadcast returns.
		    editor.commit();
		}

	}
	

	
	
	void initNotification(Intent intentR){
		
		String strUrl = "";
		String strAppPackageName = "";
		String strType = intentR.getStringExtra("TYPE");
		String strSummary = intentR.getStringExtra("SUMMARY");
		String strTitle = intentR.getStringExtra("TITLE");
		String strMsg = intentR.getStringExtra("MSG");
		System.out.println("+++++++++++++++++++++++11" + strType);
		System.out.println("+++++++++++++++++++++++12" + strSummary);
		System.out.println("+++++++++++++++++++++++13" + strTitle);
		System.out.println("+++++++++++++++++++++++14" + strMsg);
		// RUN carries a package name for NOTI_EXE_APP and a URL for NOTI_EXE_BROWSER; for any
		// other type both stay empty strings, and NotiActivity then does not use them.
		if(NOTI_EXE_APP.equals(strType)){
			strAppPackageName = intentR.getStringExtra("RUN");
			System.out.println("+++++++++++++++++++++++14" + strAppPackageName );
		}else if(NOTI_EXE_BROWSER.equals(strType)){
			strUrl = intentR.getStringExtra("RUN");
			System.out.println("+++++++++++++++++++++++14" + strUrl);
		}
		
		
		Toast toast = Toast.makeText(cont, strMsg, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.TOP | Gravity.CENTER, 0, 0);
		toast.show();

		
		notiManager = (NotificationManager)cont.getSystemService(Context.NOTIFICATION_SERVICE);
		vibrator = (Vibrator)cont.getSystemService(Context.VIBRATOR_SERVICE);
	
		Notification noti = new Notification(R.drawable.ic_launcher, strSummary, System.currentTimeMillis());
		noti.defaults = Notification.DEFAULT_SOUND;
		// FLAG_ONLY_ALERT_ONCE keeps the sound from replaying when this notification is updated,
		// and FLAG_AUTO_CANCEL removes it once it is tapped.
		noti.flags = Notification.FLAG_ONLY_ALERT_ONCE;
		noti.flags |= Notification.FLAG_AUTO_CANCEL;
		

		Intent intent = new Intent(cont, NotiActivity.class);
		// NEW_TASK is required to start an activity from a receiver's context; CLEAR_TOP closes
		// any activities above an existing NotiActivity in the task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    intent.putExtra(PACKET_CASE_KEY, strType);
	    intent.putExtra(TITLE_MSG_KEY, strTitle);
	    intent.putExtra(APP_MSG_KEY, strAppPackageName);
	    intent.putExtra(URL_MSG_KEY, strUrl);
	    intent.putExtra(INFO_MSG_KEY, strMsg);
	    // Request code 0 with FLAG_UPDATE_CURRENT means each push replaces the extras of the
	    // earlier pending intent instead of creating a separate one.
	    PendingIntent pendingI = PendingIntent.getActivity(cont, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		noti.setLatestEventInfo(cont, strTitle, strMsg, pendingI);
 
		// The notification ID is always 0, so a new push replaces the previous notification rather
		// than adding another.
		notiManager.notify(0, noti);
		// Vibrates for 1000 ms.
		vibrator.vibrate(1000);
		
	}

}
