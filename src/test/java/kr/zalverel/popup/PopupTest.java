/*
 * Robolectric tests of the promo popup flow: the intro screen fetching popup data and images, the
 * popup screen's layout for each popup mode, the show schedule, and the link and input buttons.
 * Each test gets a fresh PopupServer on popup.port from startServer. reset stops the server and
 * puts back the PopupManager singleton's state, since that singleton outlives each test. The
 * language qualifier set before launching decides which popups.txt entry the server returns, so
 * each language used here brings its own layout.
 */
package kr.zalverel.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.peldavio.adver.OnTCPSocket;
import com.peldavio.library.R;
import com.syvitro.TalkingSiroLite.InitMain;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.PopupServer;
import stubs.StartApp;

/**
 * The promo popup against the promo server stand-in, whose data is stubs/popup/popups.txt.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class PopupTest {

	private ServerSocket server;

	@Before
	public void startServer() throws Exception {
		server = PopupServer.start(Integer.getInteger("popup.port"));
	}

	@After
	public void reset() throws Exception {
		stopServer();
		PopupManager pm = PopupManager.getInstance();
		// Zeroes every popup field the tests set, so the mode, schedule and completion flags from
		// one test cannot reach the next.
		pm.setImageData(new ArrayList<ImageData>());
		pm.setPopupMode(0);
		pm.setPopup_mode_day(0);
		pm.setPopupFinishTime(0);
		pm.setImageIsComplete(false);
	}

	// The port is free again only once the stand-in's thread has left its accept.
	private void stopServer() throws Exception {
		server.close();
		// Waits up to 5 seconds for each thread named PopupServer. Tests that call stopServer
		// themselves run this twice, and the second close acts on a socket that is already closed.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getName().equals("PopupServer")) {
				thread.join(5000);
			}
		}
	}

	@Test
	public void startReachesMainScreenThroughServerAnswer() throws Exception {
		Activity intro = StartApp.launch();

		assertEquals(InitMain.class.getName(), StartApp.nextStarted(intro).getComponent().getClassName());
		PopupManager pm = PopupManager.getInstance();
		// The default entry is of type 2 with a first image 400 pixels wide, and the fetch marks
		// the images complete.
		assertEquals(PopupManager.POPUP_TYPE_2, pm.getPopupMode());
		assertEquals(400, pm.getImageData().get(0).getWidth());
		assertTrue(pm.isImageIsComplete());

		// A popup with no image file to fetch moves on as well.
		RuntimeEnvironment.setQualifiers("+it");
		assertEquals(InitMain.class.getName(), StartApp.nextStarted(StartApp.launch()).getComponent().getClassName());
	}

	@Test
	public void startGoesOnToMainScreenWhenServerIsDown() throws Exception {
		// With nothing listening, the connection fails, and the intro must still move on to
		// InitMain.
		stopServer();
		Activity intro = StartApp.launch();

		assertEquals(InitMain.class.getName(), StartApp.nextStarted(intro).getComponent().getClassName());
	}

	// Each image comes over a connection of its own, which the app closes before asking for the
	// next one.
	@Test
	public void imageStepClosesEachConnection() throws Exception {
		// Frees the port so this test can bind it and answer the app by hand.
		stopServer();
		ArrayList<ImageData> data = new ArrayList<ImageData>();
		for (String name : new String[] { "page1.png", "page2.png" }) {
			data.add(new ImageData());
			data.get(data.size() - 1).setimageFileName(name);
		}
		PopupManager.getInstance().setImageData(data);
		try (ServerSocket images = new ServerSocket(Integer.getInteger("popup.port"))) {
			images.setSoTimeout(10000);
			PopupManager.getInstance().getPopupImageData(Robolectric.buildActivity(Activity.class).setup().get());
			for (ImageData image : data) {
				try (Socket socket = images.accept()) {
					OnTCPSocket sock = new OnTCPSocket(socket);
					// A request is code 11 followed by the file name; the reply repeats code 11
					// and then sends the file.
					assertEquals(11, sock.ReadInt());
					assertEquals(image.getimageFileName(), sock.ReadString());
					sock.WriteInt(11);
					sock.WriteBytes4File("stubs/popup/" + image.getimageFileName());
					socket.setSoTimeout(5000);
					// A read of -1 shows the app closed its side. If the app kept the connection
					// open, the 5-second timeout would throw instead.
					assertEquals(-1, socket.getInputStream().read());
				}
			}
		}
	}

	@Test
	public void popupBuildsTheLayoutOfItsMode() throws Exception {
		// The Korean entry shows as an AlertDialog whose view holds the two buttons in its first
		// child.
		popup("ko");
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("시로의 새 친구", shadowOf(dialog).getTitle());
		assertEquals("새 친구들을 만나 보세요!", shadowOf(dialog).getMessage());
		ViewGroup buttons = (ViewGroup) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0);
		assertEquals("보기", ((Button) buttons.getChildAt(0)).getText().toString());
		assertEquals("닫기", ((Button) buttons.getChildAt(1)).getText().toString());

		// The English entry gives a ViewFlipper of three pages, with a row of three page dots as
		// the frame's last child and only the first dot on.
		ViewGroup frame = frame(popup("en"));
		ViewFlipper flipper = (ViewFlipper) frame.getChildAt(0);
		assertEquals(3, flipper.getChildCount());
		assertEquals(400, width((ImageView) flipper.getChildAt(0)));
		ViewGroup dots = (ViewGroup) frame.getChildAt(frame.getChildCount() - 1);
		assertEquals(3, dots.getChildCount());
		assertEquals(R.drawable.on, shadowOf(((ImageView) dots.getChildAt(0)).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.off, shadowOf(((ImageView) dots.getChildAt(1)).getDrawable()).getCreatedFromResId());

		// The German entry gives two text boxes and an image 120 pixels wide, which is the done
		// button used in a later test.
		frame = frame(popup("de"));
		assertTrue(frame.getChildAt(0) instanceof EditText);
		assertTrue(frame.getChildAt(1) instanceof EditText);
		assertEquals(120, width((ImageView) frame.getChildAt(2)));
	}

	// Mode 3 draws each image with its mirror image fading out below it.
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void coverFlowShowsReflectionBelowEachImage() throws Exception {
		// The Japanese entry gives the cover-flow mode. Native graphics mode lets the test read
		// real pixels from the bitmap.
		RuntimeEnvironment.setQualifiers("+ja");
		StartApp.nextStarted(StartApp.launch());
		ActivityController<PopUPActivity> popup = Robolectric.buildActivity(PopUPActivity.class).setup();
		ViewGroup frame = frame(popup.get());
		Gallery coverFlow = (Gallery) frame.getChildAt(frame.getChildCount() - 1);
		Bitmap cover = ((BitmapDrawable) ((ImageView) coverFlow.getAdapter().getView(0, null, coverFlow))
				.getDrawable()).getBitmap();
		// The sampled pixel lies in the lower part of the bitmap, where the reflection is drawn,
		// so an alpha above 0 shows it was drawn.
		assertTrue(Color.alpha(cover.getPixel(cover.getWidth() / 2, cover.getHeight() * 2 / 3 + 2)) > 0);
		// Torn down here, since reset only handles PopupManager state.
		popup.pause().stop().destroy();
	}

	@Test
	public void scheduleGoesByStoredFinishTime() throws Exception {
		Activity main = Robolectric.buildActivity(Activity.class).setup().get();
		long day = 24 * 60 * 60 * 1000L;
		long now = System.currentTimeMillis();

		// Nothing shows until the popup data is in.
		PopupManager.getInstance().setCompleted(false);
		assertFalse(shows(main, 0, now));
		PopupManager.getInstance().setCompleted(true);
		// With days set to -1, a finish time of 0 still shows the popup but a real finish time
		// does not.
		assertTrue(shows(main, -1, 0));
		assertFalse(shows(main, -1, now));
		// With days set to 0, the popup shows again right after a close.
		assertTrue(shows(main, 0, now));
		// With 3 days, a close 2 days ago is too soon and a close exactly 3 days ago is enough.
		assertFalse(shows(main, 3, now - 2 * day));
		assertTrue(shows(main, 3, now - 3 * day));
		// show used the finish time read back from storage, not the -1 left in memory.
		assertEquals(now - 3 * day, PopupManager.getInstance().getPopupFinishTime());
	}

	@Test
	public void linkClickOpensLinkActivityWithEntryUrl() throws Exception {
		PopUPActivity popup = popup("fr");
		// The French entry's first frame child is a link image. Clicking it starts an intent,
		// which is handed to LinkActivity, and its web view must load the entry's URL.
		frame(popup).getChildAt(0).performClick();

		Intent started = shadowOf(popup).getNextStartedActivity();
		Activity link = Robolectric.buildActivity(LinkActivity.class, started).setup().get();
		assertEquals("http://www.example.com/siro/news",
				shadowOf((WebView) link.findViewById(R.id.link_webView)).getLastLoadedUrl());
	}

	@Test
	public void doneButtonPutsInputBoxesInItsUrlAndRefusesEmptyOnes() throws Exception {
		PopUPActivity popup = popup("de");
		ViewGroup frame = frame(popup);
		((EditText) frame.getChildAt(0)).setText("Siro");
		// Child 2 is the done button. With the second box empty, nothing starts and a toast asks
		// for text.
		frame.getChildAt(2).performClick();
		assertNull(shadowOf(popup).getNextStartedActivity());
		assertEquals("Please enter Text", ShadowToast.getTextOfLatestToast());

		((EditText) frame.getChildAt(1)).setText("7");
		frame.getChildAt(2).performClick();
		assertEquals("http://www.example.com/siro/quiz?t1=Siro&t2=7",
				shadowOf(popup).getNextStartedActivity().getStringExtra("URL"));

		// Signs that mean something in a URL stay text.
		((EditText) frame.getChildAt(0)).setText("50% & more");
		frame.getChildAt(2).performClick();
		// The text is form-encoded: % becomes %25, & becomes %26 and each space becomes +, so "50%
		// & more" turns into "50%25+%26+more".
		assertEquals("http://www.example.com/siro/quiz?t1=50%25+%26+more&t2=7",
				shadowOf(popup).getNextStartedActivity().getStringExtra("URL"));
	}

	// The popup of a device language as the app gets it from the stand-in: the intro screen asks
	// and moves on once the data and images are in, then the popup screen opens on them.
	private static PopUPActivity popup(String language) throws Exception {
		// The "+" adds the language to the current qualifiers, keeping the class's
		// w480dp-h800dp-mdpi screen.
		RuntimeEnvironment.setQualifiers("+" + language);
		StartApp.nextStarted(StartApp.launch());
		return Robolectric.buildActivity(PopUPActivity.class).setup().get();
	}

	private static ViewGroup frame(Activity popup) {
		// The first child of mainview holds each mode's views, and the tests index into it.
		return (ViewGroup) ((ViewGroup) popup.findViewById(R.id.mainview)).getChildAt(0);
	}

	private static int width(ImageView image) {
		// Measures the bitmap's own width, so the check is on the served image size, not the
		// view's laid-out size.
		return ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth();
	}

	// Stores the finish time as a close does, forgets it, then lets show() read it back.
	private static boolean shows(Activity main, int days, long finished) {
		PopupManager pm = PopupManager.getInstance();
		pm.setPopup_mode_day(days);
		pm.setPopupFinishTime(finished);
		pm.saveData(main);
		pm.setPopupFinishTime(-1);
		pm.show(main);
		Intent started = shadowOf(main).getNextStartedActivity();
		// Null when show started nothing; only a start of PopUPActivity counts.
		return started != null && started.getComponent().getClassName().equals(PopUPActivity.class.getName());
	}
}
