package com.skt.gamecenter.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.skt.gamecenter.InternalAccessor;
import com.skt.gamecenter.SdkTestBase;
import com.skt.gamecenter.dataset.ResponseValueData;
import com.skt.gamecenter.dataset.ResponseValueDataList;
import com.skt.gamecenter.exception.IllegalArgumentException;
import com.skt.gamecenter.io.FileManager;
import com.skt.gamecenter.util.UAProfileDatas;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Each manager as a game calls it, against the game-center stand-in. */
public class ManagersTest extends SdkTestBase {

	private String me;

	/**
	 * Every test starts signed in by PHONE. `me` keeps that user's key so that tests which act as
	 * another user (B1 to B4) can switch back before checking.
	 */
	@Before
	public void signedIn() throws Exception {
		assertEquals("0000", signIn(PHONE).result);
		me = InternalAccessor.R().getUserKey();
	}

	/**
	 * getListData takes the index first and the list tag second. This helper takes them the other
	 * way round.
	 */
	private static ResponseValueDataList item(ResponseValueData data, String list, int index) {
		return data.getListData(index, list);
	}

	@Test
	public void gameCenterAccountIsTheSignedInUsers() throws Exception {
		// A second sign-in replaces the user from @Before, so `me` is read again and the later
		// checks compare against this user's key.
		signIn("01033330000");
		me = InternalAccessor.R().getUserKey();
		UserManager users = new UserManager();
		users.createGameCenterAccount(answers, "PilotLee", "KOR", "M", "19880808", "Y");
		// The number given to await is the packet id of the request being answered. For example,
		// getUserInfo is 1, as HttpErrorPathsTest checks.
		assertEquals("0000", answers.await(0).result);
		users.setUserInfo(answers, "KOR", "F", "19900101", null, null, null, "Y", "hello");
		assertEquals("0000", answers.await(2).result);

		// Only the fields passed to setUserInfo change. The nickname stays the one given to
		// createGameCenterAccount, while the birthday and comment take the new values.
		users.getUserInfo(answers);
		Answer info = answers.await(1);
		assertEquals("PilotLee", info.data.getNickname());
		assertEquals("hello", info.data.getComment());
		assertEquals("19900101", info.data.getBirthday());

		users.getAccountIdList(answers);
		ResponseValueDataList account = item(answers.await(14).data, "account", 0);
		assertEquals(me, account.getId());
		assertEquals("PilotLee", account.getNickName());

		// The two nicknames are added under different game ids, and the list gives them back in
		// the order they were added.
		users.addNickName(answers, "Lee2", "KOR", "M", "19880808", "Y", GCID);
		assertEquals("0000", answers.await(11).result);
		users.addNickName(answers, "Lee3", "KOR", "M", "19880808", "Y", "GC0002");
		assertEquals("0000", answers.await(11).result);
		users.getNickNameList(answers);
		ResponseValueData nicknames = answers.await(12).data;
		assertEquals(2, nicknames.getDataListSize(ResponseValueData.DATA_LIST_FLAG_USER));
		assertEquals("Lee2", item(nicknames, "user", 0).getNickName());
		assertEquals("Lee3", item(nicknames, "user", 1).getNickName());

		// B4 invites by nickname (type "1"). The key must be set back to `me` first, because the
		// received list is the current user's.
		InternalAccessor.R().setUserKey("B4");
		new FriendManager().inviteFriend(answers, "1", null, "PilotLee", null, null, null, GCID, "Toa");
		assertEquals("0000", answers.await(16).result);
		InternalAccessor.R().setUserKey(me);
		new FriendManager().getReceiveInvitationList(answers, "10", "1", "date");
		assertEquals("B4", item(answers.await(22).data, "invitation", 0).getFriendId());
	}

	@Test
	public void acceptedInvitationMakesAFriend() throws Exception {
		FriendManager friends = new FriendManager();
		InternalAccessor.R().setUserKey("B1");
		// Here the invitation names the invitee by user key rather than by nickname.
		friends.inviteFriend(answers, "1", me, null, null, null, null, GCID, "Toa");
		assertEquals("0000", answers.await(16).result);

		InternalAccessor.R().setUserKey(me);
		friends.getReceiveInvitationList(answers, "10", "1", "date");
		ResponseValueData received = answers.await(22).data;
		assertEquals(1, received.getDataListSize(ResponseValueData.DATA_LIST_FLAG_INVITATION));
		assertEquals("B1", item(received, "invitation", 0).getFriendId());

		// Accepting takes the inviter's key. After that, the inviter is the only entry in the
		// friend list.
		friends.acceptFriend(answers, "B1");
		assertEquals("0000", answers.await(17).result);
		friends.getFriendList(answers, "10", "1", "name", null, null, null);
		ResponseValueData list = answers.await(15).data;
		assertEquals(1, list.getDataListSize(ResponseValueData.DATA_LIST_FLAG_FRIEND));
		assertEquals("B1", item(list, "friend", 0).getFriendId());
	}

