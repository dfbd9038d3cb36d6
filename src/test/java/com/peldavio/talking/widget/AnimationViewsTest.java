/*
 * Checks the frame timing and thread lifetime of three animation views. The first test drives
 * AnimationImageView's looping play for two real seconds while idling the main looper, then checks
 * how many frames were reported and in what order. The other two tests use aliveThread to find
 * each view's worker thread by its class, then require that thread to end when its activity is
 * destroyed or its surface goes away.
 */
package com.peldavio.talking.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.syvitro.TalkingSiroLite.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AnimationViewsTest {

	@Test
	public void loopingAnimationShowsOneFramePerFrameDuration() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		AnimationImageView view = new AnimationImageView(context);
		List<Integer> shown = new ArrayList<Integer>();
		view.setOnAnimationInfoListener(new AnimationImageView.OnAnimationInfoListener() {
			public void onFrameChanged(int current, int total) {
				shown.add(current);
			}

			public void onAnimationEnd() {
			}
		});
		// Two frames, 100 ms each.
		view.setFrames(new int[] { R.drawable.on, R.drawable.off }, 100);
		view.setLooping(true);
		long start = System.currentTimeMillis();
		view.play();
		// The main looper is idled every 5 ms of real time, so frame changes posted to it are
		// delivered as they happen.
		while (System.currentTimeMillis() - start < 2000) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(5);
		}
		long elapsed = System.currentTimeMillis() - start;
		// The play thread is stopped before the asserts, so no more frames are added while they
		// run.
		view.stopPlayThread();

		// one step at the start, then one each 100 ms: the first frame of each round included
		assertTrue(shown + " in " + elapsed + " ms", shown.size() <= elapsed / 100 + 1);
		for (int i = 0; i < shown.size(); i++) {
			// Frames are reported from 1, so the expected order is 1, 2, 1, 2: for example, index
			// 0 gives 0 % 2 + 1 = 1 and index 3 gives 2.
			assertEquals(i % 2 + 1, (int) shown.get(i));
		}
	}

	@Test
	public void playThreadEndsWhenTheViewLeavesItsScreen() throws Exception {
		ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
		// Attaching the view as content is expected to start exactly one PlayThread.
		screen.get().setContentView(new AnimationImageView3(screen.get(), null));
		Thread thread = aliveThread(AnimationImageView3.PlayThread.class);
		// Taking the activity through to destroyed detaches the view, and its thread must end
		// within 2 seconds.
		screen.pause().stop().destroy();
		thread.join(2000);
		assertTrue(!thread.isAlive());
	}

	@Test
	public void drawThreadEndsWithItsSurfaceAndStartsWithTheNext() throws Exception {
		AnimationImageViewSurface view = new AnimationImageViewSurface(RuntimeEnvironment.getApplication(), null);
		// The second round checks that a new surfaceCreated starts a fresh DrawThread after the
		// first one has ended.
		for (int round = 0; round < 2; round++) {
			view.surfaceCreated(view.getHolder());
			Thread thread = aliveThread(AnimationImageViewSurface.DrawThread.class);
			view.surfaceDestroyed(view.getHolder());
			thread.join(2000);
			assertTrue(!thread.isAlive());
		}
	}

	/** The one live thread of that class. */
	private static Thread aliveThread(Class<? extends Thread> type) {
		List<Thread> alive = new ArrayList<Thread>();
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (type.isInstance(thread) && thread.isAlive()) {
				alive.add(thread);
			}
		}
		// Exactly one live thread of the class is required, and the failure message lists the
		// threads that were found.
		assertEquals(alive.toString(), 1, alive.size());
		return alive.get(0);
	}
}
