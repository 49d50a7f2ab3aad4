package com.skt.gamecenter.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.skcomms.infra.auth.NateOn;
import com.skt.gamecenter.InternalAccessor;
import com.skt.gamecenter.SdkTestBase;
import com.skt.gamecenter.dataset.ResponseValueData;
import com.skt.gamecenter.dataset.ResponseValueDataList;
import com.skt.gamecenter.oauth.NateOnActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** NateOn friends and the invitation mail, through FriendManager as a game calls it. */
public class NateOnFriendsTest extends SdkTestBase {

	@Before
	public void signedIn() throws Exception {
		// The result is not checked here; each test checks what it relies on.
		signIn(PHONE);
	}

	/** The game asks for its NateOn friends; the host runs the NateOnActivity it starts. */
	private Answer nateOnFriends() throws Exception {
		new FriendManager().getNateFriendList(answers);
		// Runs the queued work so that the start of NateOnActivity is recorded. The test then
		// plays host: it builds that activity from the started intent and expects it to finish
		// itself. Answer 24 comes only after that.
		idle();
		assertTrue(Robolectric.buildActivity(NateOnActivity.class, shadowOf(app).getNextStartedActivity()).setup().get().isFinishing());
		return answers.await(24);
	}

	@Test
	public void freshInstallSignsInToNateOnAndItsBuddiesReachTheServer() throws Exception {
		// Bee gets a game-center account with the same email as her buddy entry, so she is listed
		// as joined with her member number. Cat has no account and shows "N".
		new UserManager().createTstoreNGameCenterAccount(answers, "bee", "bee", "pw", "bee@nate.example", "KOR", "F", "19900101", "Y");
		String bee = answers.await(0).data.getMbrNo();
		String me = InternalAccessor.R().getUserKey();
		NateOn.addBuddy(me, "Bee", "bee@nate.example");
		NateOn.addBuddy(me, "Cat", "cat@nate.example");
		// Not signed in to NateOn yet. The first friend list does the sign-in.
		assertFalse(FriendDao.isNateOnLogined());

		ResponseValueData data = nateOnFriends().data;
		assertTrue(FriendDao.isNateOnLogined());
		assertEquals(2, data.getDataListSize(ResponseValueData.DATA_LIST_FLAG_FRIEND));
		ResponseValueDataList first = data.getListData(0, "friend");
		ResponseValueDataList second = data.getListData(1, "friend");
		assertEquals("Bee", first.getName());
		assertEquals("Y", first.getIsJoin());
		assertEquals(bee, first.getId());
		assertEquals("cat@nate.example", second.getEmail());
		assertEquals("N", second.getIsJoin());
	}

	@Test
	public void mailInvitationGoesThroughNateOnThenToTheServer() throws Exception {
		nateOnFriends();
		// Type "3" invites by mail. The mail goes out through NateOn and carries the game name in
		// brackets and the inviter's phone number followed by 님.
		new FriendManager().inviteFriend(answers, "3", null, null, "dog@nate.example", null, "Dog", GCID, "Toa");
		assertEquals("0000", answers.await(16).result);

		List<String> mails = NateOn.getMails("dog@nate.example");
		assertEquals(1, mails.size());
		assertTrue(mails.get(0).contains("[Toa]"));
		assertTrue(mails.get(0).contains(PHONE + "님"));
		new FriendManager().getSendInvitationList(answers, "10", "1", "date");
		assertEquals("dog@nate.example", answers.await(21).data.getListData(0, "invitation").getFriendId());
	}

	@Test
	public void afterLogoutNoMailIsSentAndTheNextListSignsInAgain() throws Exception {
		// A different number, so that this user's only buddy is Eel.
		signIn("01077770000");
		NateOn.addBuddy(InternalAccessor.R().getUserKey(), "Eel", "eel@nate.example");
		nateOnFriends();
		InternalAccessor.R().currentUserLogout("N");
		assertFalse(FriendDao.isNateOnLogined());

		// While signed out of NateOn, the server still answers "0000", but no mail is sent.
		new FriendManager().inviteFriend(answers, "3", null, null, "eel@nate.example", null, "Eel", GCID, "Toa");
		assertEquals("0000", answers.await(16).result);
		assertTrue(NateOn.getMails("eel@nate.example").isEmpty());

		ResponseValueData data = nateOnFriends().data;
		assertTrue(FriendDao.isNateOnLogined());
		assertEquals(1, data.getDataListSize(ResponseValueData.DATA_LIST_FLAG_FRIEND));
		assertEquals("Eel", data.getListData(0, "friend").getName());
	}
}