	/** The device's contacts. */
	public static class Contacts extends ContentProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			// getPhonebookFriendList lists three of these four rows. The name ending in a
			// backslash and the number without the 010 prefix are the edge cases.
			MatrixCursor cursor = new MatrixCursor(new String[] { Phone.NUMBER, Phone.DISPLAY_NAME });
			cursor.addRow(new Object[] { "01099998888", "Bee" });
			cursor.addRow(new Object[] { "01055556666", "Cat" });
			cursor.addRow(new Object[] { "01077776666", "Dot \\" });
			cursor.addRow(new Object[] { "0212345678", "Office" });
			return cursor;
		}
		@Override public boolean onCreate() { return true; }
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String s, String[] a) { return 0; }
		@Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	@Test
	public void phonebookFriendsShowWhoHasJoined() throws Exception {
		InternalAccessor.R().setUserKey("B2");
		// B2 registers Bee's number. That is why Bee shows as joined and carries B2 as its id.
		new UserManager().setUserInfo(answers, null, null, null, "01099998888", null, null, "Y", null);
		answers.await(2);
		InternalAccessor.R().setUserKey(me);
		// Registering under the contacts authority makes the SDK's phonebook query read the rows
		// of Contacts above.
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);

		new FriendManager().getPhonebookFriendList(answers, "ASC");
		ResponseValueData data = answers.await(23).data;
		assertEquals(3, data.getDataListSize(ResponseValueData.DATA_LIST_FLAG_FRIEND));
		// The test does not fix the order of the list, so Bee is picked by name from the first two
		// entries.
		ResponseValueDataList bee = item(data, "friend", 0).getName().equals("Bee") ? item(data, "friend", 0) : item(data, "friend", 1);
		assertEquals("Y", bee.getIsJoin());
		assertEquals("B2", bee.getId());
	}

	@Test
	public void saveFileGoesUpAndComesBackDown() throws Exception {
		byte[] save = "level=7;gold=120".getBytes("UTF-8");
		new GameManager().uploadSavefile(answers, GCID, save);
		assertEquals("0000", answers.await(41).result);

		new GameManager().downloadSavefile(answers, GCID);
		String url = answers.await(42).data.getSaveUrl();
		// This is an array so the callback, which runs off the test thread, can hand the bytes
		// back. waitFor polls until it does.
		byte[][] got = new byte[1][];
		new FileManager().getDownLoadFile((data, path, fileUrl) -> got[0] = data, url);
		waitFor(() -> got[0] != null);
		assertEquals("level=7;gold=120", new String(got[0], "UTF-8"));
	}

	@Test
	public void saveFileOver256KbIsRefusedBeforeSending() throws Exception {
		try {
			// 256 * 1024 + 1 = 262145 bytes is refused at once with code "6", before any request
			// is sent. Exactly 262144 bytes is accepted.
			new GameManager().uploadSavefile(answers, GCID, new byte[256 * 1024 + 1]);
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals("6", e.getErrorCode());
		}
		new GameManager().uploadSavefile(answers, GCID, new byte[256 * 1024]);
		assertEquals("0000", answers.await(41).result);
	}

	@Test
	public void pointSetShowsInTheRankList() throws Exception {
		// B3 posts 2000 first, so our 1500 ranks 2. The last argument is the point as displayed.
		InternalAccessor.R().setUserKey("B3");
		new LeaderBoardManager().setPoint(answers, GCID, "LB1", "2000", "2,000");
		answers.await(40);
		InternalAccessor.R().setUserKey(me);
		new LeaderBoardManager().setPoint(answers, GCID, "LB1", "1500", "1,500");
		assertEquals("0000", answers.await(40).result);

		new LeaderBoardManager().getLeaderboardRankList(answers, GCID, null);
		ResponseValueDataList board = item(answers.await(38).data, "leaderboard", 0);
		assertEquals("LB1", board.getLeaderboardId());
		assertEquals("1500", board.getPoint());
		assertEquals("2", board.getRank());
	}

	@Test
	public void achievementSetShowsInTheList() throws Exception {
		new AchievementManager().setAchivement(answers, GCID, "ACH1", "10");
		assertEquals("0000", answers.await(36).result);

		new AchievementManager().getAchievementList(answers, "10", "1", "date", GCID, null);
		ResponseValueData data = answers.await(34).data;
		assertEquals(1, data.getDataListSize(ResponseValueData.DATA_LIST_FLAG_ACHIEVEMENT));
		assertEquals("ACH1", item(data, "achievement", 0).getId());
	}

	@Test
	public void uploadedAlbumImageIsInTheRewardImageList() throws Exception {
		String[] url = new String[1];
		new FileManager().uploadAlbumImage((code, msg, imageUrl) -> url[0] = imageUrl,
				android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888));
		waitFor(() -> url[0] != null);

		new MyManager().getRewardImageList(answers, "10", "1", "date");
		ResponseValueData data = answers.await(4).data;
		assertEquals(1, data.getDataListSize(ResponseValueData.DATA_LIST_FLAG_IMAGE));
		// The list gives the URL prefixed with the packet id (4) and the field name, joined by a
		// bar. This is the form getDownLoadImage takes (see FileManagerTest).
		assertEquals("4_imageUrl|" + url[0], item(data, "image", 0).getImageUrl());
	}

	@Test
	public void otherUAProfileComesFromTheModelAndTelecom() throws Exception {
		String uacd = UAProfileDatas.getOtherUAProfileData();
		// With a SIM operator, the profile is 5 characters starting with "1". With an empty
		// operator, it shrinks to 4, and requests still succeed.
		assertEquals(5, uacd.length());
		assertTrue(uacd.startsWith("1"));

		phone.setSimOperator("");
		assertEquals(4, UAProfileDatas.getOtherUAProfileData().length());
		new GameManager().getBannerList(answers);
		assertEquals("0000", answers.await(46).result);
		new UserManager().createGameCenterAccount(answers, "NoSim", "KOR", "M", "19880808", "Y");
		assertEquals("0000", answers.await(0).result);
	}
}
