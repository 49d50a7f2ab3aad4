package com.skt.gamecenter.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;

import com.skt.gamecenter.SdkTestBase;
import com.skt.gamecenter.common.FriendManager;
import com.skt.gamecenter.common.GameManager;
import com.skt.gamecenter.common.UserManager;
import com.skt.gamecenter.exception.IllegalArgumentException;
import com.skt.gamecenter.io.FileManager;
import com.sun.net.httpserver.HttpServer;

import java.net.ServerSocket;

import org.junit.Test;

/** What a game's receiver gets when a request goes wrong. */
public class HttpErrorPathsTest extends SdkTestBase {

	/** Points the SDK at a server of the test's own that answers every request so. */
	private Answer answerOf(int status, String body, Runnable request) throws Exception {
		// A server on a free port that answers every request with this status and body. It is
		// stopped in finally, even when waitFor fails.
		HttpServer http = tinyServer(status, "text/xml", body.getBytes("UTF-8"));
		try {
			System.setProperty("gamecenter.server", "http://127.0.0.1:" + http.getAddress().getPort());
			request.run();
			waitFor(() -> !answers.list.isEmpty());
			return answers.list.get(0);
		} finally {
			http.stop(0);
		}
	}

	/**
	 * The SDK's IllegalArgumentException is checked, so it is wrapped to fit a Runnable.
	 */
	private Runnable getUserInfo() {
		return () -> {
			try {
				new UserManager().getUserInfo(answers);
			} catch (IllegalArgumentException e) {
				throw new RuntimeException(e);
			}
		};
	}

	@Test
	public void invalidArgumentIsRefusedWithNothingSent() throws Exception {
		try {
			// An empty argument is refused synchronously with "2000". The idle and the empty list
			// show that no request was sent.
			new UserManager().findPassword(answers, "");
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals("2000", e.getErrorCode());
		}
		idle();
		assertTrue(answers.list.isEmpty());
	}

	@Test
	public void serverErrorCodeReachesTheReceiverWithoutData() throws Exception {
		signIn(PHONE);
		// The game-center server answers this game id with 3001 and no data.
		new GameManager().downloadSavefile(answers, "NO_SAVE_GAME");
		Answer a = answers.await(42);
		assertEquals("3001", a.result);
		assertEquals("no save file", a.message);
		assertNull(a.data);
	}

	@Test
	public void httpStatusErrorsAreReported() throws Exception {
		assertEquals("404", answerOf(404, "", getUserInfo()).result);
		answers.list.clear();
		assertEquals("401", answerOf(401, "", getUserInfo()).result);
		answers.list.clear();
		// 404 and 401 pass through as they are, but a 503 is reported as "500".
		assertEquals("500", answerOf(503, "", getUserInfo()).result);
	}

	@Test
	public void answerForAnotherMethodIsRefused() throws Exception {
		// An answer naming another method (getClause) is refused with 4001 and no data, even
		// though its code is 0000.
		Answer a = answerOf(200, "<message><method>getClause</method><code>0000</code><msg>SUCCESS</msg></message>", getUserInfo());
		assertEquals(1, a.packetId);
		assertEquals("4001", a.result);
		assertNull(a.data);
	}

	@Test
	public void jsonAnswerWithoutResultStatusIsRefused() throws Exception {
		Answer a = answerOf(200, "{\"returnValue\":[]}", () -> {
			try {
				new FriendManager().getTwitterFriendList(answers, "{\"friendList\":[]}");
			} catch (IllegalArgumentException e) {
				throw new RuntimeException(e);
			}
		});
		assertEquals(30, a.packetId);
		assertEquals("4001", a.result);
	}

	@Test
	public void serverThatIsDownGivesANetworkError() throws Exception {
		int port;
		// Opening and closing a socket on port 0 gives a port that nothing listens on.
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		System.setProperty("gamecenter.server", "http://127.0.0.1:" + port);
		new UserManager().getUserInfo(answers);
		Answer a = answers.await(1);
		assertEquals("4001", a.result);
		assertEquals("Network IO Error.", a.message);

		answers.list.clear();
		new GameManager().uploadSavefile(answers, GCID, "level=7".getBytes("UTF-8"));
		assertEquals("4001", answers.await(41).result);
		// A failed upload answers once. After idle, no second answer follows.
		idle();
		assertTrue(answers.list.isEmpty());

		String[] upload = new String[1];
		new FileManager().uploadAlbumImage((code, msg, url) -> upload[0] = String.valueOf(code), Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888));
		waitFor(() -> upload[0] != null);
		// Album uploads report a network failure as "9999", not "4001".
		assertEquals("9999", upload[0]);
	}
}
