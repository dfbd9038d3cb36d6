/*
 * Drives the whole InitMain screen through Robolectric with the device's media faked. Every
 * MediaPlayer source is recorded and lasts 300 ms, and the microphone returns the samples queued
 * in voice, then silence. Tests touch the character view or click buttons found by tag. They then
 * use waitFor to keep the main looper running until the character shows a frame of the expected
 * animation. Sounds are checked by their android.resource data source. waitFor and runFor are
 * static so that InitMainAdsTest can share them.
 */
package com.syvitro.TalkingSiroLite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.peldavio.talking.widget.AnimationImageView;

import com.peldavio.talking.widget.AnimationManager;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class InitMainTest {

	/**
	 * Data sources of every player created, in order. played and playedOneOf search this list.
	 */
	private final List<DataSource> sounds = new ArrayList<DataSource>();
	/** What the microphone hears next; silence once it is empty. */
	private final Queue<Short> voice = new ConcurrentLinkedQueue<Short>();
	private ActivityController<InitMain> controller;
	private InitMain activity;
	private AnimationImageView character;

	@Before
	public void start() {
		// The device's part: every sound plays for 300 ms; the microphone gives 220 samples each
		// 10 ms, as at 11025 Hz in stereo.
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			sounds.add(source);
			// MediaInfo(300, 0): every clip is 300 ms long and ready at once.
			return new ShadowMediaPlayer.MediaInfo(300, 0);
		});
		ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
				sleep(10);
				// At 11025 Hz in stereo, 10 ms is about 110 frames of 2 samples each, hence 220
				// shorts per read. Fewer are returned when the caller asks for less.
				int count = Math.min(sizeInShorts, 220);
				for (int i = 0; i < count; i++) {
					Short sample = voice.poll();
					// An empty queue gives null, which is written as 0, that is, silence.
					audioData[offsetInShorts + i] = sample == null ? 0 : sample;
				}
				return count;
			}
		});
		// The activity is built after the shadows are set, so its first players and recorder use
		// them.
		controller = Robolectric.buildActivity(InitMain.class).setup();
		activity = controller.get();
		character = activity.findViewById(R.id.id_character);
		// the idle frame plays once; its end is handled before the test touches anything
		waitFor(() -> !character.isPlaying());
		runFor(50);
	}

	@After
	public void stop() {
		controller.pause().stop().destroy();
	}

	@Test
	public void headTapSaysHiAndRepeatedTapsWonder() {
		// A first tap at (200, 300) is expected to show ANI_HI with snd_hi. A second tap at the
		// same point shows the first unknowingness animation with its sound instead.
		touch(MotionEvent.ACTION_DOWN, 200, 300);
		waitFor(() -> shows(Const.ANI_HI));
		assertTrue(played(R.raw.snd_hi));

		touch(MotionEvent.ACTION_DOWN, 200, 300);
		waitFor(() -> shows(Const.ANI_UNKNOWINGNESS[0]));
		assertTrue(played(R.raw.snd_unknowingness_01));
	}

	@Test
	public void leftSwipeFromTheBodyStartsAnAction() {
		// Down at x 250, then a move to x 190 at y 500: a 60 px drag to the left, expected to
		// start one of the ANI_ACTION animations.
		touch(MotionEvent.ACTION_DOWN, 250, 500);
		touch(MotionEvent.ACTION_MOVE, 190, 500);
		waitFor(() -> showsOneOf(Const.ANI_ACTION));
	}

	@Test
	public void numberBoardsFollowEachOtherWithTheirSounds() {
		// Each click on the number button shows the next board image with its matching sound,
		// first 1 and then 2.
		click(Const.BUTTON_NUMBER);
		ImageView board = activity.findViewById(R.id.id_board);
		assertEquals(View.VISIBLE, board.getVisibility());
		assertEquals(R.drawable.img_board_1, shadowOf(board.getDrawable()).getCreatedFromResId());
		assertTrue(played(R.raw.snd_number_1));

		click(Const.BUTTON_NUMBER);
		assertEquals(R.drawable.img_board_2, shadowOf(board.getDrawable()).getCreatedFromResId());
		assertTrue(played(R.raw.snd_number_2));

		// the board lies on the number rectangle, and a tap there shows the next one
		RelativeLayout.LayoutParams place = (RelativeLayout.LayoutParams) board.getLayoutParams();
		// The board's margins equal the first point of the number event's small coordinates, which
		// puts the board under the touch at (60, 420) below.
		assertEquals(Const.smallX[Const.EVENT_NUMBER][0], place.leftMargin);
		assertEquals(Const.smallY[Const.EVENT_NUMBER][0], place.topMargin);
		// The touch goes to the character view, and it is expected to advance to board 3 with its
		// sound.
		touch(MotionEvent.ACTION_DOWN, 60, 420);
		assertEquals(R.drawable.img_board_3, shadowOf(board.getDrawable()).getCreatedFromResId());
		assertTrue(played(R.raw.snd_number_3));
	}

	@Test
	public void timeButtonPicksByTheHour() {
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		click(Const.BUTTON_TIME);
		// Hours 5 to 11 pick morning, 12 to 17 afternoon, 18 to 20 evening, and all other hours
		// night. For example, 19 gives ANI_EVENING and 3 gives ANI_NIGNT.
		int expected = hour >= 5 && hour <= 11 ? Const.ANI_MORNING
				: hour >= 12 && hour <= 17 ? Const.ANI_AFTERNOON
				: hour >= 18 && hour <= 20 ? Const.ANI_EVENING : Const.ANI_NIGNT;
		waitFor(() -> shows(expected));
	}

	@Test
	public void musicRunsIntroLoopAndEnd() {
		click(Const.BUTTON_MUSIC);
		waitFor(() -> shows(Const.ANI_MUSIC));
		waitFor(() -> shows(Const.ANI_MUSIC_LOOP));
		// The clip may be any one of soundM.
		assertTrue(playedOneOf(Const.soundM));
		// the clip lasts 300 ms; its completion ends the loop
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		// After the clip completes, the end animation and then the first default animation must
		// follow.
		waitFor(() -> shows(Const.ANI_MUSIC_END));
		waitFor(() -> shows(Const.ANI_DEFAULT[0]));
	}

	@Test
	public void talkTypeWalksBaseArmsMicAndBack() {
		// Three clicks walk through three states: to DEFAULT[1] by way of READY[0], to DEFAULT[2]
		// by way of END[0] and READY[1], and back to DEFAULT[0] by way of END[1].
		click(Const.BUTTON_TALK_TYLE);
		waitFor(() -> shows(Const.ANI_READY[0]));
		waitFor(() -> shows(Const.ANI_DEFAULT[1]));

		click(Const.BUTTON_TALK_TYLE);
		waitFor(() -> shows(Const.ANI_END[0]));
		waitFor(() -> shows(Const.ANI_READY[1]));
		waitFor(() -> shows(Const.ANI_DEFAULT[2]));

		click(Const.BUTTON_TALK_TYLE);
		waitFor(() -> shows(Const.ANI_END[1]));
		waitFor(() -> shows(Const.ANI_DEFAULT[0]));
	}

	@Test
	public void noticeYesAsksForTheFullEditionsMarketPage() {
		click(Const.BUTTON_INFOMATION);
		View notice = activity.findViewById(R.id.id_notice);
		assertEquals(View.VISIBLE, notice.getVisibility());

		// The notice's first button is expected to open the full edition's market page and hide
		// the notice.
		activity.findViewById(R.id.id_notice_btn_0).performClick();
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals("market://details?id=com.syvitro.TalkingSiro", market.getDataString());
		assertEquals(View.INVISIBLE, notice.getVisibility());
	}

	@Test
	public void waitingEventStartsAnActionAfterFiveSeconds() {
		// 4900 ms of looper time pass with the character still in its default animation. The next
		// 100 ms reach the five-second mark, and an action must then begin.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
		waitFor(() -> shows(Const.ANI_DEFAULT[0]));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		waitFor(() -> showsOneOf(Const.ANI_ACTION));
	}

	@Test
	public void heardVoiceIsPlayedBackFasterWhileTheTalkAnimationLoops() throws Exception {
		List<byte[]> played = new ArrayList<byte[]>();
		List<Integer> rates = new ArrayList<Integer>();
		// a blocking write, 20 ms a buffer
		ShadowAudioTrack.OnAudioDataWrittenListener speaker = (track, data, format) -> {
			played.add(data);
			rates.add(format.getSampleRate());
			// Sleeping inside the listener makes each write take 20 ms, as a blocking track would.
			sleep(20);
		};
		ShadowAudioTrack.addAudioDataListener(speaker);
		try {
			for (int i = 0; i < 300; i++) {
				// 100 quiet samples of 500, then 200 loud ones of 8000. The reads take 220 at a
				// time, so the first read holds 100 quiet and 120 loud samples, and the second
				// read holds the remaining 80 loud samples followed by silence.
				voice.add((short) (i < 100 ? 500 : 8000));
			}
			waitFor(() -> shows(Const.ANI_LISTEN[0]));
			waitFor(() -> shows(Const.ANI_TALK[0]));

			// the recording starts at the first loud sample and ends after LISTEN_TIME of quiet
			DataInputStream recorded = new DataInputStream(new FileInputStream(Const.fileLocation));
			// available() gives the whole file length in bytes, which is compared later with the
			// total of bytes played.
			int length = recorded.available();
			for (int i = 0; i < 200; i++) {
				assertEquals(8000, recorded.readShort());
			}
			// The short after the 200 loud samples is 0, the silence read once the queue had
			// emptied.
			assertEquals(0, recorded.readShort());
			recorded.close();

			waitFor(() -> shows(Const.ANI_DEFAULT[0]));
			int bytes = 0;
			for (byte[] data : played) {
				bytes += data.length;
			}
			// Every recorded byte must be played back exactly once, and every write must use
			// AnimationManager.playFrequency as its sample rate.
			assertEquals(length, bytes);
			assertEquals(Collections.singleton(AnimationManager.playFrequency), new HashSet<Integer>(rates));
		} finally {
			// The listener is removed in finally so that it does not receive writes in later
			// tests, even when an assertion fails.
			ShadowAudioTrack.removeAudioDataListener(speaker);
		}
	}

	// ---------------------------------------------------------------- helpers

	static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			// An interruption becomes a test failure, so callers inside lambdas need not declare
			// it.
			throw new AssertionError(e);
		}
	}

	private void touch(int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
		character.dispatchTouchEvent(event);
		event.recycle();
		// The looper is idled after dispatch, so the handlers the touch posts have run before the
		// test checks anything.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void click(int buttonId) {
		ViewGroup buttons = activity.findViewById(R.id.id_buttons);
		for (int i = 0; i < buttons.getChildCount(); i++) {
			// Buttons are matched by a tag equal to the boxed id, and every child that matches is
			// clicked.
			if (buttons.getChildAt(i).getTag().equals(buttonId)) {
				buttons.getChildAt(i).performClick();
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Whether the character shows a frame of the given animation. */
	private boolean shows(int aniIdx) {
		// The shown frame is identified by the drawable resource it was created from, and that
		// resource is then looked up in the animation's frame list, Const.eventnum[aniIdx].
		int frame = shadowOf(character.getDrawable()).getCreatedFromResId();
		for (int res : Const.eventnum[aniIdx]) {
			if (res == frame) {
				return true;
			}
		}
		return false;
	}

	private boolean showsOneOf(int[] aniIds) {
		for (int aniIdx : aniIds) {
			if (shows(aniIdx)) {
				return true;
			}
		}
		return false;
	}

	private boolean played(int rawRes) {
		// A raw resource is compared with the recorded sources through its android.resource URI,
		// built from the package name and resource id.
		return sounds.contains(DataSource.toDataSource("android.resource://" + activity.getPackageName() + "/" + rawRes));
	}

	private boolean playedOneOf(int[] rawRes) {
		for (int res : rawRes) {
			if (played(res)) {
				return true;
			}
		}
		return false;
	}

	/** Runs the main looper for that many real milliseconds. */
	static void runFor(long millis) {
		long end = System.currentTimeMillis() + millis;
		// Goes through waitFor, so the main looper keeps running for the whole wait.
		waitFor(() -> System.currentTimeMillis() >= end);
	}

	/** Runs the main looper while the animation thread plays, until the condition holds. */
	static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		// The looper is idled every 5 ms of real time, and the test fails with "timed out" after
		// 10 seconds.
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			sleep(5);
		}
	}
}
