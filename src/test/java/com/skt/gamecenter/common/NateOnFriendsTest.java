package com.skt.gamecenter.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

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
		signIn(PHONE);
	}

	/** The NateOn sign-in leaves its tokens where the SDK keeps them. */
	private void nateOnSignIn(String token) {
		InternalAccessor.R().pref.putNateOnToken(token);
		InternalAccessor.R().pref.putNateOnTokenSecret("secret-" + token);
	}

	/** The game center starts NateOnActivity; the host runs it. */
	private Activity runNateOnActivity() {
		idle();
		return Robolectric.buildActivity(NateOnActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
	}

	@Test
	public void buddiesOfTheNateOnUserReachTheServer() throws Exception {
		new UserManager().createTstoreNGameCenterAccount(answers, "bee", "bee", "pw", "bee@nate.example", "KOR", "F", "19900101", "Y");
		String bee = answers.await(0).data.getMbrNo();
		nateOnSignIn("NT1");
		NateOn.addBuddy("NT1", "Bee", "bee@nate.example");
		NateOn.addBuddy("NT1", "Cat", "cat@nate.example");

		new FriendManager().getNateFriendList(answers);
		assertTrue(runNateOnActivity().isFinishing());
		ResponseValueData data = answers.await(24).data;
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
		nateOnSignIn("NT2");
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
	public void withoutNateOnSignInNoListIsAskedAndNoMailSent() throws Exception {
		nateOnSignIn("NT3");
		InternalAccessor.R().currentUserLogout("N");
		assertFalse(FriendDao.isNateOnLogined());

		new FriendManager().getNateFriendList(answers);
		assertTrue(runNateOnActivity().isFinishing());
		new FriendManager().inviteFriend(answers, "3", null, null, "eel@nate.example", null, "Eel", GCID, "Toa");
		answers.await(16);
		assertTrue(answers.list.isEmpty());
		assertTrue(NateOn.getMails("eel@nate.example").isEmpty());
	}
}
