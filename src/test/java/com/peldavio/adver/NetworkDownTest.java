/*
 * With nothing to reach, each ad server call in Network, and AdServerClient.sendOpenRequest, posts
 * one failure reply to a shared Replies handler. The test awaits ten replies in call order.
 */
package com.peldavio.adver;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The ad server calls with nothing listening on the ad server's port.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkDownTest {
	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	@Test
	public void eachCallGivesItsFailureMessage() throws Exception {
		Replies replies = new Replies();
		// File names are appended directly to the directory, so it ends in a separator.
		String dir = temp.getRoot().getPath() + File.separator;

		// The order of these calls is the order the awaited list must have. ADVER3 fails with code
		// 2200, and the notice call fails with 4000.
		Network.ADVER(replies.handler, "YOUR_APP_ID", "en");
		Network.ADVER2(replies.handler, "YOUR_APP_ID", "en");
		Network.ADVER3(replies.handler, "YOUR_APP_ID", "en", "1.0", "siro-device");
		Network.ADVER4(replies.handler, "YOUR_APP_ID", "en", "1.0", "siro-device");
		Network.notice(replies.handler, "YOUR_APP_ID", "en", "1.0", dir);
		Network.Collection(replies.handler, "YOUR_APP_ID", "en", "1.0", dir);
		Network.Collection2(replies.handler, "YOUR_APP_ID", "en", "1.0", dir);
		Network.CollectionNEW(replies.handler, "YOUR_APP_ID", 1, "1.0", dir);
		// Unlike the other calls, the two appear checks fail with 1 rather than 0.
		Network.COLLECTION_APPEAR(replies.handler, "YOUR_APP_ID", "en", 0);
		AdServerClient.sendOpenRequest(replies.handler, "YOUR_APP_ID", "siro-device", 0);

		// Each call fails once, in its catch; the last two are the two appear checks.
		assertEquals(Arrays.asList("2000 0 null", "2100 0 null", "2200 0 null", "2300 0 null", "4000 0 null", "3000 0 null", "3100 0 null", "3200 0 null",
				"3001 1 null", "3001 1 null"), replies.await(10));
	}
}
