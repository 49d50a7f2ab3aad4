/*
 * Shows a tapped push notification's title and text and, when push is called from a view, opens a
 * URL or an app according to the packet case. onCreate reads the extras GCMBroadcastReceiver put
 * into the launching intent and keeps the case, URL and package name in fields. push then acts on
 * those fields and finishes the activity.
 */
package com.prisario.toa.google;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class NotiActivity extends Activity {

	public String m_strPacketCase;
	public String m_strUrl;
	public String m_strAppPackageName;

	NotificationManager notiManager;
	
	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
		  System.out.println("=~~~~~~~~~~~~~~~~~~~~~~~0003");
		  super.onCreate(savedInstanceState);
		  setContentView(R.layout.noti);
		  
		  Bundle b = getIntent().getExtras();

		  /** 패킷에 따라 동작을 분리 */
		  m_strPacketCase = b.getString(GCMBroadcastReceiver.PACKET_CASE_KEY);
		  
		  /**  타이틀 알림 메시지 */
		  String strTitleMsg = b.getString(GCMBroadcastReceiver.TITLE_MSG_KEY);		
		  
		  /** 세부 알림 메시지 */
		  String strInfoMsg = b.getString(GCMBroadcastReceiver.INFO_MSG_KEY);		
		  
		  // These are empty strings when the push type needs neither a URL nor a package name.
		  m_strUrl = b.getString(GCMBroadcastReceiver.URL_MSG_KEY);		
		  m_strAppPackageName = b.getString(GCMBroadcastReceiver.APP_MSG_KEY);		
		  
		  
		  TextView titleView = (TextView)findViewById(R.id.titleMsg);
		  TextView infoView = (TextView)findViewById(R.id.infoMsg);

		  titleView.setText(strTitleMsg);
		  infoView.setText(strInfoMsg);
		  
	
		  notiManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
	 }
	
	 /** 푸시 메시지 클릭시 외부 Activity 실행 
	  * 실행할 대상으로 액티비티를 바꾸면 됨
	  * */
	 public void push(View v){
		 
		 System.out.println("=~~~~~~~~~~~~~~~~~~~~~~~0002");
		 
		 // Every branch finishes the activity; NOTI_EXE_NORMAL and unknown cases only close it.
		 if(GCMBroadcastReceiver.NOTI_EXE_BROWSER.equals(m_strPacketCase)){

			 excuteBrowser(m_strUrl);
			 close();
		 } // NOTI_EXE_BROWSER if문 끝 
		 else if(GCMBroadcastReceiver.NOTI_EXE_APP.equals(m_strPacketCase)){
			 excuteApp(m_strAppPackageName);
			 close();
		 } // NOTI_EXE_APP if문 끝
		 else{
			 close();
		 }
		 
	 }
	 
	 private void close(){
		 finish();
	 }
	 
	 public void appExcuteTest(){
	
			Intent intent = new Intent(Intent.ACTION_MAIN);
			
			intent.setClassName(this,"c2dm.prisario.com.NotiActivity");
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			startActivity(intent); 
	 }
	 
    public void excuteBrowser(String url){
        // ACTION_VIEW lets the system pick a handler for the URI, such as a browser for an http
        // URL.
        Intent myIntent=new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(myIntent);
	 }
    
    /** 입력된 패키지 네임을 출력하고 메인 액티비티를 실행 */
    public void excuteApp(String appName){
    	
    		
		// Strips the last dotted part, so "com.example.app.Main" gives "com.example.app"; a name
		// without a dot makes lastIndexOf return -1 and substring throw.
		int lastDotPos = appName.lastIndexOf('.');
		String packageName = appName.substring(0, lastDotPos);
		System.out.println("======" + appName + ", " + packageName);

		//정상 적으므로 어플리케이션을 실행한다.
		Intent intent = new Intent(Intent.ACTION_MAIN);
		
		// The target is this app's MainActivity, named by a fixed class name whatever appName
		// holds.
		intent.setClassName(this, "com.prisario.toa.google.MainActivity");
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		startActivity(intent);
    }


}
