package com.skt.gamecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.TelephonyManager;

import com.skt.gamecenter.common.LoginManager;
import com.skt.gamecenter.common.UserManager;
import com.skt.gamecenter.dataset.CurrentUser;
import com.skt.gamecenter.env.DeviceInfo;

import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

/** GameCenter's static API and the SDK's broadcasts, as a game uses them. */
public class GameCenterTest extends SdkTestBase {

	/**
	 * Package names the tests install as launcher apps.
	 */
	private static final String GAME_CENTER = "com.skt.skaf.OA00273701";
	private static final String T_STORE = "com.skt.skaf.A000Z00040";

	/** The device's part: an app with a launcher activity is installed. */
	private void install(String pkg, String activity) {
		// Registers the activity with a MAIN/LAUNCHER filter so the package manager can resolve a
		// launch intent for pkg.
		ShadowPackageManager pm = shadowOf(app.getPackageManager());
		ComponentName launcher = new ComponentName(pkg, activity);
		pm.addActivityIfNotPresent(launcher);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		pm.addIntentFilterForActivity(launcher, filter);
	}

	private void broadcast(Intent intent) {
		// No package is set, so every registered receiver gets the intent, as it would from
		// another app.
		app.sendBroadcast(intent);
		idle();
	}

	@Test
	public void deviceAndNetworkStateAfterInitialize() {
		assertTrue(GameCenter.isLoginNeed());
		HashMap<String, Object> device = GameCenter.getDeviceInfo();
		// Five entries: MDN plus the four keys checked below.
		assertEquals(5, device.size());
		assertEquals(PHONE, device.get(GameCenter.DEVICE_MDN));
		for (String key : new String[] { GameCenter.DEVICE_LOCALE, GameCenter.DEVICE_RESOLUTION, GameCenter.DEVICE_OS, GameCenter.DEVICE_HARDWARE }) {
			assertTrue(device.containsKey(key));
		}
		assertTrue(GameCenter.isSKTUser());
		// The base setup uses 45005, which counts as SKT; 45008 does not.
		phone.setSimOperator("45008");
		assertFalse(GameCenter.isSKTUser());
		assertTrue(GameCenter.getUSIMStateCheck());
		// An absent SIM makes the USIM check fail.
		phone.setSimState(TelephonyManager.SIM_STATE_ABSENT);
		assertFalse(GameCenter.getUSIMStateCheck());
		assertTrue(GameCenter.isNetworkConnected());
		assertTrue(new DeviceInfo(app).getIs3G());
	}

