/*
 * Shows one popup frame in a full-screen layout, in the orientation chosen by PopupManager's
 * window mode. The frame's size and position come from the manager's first image entry. onCreate
 * stores the screen density in the manager before init builds the frame and registers this
 * activity as the frame's OnPopupAction, so the frame can call close(). A nonzero close_time
 * starts a daemon timer that also calls close(), which saves the manager's state and finishes.
 * onDestroy interrupts that timer.
 */
package kr.zalverel.popup;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.ads.R;
import com.peldavio.library.system.Common;

public class PopUPActivity extends Activity implements OnPopupAction {

	private PopupFrame pf;
	private FinishThread finishTread;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window mode values other than these two constants leave the requested orientation
		// unchanged.
		if (PopupManager.getInstance().getWindowMode() == PopupManager.WINDOW_MODE_LANSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else if (PopupManager.getInstance().getWindowMode() == PopupManager.WINDOW_MODE_PORTRAIT) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		setContentView(R.layout.layout_popup);
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		// The density is recorded before init() runs, so the frame can read it when it is built.
		PopupManager.getInstance().setDensity(outMetrics.densityDpi);
		Common.Debug("outMetrics.densityDpi : " + outMetrics.densityDpi);
		init();
	}

	private void init() {

		RelativeLayout mainRelativeLayout = (RelativeLayout) findViewById(com.peldavio.library.R.id.mainview);
		pf = new PopupFrame(this);
		// The width and height come from entry 0, so init() needs at least one image entry; an
		// empty list makes get(0) throw.
		pf.setLayoutParams(new RelativeLayout.LayoutParams(
				PopupManager.getInstance().getImageData().get(0).getWidth(),
				PopupManager.getInstance().getImageData().get(0).getHeight()));

		// The cast holds because RelativeLayout.LayoutParams extends MarginLayoutParams.
		ViewGroup.MarginLayoutParams mlp_pf = (ViewGroup.MarginLayoutParams) pf.getLayoutParams();
		// Entry (40, 120) puts the frame's top-left corner 40 px right and 120 px down from the
		// layout origin.
		mlp_pf.setMargins(PopupManager.getInstance().getImageData().get(0).getPosition_x(), PopupManager
				.getInstance().getImageData().get(0).getPosition_y(), 0, 0);
		pf.setOnPopupAction(this);

		Common.Debug("mainRelativeLayout : " + mainRelativeLayout);
		mainRelativeLayout.addView(pf);

		pf.show();

		// A close_time of 0 means the popup never closes on its own.
		if (PopupManager.getInstance().getClose_time() == 0) {
			Common.Debug("close_time 이 NONE입니다!");
		} else {
			finishTread = new FinishThread();
			// As a daemon thread, the timer does not keep the process alive.
			finishTread.setDaemon(true);
			finishTread.start();
		}
	}

	@Override
	protected void onPause() {
		Common.Debug("~~~~~~~~~~~~~~~~~~~~~~~~ onPause() ~~~~~~~~~~~~~~~~~~~~~~~~~");
		// The web view is cleared on pause only in popup mode 7.
		if (PopupManager.getInstance().getPopupMode() == PopupManager.POPUP_TYPE_7) {
			pf.webViewClear();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		Common.Debug("~~~~~~~~~~~~~~~~~~~~~~~~ onResume() ~~~~~~~~~~~~~~~~~~~~~~~~~");
		super.onResume();
	}

	@Override
	protected void onRestart() {
		Common.Debug("~~~~~~~~~~~~~~~~~~~~~~~~ onRestart() ~~~~~~~~~~~~~~~~~~~~~~~~~");
		super.onRestart();
	}

	@Override
	protected void onStop() {
		Common.Debug("~~~~~~~~~~~~~~~~~~~~~~~~ onStop() ~~~~~~~~~~~~~~~~~~~~~~~~~");
		super.onStop();
	}

	@Override
	public void close() {
		Common.Debug("close()---");
		long time = System.currentTimeMillis();
		Common.Debug("현재 시간 : " + time);
		Common.Debug("getPopupMode() : " + PopupManager.getInstance().getPopupMode());
		Common.Debug("getPopupFinishTime() : " + PopupManager.getInstance().getPopupFinishTime());

		// Persists the event number and finish time so the next show() and loadData can read them;
		// close() does not change the finish time itself.
		PopupManager.getInstance().saveData(getApplicationContext());
		Common.Debug("close()---");
		this.finish();
	}

	// Closes the popup automatically after close_time seconds
	class FinishThread extends Thread {
		@Override
		public void run() {
			try {
				// close_time 5 sleeps 5000 ms and then calls close() from this background thread.
				Thread.sleep(PopupManager.getInstance().getClose_time() * 1000);
				close();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		}
	}

	@Override
	protected void onDestroy() {
		Common.Debug("~~~~~~~~~~~~~~~~~~~~~~~~  onDestroy()~~~~~~~~~~~~~~~~~~~~~~");
		pf.removeAllViews();
		// A popup closed another way does not close again when its timer ends.
		if (finishTread != null) {
			finishTread.interrupt();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity without close(), so saveData is not run on this path.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
