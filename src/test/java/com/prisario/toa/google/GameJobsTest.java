package com.prisario.toa.google;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.skt.gamecenter.SdkTestBase.idle;
import static com.skt.gamecenter.SdkTestBase.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.GameSocketServer;

/** The game app's jobs, as MainActivity and the push service join them. */
@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {

	/**
	 * Static, so one socket server is started once and shared by every test instance.
	 */
	private static GameSocketServer sockets;
	private Application app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// The static id survives between tests, so each test starts from null.
		MainActivity.s_registration_id = null;
		if (sockets == null) {
			sockets = GameSocketServer.start();
		}
		// Game server connections go to loopback. A test that changes this gets it back here.
		System.setProperty("toa.server", "127.0.0.1");
	}

	private TestView gameView() {
		// Each call builds a new MainActivity, so every caller gets its own view, sound and
		// connection.
		return (TestView) Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.mGameView);
	}

	private void broadcast(Intent intent) {
		// setPackage keeps delivery to this app's receivers, and idle runs them before the
		// asserts.
		app.sendBroadcast(intent.setPackage(app.getPackageName()));
		idle();
	}

	private static Intent registration() {
		return new Intent("com.google.android.c2dm.intent.REGISTRATION");
	}

	@Test
	public void pushRegistrationIsAskedForAndItsIdKept() {
		// setup runs onCreate, which must have started the REGISTER service request.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent register = shadowOf(activity).getNextStartedService();
		assertEquals("com.google.android.c2dm.intent.REGISTER", register.getAction());
		assertEquals("com.google.android.gsf", register.getPackage());

		// A REGISTRATION broadcast with an id stores it both in the static field and in the
		// default preferences.
		broadcast(registration().putExtra("registration_id", "RID-1"));
		assertEquals("RID-1", MainActivity.s_registration_id);
		assertEquals("RID-1", PreferenceManager.getDefaultSharedPreferences(app).getString("registration_id", null));
	}

	@Test
	public void failedOrUndoneRegistrationKeepsNoId() {
		// An error answer leaves no id.
		broadcast(registration().putExtra("error", "SERVICE_NOT_AVAILABLE"));
		assertNull(MainActivity.s_registration_id);
		// With the unregistered extra, an id in the same broadcast is not kept.
		broadcast(registration().putExtra("registration_id", "RID-2").putExtra("unregistered", "com.prisario.toa.google"));
		assertNull(PreferenceManager.getDefaultSharedPreferences(app).getString("registration_id", null));
	}

	/** A push message: toast, notification opening NotiActivity, vibration. Returns the notice's intent. */
	private Intent pushMessage(String type, String run) {
		// TYPE picks what a click does and RUN is its target; MSG is what the toast and the notice
		// show.
		broadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("TYPE", type).putExtra("SUMMARY", "New event")
				.putExtra("TITLE", "Toa").putExtra("MSG", "Event starts now").putExtra("RUN", run));
		assertEquals("Event starts now", ShadowToast.getTextOfLatestToast());
		assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
		// The notice is expected under notification id 0.
		Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
		return shadowOf(notification.contentIntent).getSavedIntent();
	}

	/** NotiActivity shows the notice; a click on it runs push. */
	private NotiActivity clickNotice(Intent notice) {
		NotiActivity noti = Robolectric.buildActivity(NotiActivity.class, notice).setup().get();
		assertEquals("Toa", ((TextView) noti.findViewById(R.id.titleMsg)).getText().toString());
		assertEquals("Event starts now", ((TextView) noti.findViewById(R.id.infoMsg)).getText().toString());
		((android.view.View) noti.findViewById(R.id.titleMsg).getParent()).performClick();
		assertTrue(noti.isFinishing());
		return noti;
	}

	@Test
	public void pushMessageNoticeOpensTheBrowserTheAppOrNothing() {
		// Browser type: the click opens RUN as a URL.
		Intent notice = pushMessage(GCMBroadcastReceiver.NOTI_EXE_BROWSER, "http://toa.example/event");
		assertEquals(NotiActivity.class.getName(), notice.getComponent().getClassName());
		Intent browser = shadowOf(clickNotice(notice)).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://toa.example/event", browser.getDataString());

		// App type: RUN is a class name and the click starts it.
		Intent app = shadowOf(clickNotice(pushMessage(GCMBroadcastReceiver.NOTI_EXE_APP, "com.prisario.toa.google.MainActivity"))).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), app.getComponent().getClassName());

		// Normal type and a missing type both start nothing.
		assertNull(shadowOf(clickNotice(pushMessage(GCMBroadcastReceiver.NOTI_EXE_NORMAL, ""))).getNextStartedActivity());
		assertNull(shadowOf(clickNotice(pushMessage(null, ""))).getNextStartedActivity());
	}

	@Test
	public void soundEffectPlaysThroughTheSoundPool() {
		TestView view = gameView();
		view.m_sound.PlaySound(R.drawable.snd00, false);
		// The effect id is kept in m_nEffect and played through the SoundPool.
		assertEquals(R.drawable.snd00, view.m_sound.m_nEffect);
		assertTrue(shadowOf(view.m_sound.m_soundPool).wasResourcePlayed(R.drawable.snd00));
	}

	@Test
	public void packetGoesToEachGameServerAndComesBackChecked() throws Exception {
		// The header length 6 equals the array length, so netRecvPck accepts the echo and the step
		// goes to 7.
		byte[] packet = { 0, 6, 0x50, 0x4B, 7, 9 };
		// Kinds 0 to 2 each reach a game server and must each echo the packet.
		for (int kind = 0; kind <= 2; kind++) {
			TestView view = gameView();
			view.m_net.NetConnect(kind);
			// Sending only after ConnectState 1, the connected state.
			waitFor(() -> view.m_net.ConnectState == 1);
			view.m_net.SendMsg(packet);
			waitFor(() -> view.NetProcStep == 7);
			assertArrayEquals(packet, view.recvData);
			view.m_net.NetClose();
		}
	}

	@Test
	public void badPacketAndServerThatIsDownAreReported() throws Exception {
		TestView view = gameView();
		view.m_net.NetConnect(0);
		waitFor(() -> view.m_net.ConnectState == 1);
		// Kind 3 together with check code 0x1234 is expected to end at step 8 with nUserConfirm 2.
		view.NetConnectKind = 3;
		view.m_net.SendMsg(new byte[] { 0, 6, 0x12, 0x34, 7, 9 });
		waitFor(() -> view.NetProcStep == 8);
		assertEquals(2, view.nUserConfirm);
		view.m_net.NetClose();

		// A different loopback address, where the test expects no game server to answer.
		System.setProperty("toa.server", "127.0.0.2");
		TestView offline = gameView();
		offline.m_net.NetConnect(1);
		// The test treats ConnectState 3 as the state for a server that is down.
		waitFor(() -> offline.m_net.ConnectState == 3);
	}

	@Test
	public void pageScriptOpensItsLinkInTheBrowser() {
		WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
				new Intent(app, WebViewActivity.class).setData(Uri.parse("http://toa.example/notice.html"))).setup().get();
		WebView webView = (WebView) activity.findViewById(R.id.webview);
		// The page loaded is the intent's data, unchanged.
		assertEquals("http://toa.example/notice.html", shadowOf(webView).getLastLoadedUrl());
		assertTrue(webView.getSettings().getJavaScriptEnabled());

		((JavaScriptInterface) shadowOf(webView).getJavascriptInterface("toa")).funcToDo("http://toa.example/shop");
		Intent browser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://toa.example/shop", browser.getDataString());
	}

	@Test
	public void protectedValueKeepsItsValue() {
		// 100 + 50 - 30 = 120, shown the same through GetValue and GetDisplayValue.
		t_Protect gold = new t_Protect(100);
		gold.PlusValue(50);
		gold.MinusValue(30);
		assertEquals(120, gold.GetValue());
		assertEquals(120, gold.GetDisplayValue());
		// 3000000000 is above Integer.MAX_VALUE (2147483647), so the value must survive as a long.
		gold.SetValue(3000000000L);
		assertEquals(3000000000L, gold.GetValue());
		// The stored bytes must not hold the plain digits.
		assertFalse(new String(gold.encryptedValue).contains("3000000000"));
	}
}
