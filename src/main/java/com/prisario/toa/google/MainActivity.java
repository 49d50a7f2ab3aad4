package com.prisario.toa.google;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts title music and asks the push service for a registration id; the answer comes back as a
 * broadcast, not to this activity.
 */
public class MainActivity extends Activity {

	/** C2DM 등록 ID (GCMBroadcastReceiver 가 설정) */
	public static String s_registration_id = null;

	/** C2DM 발신자 계정 */
	static final String C2DM_SENDER = "push@prisario.example";

	TestView mGameView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		mGameView = (TestView) findViewById(R.id.mGameView);
		mGameView.m_sound.PlaySound(R.drawable.snd41, true);

		// 푸시 서비스 등록 요청: 응답은 GCMBroadcastReceiver 가 받는다.
		Intent registrationIntent = new Intent("com.google.android.c2dm.intent.REGISTER");
		registrationIntent.setPackage("com.google.android.gsf");
		// The push service reads this PendingIntent to tell which app is registering.
		registrationIntent.putExtra("app", PendingIntent.getBroadcast(this, 0, new Intent(), 0));
		registrationIntent.putExtra("sender", C2DM_SENDER);
		startService(registrationIntent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mGameView.m_sound.ResumeSound();
	}

	@Override
	protected void onPause() {
		// Sound stops before super.onPause so it does not keep playing while the activity is
		// hidden.
		mGameView.m_sound.PauseSound();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Sound and the connection are released before super.onDestroy, while mGameView is still
		// set.
		mGameView.m_sound.StopSound();
		mGameView.m_net.NetClose();
		super.onDestroy();
	}
}
