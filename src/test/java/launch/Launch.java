package launch;

import static com.skt.gamecenter.SdkTestBase.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.View;

import com.prisario.toa.google.MainActivity;
import com.prisario.toa.google.R;
import com.skt.gamecenter.GameCenter;
import com.skt.gamecenter.common.LeaderBoardManager;
import com.skt.gamecenter.common.LoginManager;
import com.skt.gamecenter.common.UserManager;
import com.skt.gamecenter.net.ClientReceiver;
import com.test.And_Smack_newActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import server.GameCenterServer;

/**
 * Starts the programs under Robolectric, the host here (see README):
 * mvn -q test -Dtest='Launch#game' (or #presenceSample, #sdkExample).
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	private final Application app = RuntimeEnvironment.getApplication();

	/** The game app: MainActivity, its screen saved as target/main-screen.png. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void game() throws Exception {
		// ShadowMediaPlayer refuses a data source it has no MediaInfo for. This registers snd41:
		// 1000 ms long, prepared with no delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse("android.resource://" + app.getPackageName() + "/" + R.drawable.snd41)),
				new ShadowMediaPlayer.MediaInfo(1000, 0));
		// After setup the decor view is laid out, so its size is known for the bitmap. NATIVE
		// graphics mode makes draw produce real pixels.
		View screen = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		File png = new File("target/main-screen.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("MainActivity started; its screen is in " + png.getAbsolutePath());
	}

	/** The presence sample: com.test.And_Smack_newActivity, and its log. */
	@Test
	public void presenceSample() {
		Robolectric.buildActivity(And_Smack_newActivity.class).setup();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LOGIN")) {
			System.out.println("LOGIN: " + item.msg);
		}
	}

	/** The SDK's example: a game signs in by phone number, asks for its user's info, posts a point. */
	@Test
	public void sdkExample() throws Exception {
		// Port 0 lets the server take any free port. The SDK finds it through this property.
		System.setProperty("gamecenter.server", GameCenterServer.start(0).url());
		// The SDK reads the SIM operator and line number, which needs READ_PHONE_STATE.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf(app.getSystemService(TelephonyManager.class)).setSimOperator("45005");
		shadowOf(app.getSystemService(TelephonyManager.class)).setLine1Number("01012345678");
		// This is an array so the receiver can count answers. Each request gets one answer.
		final int[] answers = { 0 };
		ClientReceiver receiver = (packetId, result, message, data) -> {
			System.out.println("answer to request " + packetId + ": " + result + " " + message
					+ (data != null && data.getNickname() != null ? ", nickname " + data.getNickname() : ""));
			answers[0]++;
		};

		GameCenter.initialize(app, "GC0001", GameCenter.GAMECENTER_DEV);
		new LoginManager().TstoreAuth(receiver, "GC0001");
		// The next requests need a signed-in user, so the test waits for the sign-in answer first.
		// Two more answers bring the count to 3.
		waitFor(() -> answers[0] == 1);
		new UserManager().getUserInfo(receiver);
		new LeaderBoardManager().setPoint(receiver, "GC0001", "LB1", "1500", "1,500");
		waitFor(() -> answers[0] == 3);
	}
}
