/*
 * Runs the ad server calls against stubs.AdServer, started once for the class on the port in the
 * adver.port system property. Before each test, the server's queue of received requests is emptied
 * and a fresh temporary directory is made. Tests then check the request lines the server logged,
 * the replies posted to the Replies handler, or the files saved into the directory.
 */
package com.peldavio.adver;

import static java.util.stream.Collectors.toList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.provider.Settings;

import com.peldavio.adver.bean.AdverBean;
import com.peldavio.adver.bean.CollectionBean;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.AdServer;

/**
 * The ad server calls against the stand-in (stubs.AdServer with the data in stubs/adserver).
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
	private static final String APP = "YOUR_APP_ID";
	private static final String STUBS = "stubs/adserver/";
	private static AdServer server;

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();
	private final Replies replies = new Replies();
	private String dir;

	@BeforeClass
	public static void startServer() throws Exception {
		server = AdServer.start(Integer.getInteger("adver.port"));
	}

	@AfterClass
	public static void stopServer() throws Exception {
		server.close();
	}

	@Before
	public void setUp() {
		// Each test sees only the requests it sent itself.
		server.received.clear();
		dir = temp.getRoot().getPath() + File.separator;
	}

	/** The next n requests the stand-in printed. */
	private static List<String> requests(int n) throws InterruptedException {
		List<String> lines = new ArrayList<String>();
		// Each poll waits up to ten seconds. A timeout ends the loop early, so fewer than n lines
		// come back and the assertion shows what did arrive.
		for (String line; lines.size() < n && (line = server.received.poll(10, TimeUnit.SECONDS)) != null; ) {
			lines.add(line);
		}
		return lines;
	}

	private static void assertSameFile(String expected, String actual) throws Exception {
		// Compares byte for byte.
		assertArrayEquals(Files.readAllBytes(Paths.get(expected)), Files.readAllBytes(Paths.get(actual)));
	}

	@Test
	public void loginSendsAppIdLanguageVersionAndDeviceId() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The device id sent at login comes from ANDROID_ID, set here.
		Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "siro-device");

		AppManager.sendUserInfo(context, APP, "en");

		// A request line is its code followed by its arguments: app id, language, version and
		// device id.
		assertEquals(Arrays.asList("5000 [YOUR_APP_ID, en, 1.0, siro-device]"), requests(1));
	}

	@Test
	public void reportsSendTheAdsSeqAndType() throws Exception {
		AdverBean ad = new AdverBean();
		ad.setSeq(7);
		ad.setAdverType(2);

		Network.ADVER_VIEW(ad);
		Network.ADVER_CLICK(ad);
		Network.ADVER_TOUCH(ad);
		Network.ADVER_ERROR(ad, "no fill");
		AdServerClient.reportTouch(ad);
		AdServerClient.reportClick(ad);

		// Each report sends the ad's seq and type, and the error report adds its message.
		// reportTouch reuses ADVER_TOUCH's code 2003, and reportClick reuses ADVER_CLICK's code
		// 2002.
		assertEquals(Arrays.asList("2001 [7, 2]", "2002 [7, 2]", "2003 [7, 2]", "2004 [7, 2, no fill]", "2003 [7, 2]", "2002 [7, 2]"), requests(6));
	}

	@Test
	public void adCallsParseTheAd() throws Exception {
		Network.ADVER(replies.handler, APP, "en");
		Network.ADVER2(replies.handler, APP, "en");
		Network.ADVER4(replies.handler, APP, "en", "1.0", "siro-device");

		List<String> texts = replies.await(3);
		// The part shared by all three parsed ads.
		String ad = "AdverBean [etc1=banner-unit-1, etc2=https://ads.example/siro, ";
		// ADVER fills neither etc3 nor seq. ADVER2 adds etc3, seq 7 and useTouchCount 1, and
		// ADVER4 also sets etc4 to the language.
		assertEquals("2000 1 " + ad + "etc3=null, etc4=null, etc5=null, seq=0, adverType=2, active=0, useTouchCount=0]", texts.get(0));
		assertEquals("2100 1 " + ad + "etc3=Siro friends, etc4=null, etc5=null, seq=7, adverType=2, active=0, useTouchCount=1]", texts.get(1));
		assertEquals("2300 1 " + ad + "etc3=Siro friends, etc4=en, etc5=null, seq=7, adverType=2, active=0, useTouchCount=1]", texts.get(2));
	}

	@Test
	public void noticeParsesTheNoticeAndSavesItsImage() throws Exception {
		Network.notice(replies.handler, APP, "en", "1.0", dir);

		// The image is saved as notice.png in the given directory, and filePath points to it.
		assertEquals("4000 1 NoticeBean [noticeType=1, noticeTitle=New friends, noticeContent=Siro has new friends in the collection., filePath="
				+ dir + "notice.png]", replies.await(1).get(0));
		assertSameFile(STUBS + "notice.png", dir + "notice.png");
	}

	@Test
	public void appearCheckGivesTheServersAnswer() throws Exception {
		Network.COLLECTION_APPEAR(replies.handler, APP, "en", 0);
		AdServerClient.sendOpenRequest(replies.handler, APP, "siro-device", 0);

		// Both appear checks answer with the same code 3001 and the values 0 and 0.
		assertEquals(Arrays.asList("3001 0 0", "3001 0 0"), replies.await(2));
	}

	@Test
	public void collectionParsesTheAppsAndSavesTheirIcons() throws Exception {
		Network.Collection(replies.handler, APP, "en", "1.0", dir);

		// In this template, %1$s is the app name, which also names the icon file in dir. %2$s is
		// the package, used for both the market address and pakageName.
		String app = "CollectionBean [appname=%1$s, image=null, appurl=market://details?id=%2$s, pakageName=%2$s, filePath=" + dir
				+ "%1$s.png, imgIcon=null, isInstalled=false]";
		assertEquals("3000 1 [" + String.format(app, "SiroLite", "com.syvitro.TalkingSiroLite") + ", " + String.format(app, "Drums", "com.example.drums")
				+ ", " + String.format(app, "Colors", "com.example.colors") + "]", replies.await(1).get(0));
		// The reply object is the array of parsed apps, in the server's order.
		CollectionBean[] apps = (CollectionBean[]) replies.messages.get(0).obj;
		for (CollectionBean bean : apps) {
			// Each icon saved under the app's name must match the server's file.
			assertSameFile(STUBS + "icons/" + bean.getAppname() + ".png", bean.getFilePath());
		}
		assertEquals("0000000003", apps[2].getAppId());
	}

	@Test
	public void collectionNewGroupsTheAppsByCategory() throws Exception {
		Network.CollectionNEW(replies.handler, APP, 1, "1.0", dir);

		assertEquals("3200 1", replies.await(1).get(0).substring(0, 6));
		@SuppressWarnings("unchecked")
		List<List<CollectionBean>> categories = (List<List<CollectionBean>>) replies.messages.get(0).obj;
		// Apps are grouped by category in the server's order: Talking holds one app, Play holds
		// two.
		assertEquals("[[SiroLite Talking 0 0000000001], [Drums Play 1 0000000002, Colors Play 2 0000000003]]",
				categories.stream().map(apps -> apps.stream().map(a -> a.getAppname() + " " + a.getCategory() + " " + a.getLocation() + " " + a.getAppId())
						.collect(toList())).collect(toList()).toString());
		assertSameFile(STUBS + "icons/Colors.png", dir + "Colors.png");
	}

	@Test
	public void iconOnDiskWithTheSameSizeIsNotSentAgain() throws Exception {
		// A zero-filled file of the icon's exact size. Any rewrite would replace these zeros with
		// the real icon bytes.
		byte[] onDisk = new byte[(int) new File(STUBS + "icons/Drums.png").length()];
		Files.write(Paths.get(dir + "Drums.png"), onDisk);

		Network.Collection(replies.handler, APP, "en", "1.0", dir);
		replies.await(1);

		// The file is still all zeros, so a file of the same size is taken as already downloaded.
		assertArrayEquals(onDisk, Files.readAllBytes(Paths.get(dir + "Drums.png")));
	}

	@Test
	public void cottonSetupMarksInstalledAppsAndAsksWhetherToAppear() throws Exception {
		// CottonSetup is obtained through getInstance.
		CottonSetup cotton = CottonSetup.getInstance(RuntimeEnvironment.getApplication());

		cotton.getCollection(replies.handler, APP, "en", dir);

		// Collection's one answer asks once whether to appear, so the appear answer comes once.
		assertEquals(Arrays.asList("10000 0 null"), replies.await(1));
		// The appear answer leaves the collection set to appear.
		assertTrue(cotton.isAppearCollection());
		CollectionBean[] apps = cotton.getCol();
		// Only the first app is marked installed.
		assertEquals("[true, false, false]", Arrays.toString(new boolean[] {apps[0].isInstalled(), apps[1].isInstalled(), apps[2].isInstalled()}));
		// The icon path is the directory plus the app name and .png.
		assertEquals(dir + "SiroLite.png", apps[0].getFilePath());
	}
}
