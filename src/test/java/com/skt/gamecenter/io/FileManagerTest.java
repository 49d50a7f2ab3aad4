package com.skt.gamecenter.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.skt.gamecenter.SdkTestBase;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;

import org.junit.Test;

public class FileManagerTest extends SdkTestBase {

	private static Bitmap shownIn(ImageView view) {
		// Downloads land on a background thread, so this waits until the view has a drawable.
		waitFor(() -> view.getDrawable() != null);
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	@Test
	public void albumImageUploadsAndDownloadsIntoAnImageViewUncached() throws Exception {
		signIn(PHONE);
		String[] result = new String[3];
		// The code is written last, so once waitFor sees result[0], the message and URL are
		// already set.
		new FileManager().uploadAlbumImage((code, msg, url) -> { result[1] = msg; result[2] = url; result[0] = code; },
				Bitmap.createBitmap(6, 3, Bitmap.Config.ARGB_8888));
		waitFor(() -> result[0] != null);
		assertEquals("0000", result[0]);
		assertTrue(result[2].contains("/albumImg/"));

		ImageView view = new ImageView(app);
		new FileManager().getDownLoadImage(result[2], view);
		assertEquals(6, shownIn(view).getWidth());
		// Album images are shown but never cached.
		assertFalse(FileManager.compareCacheImage(result[2]));
	}

	@Test
	public void otherImagesAreCachedAfterDownload() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(5, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		HttpServer images = tinyServer(200, "image/png", png.toByteArray());
		String url = "http://127.0.0.1:" + images.getAddress().getPort() + "/rank/1.png";
		try {
			ImageView view = new ImageView(app);
			// The "38_rankImageUrl|" prefix marks a non-album image. The cache is keyed by the
			// bare URL after the bar.
			new FileManager().getDownLoadImage("38_rankImageUrl|" + url, view);
			assertEquals(5, shownIn(view).getWidth());
			assertTrue(FileManager.compareCacheImage(url));
		} finally {
			images.stop(0);
		}
	}

	/**
	 * Two uploads and two downloads overlap on one FileManager. Each callback must receive only
	 * its own result, and the test waits for all four.
	 */
	@Test
	public void twoTransfersOnOneManagerEachAnswerTheirOwnReceiver() throws Exception {
		signIn(PHONE);
		FileManager files = new FileManager();
		String[] uploaded = new String[2];
		files.uploadAlbumImage((code, msg, url) -> uploaded[0] = code, Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888));
		files.uploadAlbumImage((code, msg, url) -> uploaded[1] = code, Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888));
		HttpServer save = tinyServer(200, "text/plain", "level=7".getBytes("UTF-8"));
		try {
			String url = "http://127.0.0.1:" + save.getAddress().getPort() + "/save";
			byte[][] downloaded = new byte[2][];
			files.getDownLoadFile((data, code, msg) -> downloaded[0] = data, url);
			files.getDownLoadFile((data, code, msg) -> downloaded[1] = data, url);
			waitFor(() -> uploaded[0] != null && uploaded[1] != null && downloaded[0] != null && downloaded[1] != null);
		} finally {
			save.stop(0);
		}
		assertEquals("0000", uploaded[0]);
		assertEquals("0000", uploaded[1]);
	}

	@Test
	public void loginInfoFileIsWrittenEncryptedAndReadBack() throws Exception {
		new FileManager().saveLoginInfo("login.dat", "id=toa;pw=secret", 0);
		String stored = FileManager.convertStreamToStringForSaveData(app.openFileInput("login.dat"));
		// The stored file must not hold the plain text. readTextFile decrypts it back.
		assertFalse(stored.contains("secret"));
		assertEquals("id=toa;pw=secret", FileManager.readTextFile("login.dat"));
	}
}
