/*
 * Drives AnimationManager with one animation: two frames, one sound, a 100 ms duration and
 * duplicate play set. Robolectric shadows stand in for the media player and the microphone. Each
 * test sets the shadow behaviour it needs, starts animation 0 and checks the outcome. After each
 * test the manager is paused and finished. Listener is a base with empty methods, so a test
 * overrides only the callback it needs.
 */
package com.peldavio.talking.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;

import com.peldavio.adver.bean.AnimationEventInfo;
import com.peldavio.adver.bean.AnimationInfo;
import com.syvitro.TalkingSiroLite.R;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class AnimationManagerTest {

	private AnimationManager manager;
	private AnimationImageView view;

	@Before
	public void start() {
		Context context = RuntimeEnvironment.getApplication();
		view = new AnimationImageView(context);
		String voiceFile = new File(context.getFilesDir(), "voice/heard.pcm").getAbsolutePath();
		manager = new AnimationManager(context, view, false, voiceFile);
		AnimationInfo info = new AnimationInfo();
		info.setAnimationRes(new int[] { R.drawable.on, R.drawable.off });
		info.setSoundRes(new int[] { R.raw.snd_alphabet_a });
		info.setDuration(100);
		// With duplicate play set, two starts of animation 0 in a row are expected to create two
		// media players.
		info.setDuplicatePlay(true);
		manager.addAnimationInfo(info);
	}

	@After
	public void stop() {
		manager.setPause(true);
		manager.finish();
	}

	@Test
	public void eachEffectsPlayerIsReleasedOnceItHasPlayed() {
		// Every media source reports a 100 ms duration and no preparation delay, so each sound can
		// complete within the 200 ms of looper time idled below.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		manager.startAnimation(0, false);
		manager.startAnimation(0, false);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

		assertEquals(2, players.size());
		for (ShadowMediaPlayer player : players) {
			// A released shadow player is in state END, so each player must be released after it
			// has played.
			assertEquals(ShadowMediaPlayer.State.END, player.getState());
		}
	}

	@Test
	public void voiceTurnedOnLaterListens() throws Exception {
		// the microphone hears a loud voice, a buffer each 10 ms
		ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInShortArray(short[] audioData, int offset, int size, boolean isBlocking) {
				// 10000000 ns is 10 ms per read, which paces the fake microphone like a real one.
				LockSupport.parkNanos(10000000);
				// Every sample is 8000, which the test expects to count as a heard voice.
				Arrays.fill(audioData, offset, offset + size, (short) 8000);
				return size;
			}
		});
		CountDownLatch heard = new CountDownLatch(1);
		manager.setOnAnimationManagerListener(new Listener() {
			@Override
			public void onAnimationVoiceListen(boolean isListening, int sound) {
				heard.countDown();
			}
		});
		// Voice is turned on after the manager is built and before the start, which is the case
		// this test covers.
		manager.setUseVoice(true);
		manager.startAnimation(0, true);

		// A latch is used because the callback may come from another thread. The wait is capped at
		// 5 seconds.
		assertTrue(heard.await(5, TimeUnit.SECONDS));
	}

	@Test
	public void swipeSequenceStartsAgainWithoutListener() {
		// swipeMap is a static table, and it is set here to a single row of SWIPE_LEFT and 10 for
		// the swipe event below.
		AnimationEventInfo.swipeMap = new int[][] { { AnimationEventInfo.SWIPE_LEFT, 10 } };
		AnimationEventInfo swipe = new AnimationEventInfo();
		swipe.setEventType(AnimationEventInfo.ACTION_TYPE_SWIPE);
		// The event area spans 0 to 100 on both axes, and its swipe sequence has one stage, index
		// 0.
		swipe.setEvent_x(new int[] { 0, 100 });
		swipe.setEvent_y(new int[] { 0, 100 });
		swipe.setEventSwipeInfo(new int[] { 0 });
		manager.addAnimationEventInfo(swipe);
		manager.startAnimation(0, false);

		// the finger goes on leftwards after the one-stage sequence has matched
		for (float[] at : new float[][] { { MotionEvent.ACTION_DOWN, 90 }, { MotionEvent.ACTION_MOVE, 70 },
				{ MotionEvent.ACTION_MOVE, 50 }, { MotionEvent.ACTION_MOVE, 30 }, { MotionEvent.ACTION_UP, 30 } }) {
			// x comes from the table and y is fixed at 50, so the finger moves left from 90 to 30
			// inside the area. With no listener set, onTouch must return false for every event
			// without throwing.
			assertFalse(manager.onTouch(view, MotionEvent.obtain(0, 0, (int) at[0], at[1], 50, 0)));
		}
	}

	/** Hears nothing unless a test overrides it. */
	private static class Listener implements AnimationManager.OnAnimationManagerListener {
		public void onAnimationVoiceListen(boolean isListening, int sound) {
		}

		public void onAnimationVoicePlay(boolean isPlay) {
		}

		public void onAnimationInfo(int aniIdex, int current, int total) {
		}

		public void onAnimationWaitingEvent() {
		}

		public void onAnimationTouch(AnimationEventInfo eventInfo, int touchIdx) {
		}

		public void onAnimationTouchAll(int aniIdx) {
		}

		public void onAnimationEnd(int aniIdx, AnimationInfo aniInfo) {
		}

		public void onAnimationMusicEnd() {
		}
	}
}
