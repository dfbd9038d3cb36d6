package com.syvitro.TalkingSiroLite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.peldavio.adver.OnTCPSocket;
import com.peldavio.talking.widget.KinderLandIntroView;

import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TalkingSiroActivityTest {

	@Test
	public void introShowsSpinnerAndAsksPopupServer() throws Exception {
		try (ServerSocket server = new ServerSocket(Integer.getInteger("popup.port"))) {
			server.setSoTimeout(10000);
			TalkingSiroActivity activity = Robolectric.buildActivity(TalkingSiroActivity.class).setup().get();

			ViewGroup intro = activity.findViewById(R.id.intro_LinearLayout);
			assertTrue(intro.getChildAt(0) instanceof KinderLandIntroView);
			assertTrue(intro.getChildAt(intro.getChildCount() - 1) instanceof ProgressBar);

			try (Socket socket = server.accept()) {
				OnTCPSocket request = new OnTCPSocket(socket);
				assertEquals(10, request.ReadInt());
				assertEquals("android_talkingsiro", request.ReadString());
				assertEquals("en", request.ReadString());
			}
		}
	}
}
