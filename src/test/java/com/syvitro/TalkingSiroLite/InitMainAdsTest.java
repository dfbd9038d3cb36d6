/*
 * Runs the InitMain activity against AdServer, a local stub that serves the files in a data
 * folder, and checks the app collection grid and the banner. start brings up the server before
 * building the activity, and the After method destroys the activity before closing the server.
 * Tests that change the server's answers first copy stubs/adserver into a temporary folder with
 * the recursive copy helper. waitFor and runFor, shared from InitMainTest, keep the main looper
 * running while replies arrive.
 */
package com.syvitro.TalkingSiroLite;

import static com.syvitro.TalkingSiroLite.InitMainTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.google.android.gms.ads.AdView;
import com.peldavio.adver.AdverFactory;
import com.peldavio.adver.bean.CollectionBean;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.AdServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class InitMainAdsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private AdServer server;
	private ActivityController<InitMain> controller;

	private InitMain start(File data) throws Exception {
		// The port comes from the adver.port system property. The server starts before the
		// activity, so the activity's first requests can reach it.
		server = AdServer.start(Integer.getInteger("adver.port"), data);
		controller = Robolectric.buildActivity(InitMain.class).setup();
		return controller.get();
	}

	@After
	public void stop() throws Exception {
		controller.pause().stop().destroy();
		server.close();
	}

	@Test
	public void collectionAppearsWithTheServersApps() throws Exception {
		InitMain activity = start(new File("stubs/adserver"));
		View collection = activity.findViewById(R.id.id_collection);
		// The collection panel appears only after the server's replies have been handled, so the
		// test waits for it instead of checking at once.
		waitFor(() -> collection.getVisibility() == View.VISIBLE);

		GridView grid = activity.findViewById(R.id.id_coll_view_grid);
		// The grid is expected to hold 3 entries. The first is this app itself, which is
		// installed, and the second is an app that is not installed.
		assertEquals(3, grid.getAdapter().getCount());
		CollectionBean own = (CollectionBean) grid.getAdapter().getItem(0);
		CollectionBean other = (CollectionBean) grid.getAdapter().getItem(1);
		assertEquals("com.syvitro.TalkingSiroLite", own.getPackageName());
		assertTrue(own.isInstalled());
		assertFalse(other.isInstalled());

		// A tap on the installed app is expected to launch TalkingSiroActivity. A tap on the
		// uninstalled one is expected to open its market page.
		grid.performItemClick(null, 0, 0);
		Intent launch = shadowOf(activity).getNextStartedActivity();
		assertEquals(TalkingSiroActivity.class.getName(), launch.getComponent().getClassName());
		grid.performItemClick(null, 1, 1);
		assertEquals("market://details?id=com.example.drums", shadowOf(activity).getNextStartedActivity().getDataString());
		// Moving through the grid with the keypad starts nothing.
		grid.requestFocus();
		// A d-pad move only shifts the focus within the grid, so no activity may start.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(activity).getNextStartedActivity());

		// The close button hides the panel as INVISIBLE.
		activity.findViewById(R.id.id_imgClose).performClick();
		assertEquals(View.INVISIBLE, collection.getVisibility());
	}

	// An app whose icon is no image, installed without a launcher screen.
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void collectionTakesAppsWithoutIconOrLauncher() throws Exception {
		File data = folder.newFolder();
		copy(new File("stubs/adserver"), data);
		// The Drums icon is overwritten with bytes that are not an image, and the package is
		// installed with no activities. The grid must still list 3 entries, and a tap on Drums
		// must start nothing.
		Files.write(new File(data, "icons/Drums.png").toPath(), "no image".getBytes());
		PackageInfo drums = new PackageInfo();
		drums.packageName = "com.example.drums";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(drums);
		InitMain activity = start(data);
		waitFor(() -> activity.findViewById(R.id.id_collection).getVisibility() == View.VISIBLE);

		GridView grid = activity.findViewById(R.id.id_coll_view_grid);
		assertEquals(3, grid.getAdapter().getCount());
		grid.performItemClick(null, 1, 1);
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void hiddenAppearAnswerKeepsTheCollectionHidden() throws Exception {
		File data = folder.newFolder();
		for (String name : new String[] { "ads.txt", "apps.txt", "notice.txt", "notice.png", "icons" }) {
			copy(new File("stubs/adserver", name), new File(data, name));
		}
		Files.write(new File(data, "appear.txt").toPath(), "1\n".getBytes());
		InitMain activity = start(data);
		// Waits until a request starting with 3001 reaches the server, then runs the looper 200 ms
		// more so that its answer is handled before the check.
		waitFor(() -> server.received.stream().anyMatch(request -> request.startsWith("3001")));
		InitMainTest.runFor(200);
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.id_collection).getVisibility());
	}

	@Test
	public void bannerTapReportsTouchAndClickOncePerSecond() throws Exception {
		InitMain activity = start(new File("stubs/adserver"));
		AdverFactory banner = activity.findViewById(R.id.id_adver);
		// Once the ad reply is handled, the banner is expected to hold a single child, an AdView.
		waitFor(() -> banner.getChildCount() == 1);
		assertTrue(banner.getChildAt(0) instanceof AdView);

		// Two taps in a row, then 500 ms of real time for the reports to go out. Since reports are
		// limited to one per second, only one of each kind may reach the server.
		tap(banner);
		tap(banner);
		InitMainTest.runFor(500);
		List<String> reports = new ArrayList<String>();
		for (String request : server.received) {
			if (request.startsWith("2002") || request.startsWith("2003")) {
				reports.add(request);
			}
		}
		// There must be two reports in all: one starting with 2003 and one starting with 2002,
		// both with the same arguments.
		assertEquals(2, reports.size());
		assertTrue(reports.contains("2003 [7, 2]"));
		assertTrue(reports.contains("2002 [7, 2]"));
	}

	private static void tap(View view) {
		// Sends a down and then an up at (10, 10), recycling each event after use. The looper is
		// idled afterwards so the click handling runs.
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			MotionEvent event = MotionEvent.obtain(0, 0, action, 10, 10, 0);
			view.dispatchTouchEvent(event);
			event.recycle();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void copy(File from, File to) throws Exception {
		// Copies a single file or a whole folder tree, overwriting any files that already exist.
		if (from.isDirectory()) {
			to.mkdirs();
			for (File file : from.listFiles()) {
				copy(file, new File(to, file.getName()));
			}
		} else {
			Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
	}
}
