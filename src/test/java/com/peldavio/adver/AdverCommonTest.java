/*
 * Robolectric tests of three AdverCommon helpers. The first checks that the "Process Killer"
 * thread ends after a kill request, the second that the soft keyboard shows for a view, and the
 * third that the storage watcher clears its availability flag when a media-removed broadcast
 * arrives.
 */
package com.peldavio.adver;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdverCommonTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void processKillerEndsOnceItRestartedThePackage() throws Exception {
		// A process entry named after this app and marked cached is the only running process the
		// shadow ActivityManager reports.
		ActivityManager.RunningAppProcessInfo own = new ActivityManager.RunningAppProcessInfo(context.getApplicationInfo().processName, 1, null);
		own.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
		shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(own));

		AdverCommon.requestKillProcess(context);

		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getName().equals("Process Killer")) {
				// Waits at most five seconds for the thread, then requires it to have finished.
				thread.join(5000);
				assertFalse(thread.isAlive());
			}
		}
	}

	@Test
	public void showInputShowsTheKeyboardForTheView() {
		AdverCommon.showInputFromWindow(context, new EditText(context));

		// The shadow InputMethodManager records whether the soft input was shown.
		assertTrue(shadowOf((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
	}

	@Test
	public void storageWatchFollowsTheMediaBroadcasts() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		AdverCommon watch = new AdverCommon();
		watch.startWatchingExternalStorage(context);

		// The state changes before the broadcast, so the receiver reads REMOVED. Idling the main
		// looper delivers the broadcast before the assertion.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_REMOVED, Uri.parse("file:///sdcard")));
		shadowOf(Looper.getMainLooper()).idle();

		assertFalse(watch.mExternalStorageAvailable);
		// Unregisters the watcher's receiver.
		watch.stopWatchingExternalStorage(context);
	}
}
