package com.prisario.toa.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** The device's part: the title music can be played. */
	@Before
	public void registerMusic() {
		// Lets the shadow media player prepare snd41 as a 1000 ms clip with no preparation delay;
		// without it the title music cannot start.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
				Uri.parse("android.resource://com.prisario.toa.google/" + R.drawable.snd41)),
				new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	@Test
	public void startsWithGameViewAndTitleMusic_pausesResumesAndStopsIt() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();

		TestView view = (TestView) activity.findViewById(R.id.mGameView);
		// The game view must be a direct child of the content view.
		assertTrue(view.getParent() == activity.findViewById(android.R.id.content));
		// Checked against the expected id for the looping background sound.
		assertEquals(0x7f020038, view.m_sound.m_soundIdBack);
		assertTrue(view.m_sound.m_mediaPlayerBack.isPlaying());
		assertTrue(view.m_sound.m_mediaPlayerBack.isLooping());

		controller.pause();
		// Pausing releases the background player, and resume makes a new one that plays.
		assertNull(view.m_sound.m_mediaPlayerBack);
		controller.resume();
		assertTrue(view.m_sound.m_mediaPlayerBack.isPlaying());

		controller.pause().stop().destroy();
		// Destroy leaves no player and clears the sound id to 0.
		assertNull(view.m_sound.m_mediaPlayerBack);
		assertEquals(0, view.m_sound.m_soundIdBack);
	}
}
