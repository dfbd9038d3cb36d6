/*
 * Keeps one process-wide registry of MediaPlayer objects keyed by an int chosen by the caller; it
 * is separate from android.media.SoundPool. addSound builds and prepares a player and replaces any
 * player already at that key. playSound starts a key unless muted. pause, mute, resume and stop
 * act on every registered player, but resume and unmuting restart only looping players. release
 * frees them all. The Context passed to the latest addSound is remembered in con.
 */
package com.peldavio.library.multimedia;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class SoundPool {

	private final String DEBUG = "SOUND_POOL";
	private HashMap<Integer, MediaPlayer> mpMap = null;
	private boolean isMute = false;
	/**
	 * Created lazily by getInstance and then kept for the life of the process.
	 */
	private static SoundPool pool = null;
	private Context con = null;
	
	private SoundPool() {
		mpMap = new HashMap<Integer, MediaPlayer>();
	}

	public static SoundPool getInstance() {
		
		if (pool == null) {
			pool = new SoundPool();
		}
		return pool;
	}
	
	public int getVolume(Context c) {
		AudioManager am = (AudioManager) c.getSystemService(Context.AUDIO_SERVICE);
		// Returns the current volume index of the music stream, which playSound passes on as the
		// player volume.
		return am.getStreamVolume(AudioManager.STREAM_MUSIC);
	}

	public void setMute(boolean mute) {
		isMute = mute;
		if (isMute) {
			pause();
		} else {
			Set<Integer> paramKeySet = mpMap.keySet();
			Iterator<Integer> keyIterator = paramKeySet.iterator();
			if (con != null) {
				getVolume(con);
			}
			while(keyIterator.hasNext()) {
				int index = keyIterator.next();
				MediaPlayer mp = mpMap.get(index);
				// Only looping players restart on unmute; one-shot sounds paused by muting stay
				// paused.
				if(mp.isLooping()){
					mp.start();
				}
			}
		}
	}

	public boolean isMute() {
		return isMute;
	}

	public boolean addSound(int index, int res, Context con, boolean loop) {
		// MediaPlayer.create returns an already prepared player, or null if creation fails. A null
		// then throws at setAudioStreamType, which is caught and reported as false.
		MediaPlayer mp = MediaPlayer.create(con, res);
		this.con = con;
		try {
			mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mp.setLooping(loop);
		} catch (Exception e) {
			Log.i(DEBUG, e.toString());
			return false;
		}

		// An existing player at this key is reset and released before being replaced.
		if (mpMap.containsKey(index)) {
			delSound(index);
		}
		mpMap.put(index, mp);
		return true;
	}

	public boolean addSound(int index, String path, Context con, boolean loop) {
		MediaPlayer mp = new MediaPlayer();
		this.con = con;
		
		try {
			mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mp.setDataSource(path);
			mp.setLooping(loop);
			// Prepares synchronously; on any failure the new player is released and the map is
			// left unchanged.
			mp.prepare();
		} catch (Exception e) {
			Log.i(DEBUG, e.toString());
			mp.release();
			return false;
		}

		if (mpMap.containsKey(index)) {
			delSound(index);
		}
		mpMap.put(index, mp);
		return true;
	}

	public boolean addSound(int index, int res, Context con) {
		return addSound(index, res, con, false);
	}

	public void playSound(Context con, int index) {
		playSound(con, index, getVolume(con));
	}

	public void playSound(Context con, int index, int volume) {
		if (isMute == false) {
			// The index must have been added first, since the player fetched here is used without
			// a null check.
			MediaPlayer mp = mpMap.get(index);
			mp.setVolume(volume, volume);
			mp.start();
		}
	}

	public void delSound(int index) {
		MediaPlayer mp = mpMap.get(index);
		// The index must be registered; reset and release free the player, which must not be used
		// afterwards.
		mp.reset();
		mp.release();
		mpMap.remove(index);
	}

	public void pause() {
		Set<Integer> paramKeySet = mpMap.keySet();
		Iterator<Integer> keyIterator = paramKeySet.iterator();
		while(keyIterator.hasNext()) {
			int index = keyIterator.next();
			MediaPlayer mp = mpMap.get(index);
			mp.pause();
		}
	}

	public void resume(Context con) {
		// mpMap is set in the constructor and never nulled, so this test comes down to "not muted
		// and at least one player".
		if (isMute == false && (mpMap == null || mpMap.size() > 0)) {
			Set<Integer> paramKeySet = mpMap.keySet();
			Iterator<Integer> keyIterator = paramKeySet.iterator();
			int vol = getVolume(con);
			while(keyIterator.hasNext()) {
				int index = keyIterator.next();
				MediaPlayer mp = mpMap.get(index);
				if(mp.isLooping()){
					mp.setVolume(vol, vol);
					mp.start();
				}
			}
		}
	}

	public void release() {
		// Loops over a copy because delSound removes entries from mpMap; removing while iterating
		// mpMap's own key set would throw ConcurrentModificationException.
		HashMap<Integer, MediaPlayer> attrs = (HashMap<Integer, MediaPlayer>) mpMap.clone();
		Iterator<Integer> it = attrs.keySet().iterator();
		while (it.hasNext()) {
			int index = it.next();
			delSound(index);
		}
		mpMap.clear();
	}

	/**
	 * Stops only looping players, and prepares each again so that resume or unmuting can start it
	 * from the beginning.
	 */
	public void stop() {
		Set<Integer> paramKeySet = mpMap.keySet();
		Iterator<Integer> keyIterator = paramKeySet.iterator();
		while(keyIterator.hasNext()) {
			int index = keyIterator.next();
			MediaPlayer mp = mpMap.get(index);
			if(mp.isLooping()){
				mp.stop();
				try {
					// A failed prepare is only logged, and the player stays registered in its
					// stopped state.
					mp.prepare();
				} catch (Exception e) {
					Log.i(DEBUG, e.toString());
				}
			}
		}
	}
}
