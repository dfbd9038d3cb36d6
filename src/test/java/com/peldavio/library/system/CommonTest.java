/*
 * Tests two parts of Common in Robolectric. The first is the background thread that
 * requestKillProcess starts, found by its name. The second is the pair of external-storage flags,
 * which follow media broadcasts. The storage test calls startWatchingExternalStorage before
 * sending the broadcast and stopWatchingExternalStorage at the end.
 */
package com.peldavio.library.system;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonTest {

	@Test
	public void processKillerEndsOnceItRestartedThePackage() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		ActivityManager.RunningAppProcessInfo own = new ActivityManager.RunningAppProcessInfo(context.getApplicationInfo().processName, 1, null);
		// The shadow activity manager lists only the app's own process, marked cached. With this
		// list, the thread named Process Killer is expected to finish within 5 seconds.
		own.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
		shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(own));

		Common.requestKillProcess(context);

		// Threads are found by name, so if none is running the loop asserts nothing.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getName().equals("Process Killer")) {
				thread.join(5000);
				assertFalse(thread.isAlive());
			}
		}
	}

	@Test
	public void storageFlagsFollowTheMediaBroadcasts() {
		Context context = RuntimeEnvironment.getApplication();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		Common common = new Common();
		common.startWatchingExternalStorage(context);
		// When watching starts, the flags are taken from the current state, which is set to
		// removed here.
		assertFalse(common.mExternalStorageAvailable);

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file:///storage/sdcard")));
		// The broadcast receiver runs on the main looper, so the looper must be idled before the
		// flags change.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(common.mExternalStorageAvailable);
		assertTrue(common.mExternalStorageWriteable);
		common.stopWatchingExternalStorage(context);
	}
}
