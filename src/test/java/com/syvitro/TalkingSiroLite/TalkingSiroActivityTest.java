/*
 * Robolectric tests of the app's start: the intro screen's layout and the request it sends on the
 * popup.port port, the resolution picked from the screen qualifiers, and, on a 600x1024 portrait
 * screen, the main screen's button margins and a touch on the character. Tests that open the main
 * screen keep its controller in main so that reset can tear it down. reset also puts back the
 * static resolution and the popup manager's image list, which would otherwise carry into the next
 * test.
 */
package com.syvitro.TalkingSiroLite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.peldavio.adver.OnTCPSocket;
import com.peldavio.talking.widget.AnimationImageView;
import com.peldavio.talking.widget.KinderLandIntroView;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;

import kr.zalverel.popup.ChangeResolution;
import kr.zalverel.popup.ImageData;
import kr.zalverel.popup.PopupManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubs.PopupServer;
import stubs.StartApp;

@RunWith(RobolectricTestRunner.class)
public class TalkingSiroActivityTest {

	private ActivityController<? extends Activity> main;

	@After
	public void reset() {
		if (main != null) {
			// Takes the activity down through its lifecycle in order. main stays null in tests
			// that never open the main screen.
			main.pause().stop().destroy();
		}
		ChangeResolution.resolution = ChangeResolution.RESOLUTION_DEFAULT;
		PopupManager.getInstance().setImageData(new ArrayList<ImageData>());
	}

	@Test
	public void introShowsSpinnerAndAsksPopupServer() throws Exception {
		// A bare socket is used rather than PopupServer, so the test reads the raw request itself.
		// The 10-second accept timeout makes a request that never comes fail the test rather than
		// hang it.
		try (ServerSocket server = new ServerSocket(Integer.getInteger("popup.port"))) {
			server.setSoTimeout(10000);
			Activity activity = StartApp.launch();

			ViewGroup intro = activity.findViewById(R.id.intro_LinearLayout);
			assertTrue(intro.getChildAt(0) instanceof KinderLandIntroView);
			assertTrue(intro.getChildAt(intro.getChildCount() - 1) instanceof ProgressBar);

			try (Socket socket = server.accept()) {
				OnTCPSocket request = new OnTCPSocket(socket);
				// The request is code 10, then the app key, then the language, which is "en" here
				// because no language qualifier is set.
				assertEquals(10, request.ReadInt());
				assertEquals("android_talkingsiro", request.ReadString());
				assertEquals("en", request.ReadString());
			}
		}
	}

	@Test
	@Config(qualifiers = "w720dp-h1280dp-port-mdpi")
	public void portrait720x1280TakesItsOwnResolution() throws Exception {
		StartApp.launch();
		assertEquals(ChangeResolution.RESOLUTION_1280x720, ChangeResolution.resolution);
	}

	@Test
	@Config(qualifiers = "w600dp-h1024dp-port-mdpi")
	public void portraitTabletTakesTheMiddleTables() throws Exception {
		try (ServerSocket server = PopupServer.start(Integer.getInteger("popup.port"))) {
			Activity intro = StartApp.launch();
			// PopupServer answers so the intro moves on. nextStarted gives the intent the intro
			// launched, and open builds the main screen from it. The server closes before the
			// assertions, which need only the opened screen.
			main = StartApp.open(StartApp.nextStarted(intro));
		}
		assertEquals(ChangeResolution.RESOLUTION_1024x600, ChangeResolution.resolution);
		ViewGroup buttons = main.get().findViewById(R.id.id_buttons);
		// Each button's margins must equal the first four numbers of its row in
		// Const.BUTTON_INFOM, in left, top, right, bottom order.
		for (int i = 0; i < Const.BUTTON_INFOM.length; i++) {
			RelativeLayout.LayoutParams place = (RelativeLayout.LayoutParams) buttons.getChildAt(i).getLayoutParams();
			assertArrayEquals(Arrays.copyOf(Const.BUTTON_INFOM[i], 4),
					new int[] { place.leftMargin, place.topMargin, place.rightMargin, place.bottomMargin });
		}

		AnimationImageView character = main.get().findViewById(R.id.id_character);
		// Waits until the opening animation stops, then lets 50 ms more pass, so the touch reaches
		// a character that is not playing.
		InitMainTest.waitFor(() -> !character.isPlaying());
		InitMainTest.runFor(50);
		// Takes the centre of the first touch area in Const.middleX and Const.middleY; for
		// example, a range of 100 to 300 gives 200.
		float x = (Const.middleX[0][0] + Const.middleX[0][1]) / 2f;
		float y = (Const.middleY[0][0] + Const.middleY[0][1]) / 2f;
		character.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
		// Passes once the character's drawable comes from one of the frame resources listed for
		// Const.ANI_HI.
		InitMainTest.waitFor(() -> Arrays.stream(Const.eventnum[Const.ANI_HI])
				.anyMatch(frame -> frame == shadowOf(character.getDrawable()).getCreatedFromResId()));
	}
}
