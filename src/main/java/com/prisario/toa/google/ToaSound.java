/*
 * Plays game audio through two paths: resource IDs in a fixed range go to one MediaPlayer that is
 * rebuilt for each background track, and all other IDs are loaded on demand into a shared
 * SoundPool and played as effects. Sample IDs are cached per index, and the last stream ID per
 * index is kept so that replaying an effect stops its earlier copy first. PauseSound releases the
 * track but keeps its ID for ResumeSound to restart looping. StopSound clears that ID and also
 * releases the pool, so it belongs at teardown.
 */
package com.prisario.toa.google;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.Log;

import java.util.HashMap;

public class ToaSound implements MediaPlayer.OnCompletionListener{
	SoundPool m_soundPool;
	float m_fVolume;
	/**
	 * Sound index to SoundPool sample ID, filled by addSound on first use.
	 */
	HashMap<Integer, Integer> m_soundPoolMap;
	/**
	 * Sound index to the stream ID of its latest play, used to stop a copy that may still be
	 * sounding.
	 */
	HashMap<Integer, Integer> m_streamMap = new HashMap<Integer, Integer>();
	AudioManager m_audioManager;
	boolean m_repeat;
	MediaPlayer m_mediaPlayerBack ;
	/**
	 * Resource ID of the current background track; 0 means none, which ResumeSound checks.
	 */
	int m_soundIdBack = 0;
	public int m_nEffect = 0;
	HashMap<Integer, String> resources;
	Context m_context;
	TestView m_wawa;
	
	public ToaSound(TestView wawa){
		m_wawa = wawa;
		m_context = m_wawa.mContext;
		m_soundPool = new SoundPool(35, AudioManager.STREAM_MUSIC, 0);
	    m_soundPoolMap = new HashMap<Integer, Integer>();
	    m_audioManager = (AudioManager) m_context.getSystemService(Context.AUDIO_SERVICE);
	}

	/**
	 * A repeated Index returns the first cached sample even when SoundID differs.
	 */
	public int addSound(int Index,int SoundID) {
		Integer _SoundID = m_soundPoolMap.get(Index);
		if(_SoundID == null) {
			m_soundPoolMap.put(Index, m_soundPool.load(m_context, SoundID, 1));
			_SoundID = m_soundPoolMap.get(Index);
		}
		return _SoundID;
	}
	
	@Override
	protected void finalize() {
		StopSound();
	}

	public void PlaySound(int soundIndex, boolean bLoop) {
		
		m_repeat =  bLoop;
		float streamVolumeCurrent = m_audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		
		// background music resources (snd41..snd51) go through MediaPlayer, effects through SoundPool
		if ( ( soundIndex >= R.drawable.snd41 ) && ( soundIndex <= 0x7F020042 ) )
		{
			// Releasing the old player first keeps at most one background MediaPlayer alive.
			StopSoundBack();
			m_soundIdBack = soundIndex;
			m_mediaPlayerBack = MediaPlayer.create(m_wawa.mContext, soundIndex);
			float streamVolumeMax = m_audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			// Scales by the device's music volume, e.g. current 5 of max 15 gives about 0.33 per
			// channel.
			float volume = streamVolumeCurrent / streamVolumeMax;
			// create returns null on failure; m_soundIdBack stays set, so ResumeSound tries again.
			if ( m_mediaPlayerBack != null)
			{
				m_mediaPlayerBack.setLooping(m_repeat); // loop
				m_mediaPlayerBack.setVolume(volume, volume);
				m_mediaPlayerBack.start();
			}
		}
		else {
			try {
				m_soundPool.stop(m_streamMap.containsKey(soundIndex) ? m_streamMap.get(soundIndex) : 0); // 이미 플레이중일수도 있으므로 stop 한다.
				
				int nIndex = addSound(soundIndex, soundIndex);
				
				float streamVolumeMax = m_audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
				float volume = streamVolumeCurrent / streamVolumeMax;
				// Loop count 0 plays effects once whatever bLoop says; m_repeat only affects the
				// MediaPlayer path.
				m_streamMap.put(soundIndex, m_soundPool.play(nIndex, volume, volume, 1, 0, 1f));
				m_nEffect = soundIndex;
			} catch (Exception e) {	e.printStackTrace();}
		}
	}
	
	public synchronized void StopSoundBack() {
		if(m_mediaPlayerBack != null) {
			try {
				m_mediaPlayerBack.stop();
				// Nulling after release turns later calls into no-ops.
				m_mediaPlayerBack.release();
				m_mediaPlayerBack = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Stops and releases instead of pausing, so ResumeSound restarts the track from its start.
	 */
	public void PauseSound() { 
		StopSoundBack();
	}
	
	public void ResumeSound() {
		// 백그라운드 사운드 플레이 시작
		if (m_soundIdBack != 0 )
		{
			PlaySound(m_soundIdBack,true);
		}
	}
	
	public void StopSound() {		
		Log.i("toa","StopSound started");
		
		StopSoundBack();
		// Cleared so a later ResumeSound does not restart the stopped track.
		m_soundIdBack = 0;
		m_soundPool.release();
		
		Log.i("toa","StopSound finished");
	}
	
	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
	}
}