	@Test
	public void signInByPhoneNumber() throws Exception {
		Answer a = signIn(PHONE);
		// "0000" is the success result; a phone sign-in uses the phone number as the nickname.
		assertEquals("0000", a.result);
		assertTrue(GameCenter.isUserLogin());
		assertEquals(PHONE, CurrentUser.nickName);
		assertFalse(GameCenter.isLoginNeed());

		new UserManager().getUserInfo(answers);
		answers.await(1);
		String token = GameCenterInternal.getInstance().getLoginToken();
		// The token may appear in the log only masked as ****, never in full.
		assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("token=****")));
		assertFalse(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains(token)));
	}

	@Test
	public void signInByIdAndPasswordKeepsTheAutoLoginId() throws Exception {
		// Sign-in by id and password is answered as request 48, like the phone sign-in, and keeps
		// the id for auto login.
		new LoginManager().TstoreAuth(answers, GCID, "toa", "pw");
		assertEquals("0000", answers.await(48).result);
		assertEquals("toa", GameCenter.getAutoLoginId());
		assertEquals("toa", GameCenter.getCurrentUser().nickName);
		assertFalse(GameCenter.isLoginNeed());
	}

	@Test
	public void refusedSignInAsksToJoin() throws Exception {
		// An empty phone number is refused with "4007" and message "1", and the user stays logged
		// out.
		Answer a = signIn("");
		assertEquals("4007", a.result);
		assertEquals("1", a.message);
		assertFalse(GameCenter.isUserLogin());
		assertTrue(GameCenter.isLoginNeed());
	}

	@Test
	public void nicknameTransferSignsInUnderTheNewNickname() throws Exception {
		signIn(PHONE);
		new LoginManager().transNickName(answers, GCID, "toaNick");
		// The nickname transfer is answered as request 49 and switches the current nickname.
		assertEquals("0000", answers.await(49).result);
		assertEquals("toaNick", CurrentUser.nickName);
	}

	private long registered(Class<?> type) {
		// Counts registered receivers of one type, so a duplicate registration would show up.
		return shadowOf(app).getRegisteredReceivers().stream().filter(r -> type.isInstance(r.getBroadcastReceiver())).count();
	}

	@Test
	public void gameCenterBroadcastsReachOneReceiverPairAndSignInOnlyForThisGame() {
		// A second initialize on top of the base setup must still leave only one receiver of each
		// kind.
		GameCenter.initialize(app, GCID, GameCenter.GAMECENTER_DEV);
		assertEquals(1, registered(LoginInfoReceiver.class));
		assertEquals(1, registered(UpgradeGameCenterReceiver.class));
		broadcast(new Intent("com.skt.skaf.OA00273701.action.DOING_UPGRADE").putExtra("gameId", GCID));
		// The upgrade broadcast for this game id sets the upgrading flag.
		assertTrue(InternalAccessor.R().isDoingUpgrade());

		Intent login = new Intent("com.skt.skaf.OA00273701.action.SEND_LOGIN_INFO")
				.putExtra("loginId", "toa").putExtra("loginPw", "pw").putExtra("loginToken", "T").putExtra("userKey", "K");
		// Login info for another game id must be ignored.
		broadcast(new Intent(login).putExtra("gameId", "OTHER_GAME"));
		assertFalse(GameCenter.isUserLogin());

		broadcast(new Intent(login).putExtra("gameId", GCID));
		// Waits here because the sign-in from the broadcast ends later, on another thread.
		waitFor(GameCenter::isUserLogin);
		assertEquals("toa", GameCenter.getAutoLoginId());
	}

	@Test
	public void invokeGameCenterFollowsInstallAndUpgrade() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Gives NOT_INSTALLED until the launcher is installed, then RESULT_OK with gameId and
		// gameName in the started intent.
		assertEquals(GameCenter.RESULT_GAME_CENTER_NOT_INSTALLED, GameCenter.invokeGameCenter(activity, "Toa"));

		install(GAME_CENTER, GAME_CENTER + ".LauncherActivity");
		assertEquals(GameCenter.RESULT_OK, GameCenter.invokeGameCenter(activity, "Toa"));
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(GAME_CENTER + ".LauncherActivity", started.getComponent().getClassName());
		assertEquals(GCID, started.getStringExtra("gameId"));
		assertEquals("Toa", started.getStringExtra("gameName"));

		broadcast(new Intent("com.skt.skaf.OA00273701.action.DOING_UPGRADE").putExtra("gameId", GCID));
		// While upgrading, invokeGameCenter refuses. The INSTALLED broadcast naming the package
		// clears that state.
		assertEquals(GameCenter.RESULT_GAME_CENTER_IS_UPGRADING, GameCenter.invokeGameCenter(activity, "Toa"));
		broadcast(new Intent("com.skt.skaf.Z0000OMPDL.INSTALLED").putExtra("packageName", GAME_CENTER));
		assertEquals(GameCenter.RESULT_OK, GameCenter.invokeGameCenter(activity, "Toa"));
	}

	@Test
	public void storeIsCheckedAndOpened() {
		assertEquals(GameCenter.RESULT_TSTORE_NOT_INSTALLED, GameCenter.checkInstalledTstore());
		install(T_STORE, T_STORE + ".A000Z00040");
		assertEquals(GameCenter.RESULT_OK, GameCenter.checkInstalledTstore());

		GameCenter.invokeTstore("OA00123456");
		Intent product = shadowOf(app).getNextStartedActivity();
		assertEquals("COLLAB_ACTION", product.getAction());
		// The extra is bytes. "OA00123456" becomes "PRODUCT_VIEW/0000123456/0": the first two
		// characters are replaced by 00, with /0 added.
		assertEquals("PRODUCT_VIEW/0000123456/0", new String(product.getByteArrayExtra("com.skt.skaf.COL.URI")));

		GameCenter.invokeGameCenterDownload();
		Intent gameCenterPage = shadowOf(app).getNextStartedActivity();
		assertEquals("PRODUCT_VIEW/0000273701/0", new String(gameCenterPage.getByteArrayExtra("com.skt.skaf.COL.URI")));

		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Opens T_STORE_DOWNLOAD_URL as a plain ACTION_VIEW from the given activity.
		GameCenter.invokeTstoreDownload(activity);
		Intent web = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals(GameCenter.T_STORE_DOWNLOAD_URL, web.getDataString());
	}

	@Test
	public void logoutForAnotherLoginClearsTheSavedSignIn() throws Exception {
		new LoginManager().TstoreAuth(answers, GCID, "toa", "pw");
		answers.await(48);
		// Logout with "Y" also empties the saved auto-login id, so login is needed again.
		InternalAccessor.R().currentUserLogout("Y");
		assertFalse(GameCenter.isUserLogin());
		assertEquals("", GameCenter.getAutoLoginId());
		assertTrue(GameCenter.isLoginNeed());
	}
}
