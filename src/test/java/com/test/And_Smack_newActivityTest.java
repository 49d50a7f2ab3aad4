package com.test;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class And_Smack_newActivityTest {

	@Test
	public void logsInAndOutThroughThePresenceSdk() {
		// setup runs the activity's login and logout. The checks look for whole log lines, and the
		// full log is the failure message.
		Robolectric.buildActivity(And_Smack_newActivity.class).setup();
		StringBuilder log = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LOGIN")) {
			log.append(item.msg).append('\n');
		}
		assertTrue(log.toString(), log.indexOf("LOGIN SUCCESS Nick Name=PASSWORD_PLACEHOLDER\n") >= 0);
		assertTrue(log.toString(), log.indexOf("logout : success\n") >= 0);
	}
}
