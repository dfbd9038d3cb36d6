package com.peldavio.adver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The messages an ad-server call sends to its handler on the main looper.
 */
class Replies {
	final List<Message> messages = new ArrayList<Message>();
	/**
	 * Copied, because the looper recycles a message once the callback returns.
	 */
	final Handler handler = new Handler(Looper.getMainLooper(), msg -> messages.add(Message.obtain(msg)));

	/**
	 * Runs the main looper until n messages came, while the calls' AsyncTasks work on their thread,
	 * then until the tasks started so far have ended, so that no further message came, and gives
	 * each as "what arg1 obj".
	 */
	List<String> await(int n) throws InterruptedException {
		// Polls for up to 10 seconds of real time, idling the main looper so posted replies
		// arrive.
		for (long end = System.currentTimeMillis() + 10000; messages.size() < n && System.currentTimeMillis() < end; Thread.sleep(10)) {
			shadowOf(Looper.getMainLooper()).idle();
		}
		CountDownLatch ended = new CountDownLatch(1);
		// SERIAL_EXECUTOR runs tasks one after another, so this latch opens only after the tasks
		// queued before it have ended.
		AsyncTask.SERIAL_EXECUTOR.execute(ended::countDown);
		ended.await(10, TimeUnit.SECONDS);
		shadowOf(Looper.getMainLooper()).idle();
		// Fails on too few messages as well as on too many.
		assertEquals(n, messages.size());
		List<String> texts = new ArrayList<String>();
		for (Message m : messages) {
			texts.add(m.what + " " + m.arg1 + " " + (m.obj instanceof Object[] ? Arrays.toString((Object[]) m.obj) : m.obj));
		}
		return texts;
	}
}
