package com.skt.gamecenter;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.skt.gamecenter.common.LoginManager;
import com.skt.gamecenter.dataset.ResponseValueData;
import com.skt.gamecenter.db.SharedPreferencesManager;
import com.skt.gamecenter.net.ClientReceiver;
import com.skt.gamecenter.net.HttpManager;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

import server.GameCenterServer;

/** A game's setup: the game-center stand-in running, a device with a SIM, GameCenter.initialize. */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {

	/**
	 * Game id passed to initialize, and expected back in the gameId extras.
	 */
	protected static final String GCID = "GC0001";
	protected static final String PHONE = "01012345678";
	private static GameCenterServer server;

	protected Application app;
	protected ShadowTelephonyManager phone;
	protected final Answers answers = new Answers();

	@Before
	public void initializeGameCenter() throws Exception {
		// Static and started once on a free port (0); every later test reuses it.
		if (server == null) {
			server = GameCenterServer.start(0);
		}
		// Points every Packet URL at this server.
		System.setProperty("gamecenter.server", server.url());
		// The SDK singletons are cleared so each test initializes from scratch. The field names
		// must match the SDK's fields.
		setStatic(GameCenterInternal.class, "sInstance", null);
		setStatic(HttpManager.class, "sHttpManager", null);
		SharedPreferencesManager.instance = null;
		app = RuntimeEnvironment.getApplication();
		// Reading the line number needs READ_PHONE_STATE.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		phone = shadowOf(app.getSystemService(TelephonyManager.class));
		// With operator 45005 and a ready SIM, isSKTUser and the USIM check start out true.
		phone.setSimOperator("45005");
		phone.setLine1Number(PHONE);
		phone.setSimState(TelephonyManager.SIM_STATE_READY);
		// Comes last, so any phone state it reads is already in place.
		GameCenter.initialize(app, GCID, GameCenter.GAMECENTER_DEV);
	}

	/** Signs in by phone number as LoginManager does, and waits for request 48. */
	protected Answer signIn(String phoneNumber) throws Exception {
		// The line number is the sign-in identity; an empty number is refused.
		phone.setLine1Number(phoneNumber);
		new LoginManager().TstoreAuth(answers, GCID);
		return answers.await(48);
	}

	private static void setStatic(Class<?> type, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	/** Runs what the main looper holds. */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds (at most 10 s). */
	public static void waitFor(java.util.function.BooleanSupplier condition) {
		// Ten-second limit. Each pass runs main-looper work posted by background threads, then
		// sleeps 10 ms.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** A tiny server of the test's own: every request gets this status and body. */
	protected static HttpServer tinyServer(int status, String type, byte[] body) throws Exception {
		// Port 0 takes a free port, so several tiny servers can run at once.
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", ex -> {
			ex.getResponseHeaders().set("Content-Type", type);
			// -1 sends no body at all when body is empty; otherwise the length is declared first.
			ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		http.start();
		return http;
	}

	public static class Answer {
		public final int packetId;
		public final String result;
		public final String message;
		public final ResponseValueData data;

		Answer(int packetId, String result, String message, ResponseValueData data) {
			this.packetId = packetId;
			this.result = result;
			this.message = message;
			this.data = data;
		}
	}

	/** A game's ClientReceiver: keeps every answer. */
	public static class Answers implements ClientReceiver {
		/**
		 * Filled from network threads, so every access goes through the synchronized methods.
		 */
		public final List<Answer> list = new ArrayList<Answer>();

		@Override
		public synchronized void onResponseData(int packetId, String result, String errorCode, ResponseValueData data) {
			// The errorCode argument is kept as Answer.message.
			list.add(new Answer(packetId, result, errorCode, data));
		}

		/**
		 * Removes the first match, so awaiting the same packetId twice gives successive answers.
		 */
		public synchronized Answer take(int packetId) {
			for (Answer a : list) {
				if (a.packetId == packetId) {
					list.remove(a);
					return a;
				}
			}
			return null;
		}

		/** Waits for the answer to request packetId. */
		public Answer await(int packetId) {
			// One-slot array because the lambda can only capture effectively final locals.
			Answer[] found = new Answer[1];
			waitFor(() -> (found[0] = take(packetId)) != null);
			return found[0];
		}
	}
}
