/*
 * Shows the intro screen, sorts the default display's pixel size into one of the ChangeResolution
 * constants, then asks the PopupManager singleton for popup data for this app's group and the
 * device language while a large spinner spins. The resolution is stored in a static field of
 * ChangeResolution before mainProcessing runs, so it is in place when the popup data is requested.
 * onCreateDialog builds two alert dialogs that show Msg and close the activity on OK. introPage
 * waits, then swaps this activity for InitMain.
 */
package com.syvitro.TalkingSiroLite;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.peldavio.library.system.Common;

import java.util.Locale;

import kr.zalverel.popup.ChangeResolution;
import kr.zalverel.popup.PopupManager;

public class TalkingSiroActivity extends Activity {

	/**
	 * Group key passed to getPopupData together with the language code.
	 */
	private final String		GROUPKEY					= "android_talkingsiro";

	private static final String	BASE64_PUBLIC_KEY			= "YOUR_BASE64_PUBLIC_KEY";
	private static final byte[]	SALT					= new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

	private PopupManager		pm;

	/**
	 * Text shown by both alert dialogs; it must be set before the dialog is first created.
	 */
	private String				Msg;
	LinearLayout				linearLayout;
	ProgressDialog				progress;
	ProgressBar					progressBar;

	/** Called when the activity is first created. */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		// The table used is picked by the requested orientation, not the real one, and sizes must
		// match exactly. Example: in portrait, 800x1232 gives RESOLUTION_1280x800.
		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		Common.Debug("display.getWidth : " + display.getWidth() + "  display.getHeight : " + display.getHeight());
		// Any requested orientation other than PORTRAIT, including unspecified, uses the landscape
		// table. There a portrait 600x1024 screen matches nothing and gets the default.
		if (this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			Common.Debug("display.getWidth : " + display.getWidth() + "  display.getHeight : " + display.getHeight());

			if (display.getWidth() == 600 && display.getHeight() == 1024) {
				ChangeResolution.resolution = ChangeResolution.RESOLUTION_1024x600;
				Common.Debug("resolution  :  RESOLUTION_1024x600");
			} else if (display.getWidth() == 800 && (display.getHeight() == 1232 || display.getHeight() == 1280)) {
				ChangeResolution.resolution = ChangeResolution.RESOLUTION_1280x800;
				Common.Debug("resolution  :  RESOLUTION_1280x720");
			} else if (display.getWidth() == 720 && display.getHeight() == 1280) {
				ChangeResolution.resolution = ChangeResolution.RESOLUTION_1280x720;
				Common.Debug("resolution  :  RESOLUTION_1280x720");
			} else {
				// Any size not matched exactly falls back to RESOLUTION_DEFAULT, the 480x800 default.
				ChangeResolution.resolution = ChangeResolution.RESOLUTION_DEFAULT;
				Common.Debug("resolution  :  RESOLUTION_DEFAULT(480" + "*800)");
			}
		} else {
			Common.Debug("display.getWidth : " + display.getWidth() + "  display.getHeight : " + display.getHeight());
			// The landscape table mirrors the portrait one with width and height swapped, so
			// 1280x752 also maps to RESOLUTION_1280x800.
			if (display.getWidth() == 1024 && display.getHeight() == 600) {
				ChangeResolution.resolution = ChangeResolution.RESOLUTION_1024x600;
				Common.Debug("resolution  :  RESOLUTION_1024x600");
			} else if (display.getWidth() == 1280 && (display.getHeight() == 752 || display.getHeight() == 800)) {
				ChangeResolution.resolution = ChangeResolution.RESOLUTION_1280x800;
				Common.Debug("resolution  :  RESOLUTION_1280x720");
			} else if (display.getWidth() == 1280 && display.getHeight() == 720) {
				ChangeResolution.resolution = ChangeResolution.RESOLUTION_1280x720;
				Common.Debug("resolution  :  RESOLUTION_1280x720");
			} else {
				ChangeResolution.resolution = ChangeResolution.RESOLUTION_DEFAULT;
				Common.Debug("resolution  :  RESOLUTION_DEFAULT(480" + "*800)");
			}
		}

		// Must be looked up before mainProcessing, which adds the spinner to this layout.
		linearLayout = (LinearLayout) findViewById(R.id.intro_LinearLayout);
		mainProcessing();
	}

	private void mainProcessing() {
		// get language
		Locale locale = getResources().getConfiguration().locale;
		// Only the language code, such as "en", is passed on; country values are just logged.
		String strDisplayCountry = locale.getDisplayCountry();
		String strCountry = locale.getCountry();
		String strLanguage = locale.getLanguage();
		Common.Debug("strDisplayCountry  :  " + strDisplayCountry);
		Common.Debug("strCountry  :  " + strCountry);
		Common.Debug("strLanguage  :  " + strLanguage);

		pm = PopupManager.getInstance();
		Display p_display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		pm.setDisplay(p_display);
		// The activity itself is passed along with the group key and language.
		pm.getPopupData(GROUPKEY, strLanguage, this);

		// The spinner stays in the intro layout, as nothing here removes it.
		progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleLarge);
		progressBar.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		linearLayout.addView(progressBar);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;

		if (id == 0) {
			dialog = new AlertDialog.Builder(TalkingSiroActivity.this).setIcon(R.drawable.alert_dialog_icon).setMessage(Msg).setCancelable(false)
					.setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							finish();
						}
					}).setOnKeyListener(new DialogInterface.OnKeyListener() {
						// Consuming menu, search and back, together with setCancelable(false),
						// leaves OK and its finish() as the only way out.
						public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

							boolean result = false;

							if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_BACK) {
								return true;
							}
							return result;
						}
					}).create();

		} else if (id == 1) {
			dialog = new AlertDialog.Builder(TalkingSiroActivity.this).setIcon(R.drawable.alert_dialog_icon).setMessage(Msg).setCancelable(false)
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							finish();
						}
					}).setOnKeyListener(new DialogInterface.OnKeyListener() {
						public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

							boolean result = false;

							if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_BACK) {
								return true;
							}
							return result;
						}
					}).create();
		}

		return dialog;
	}

	/**
	 * The Handler is bound to the looper of the thread that calls this method. When the delayed
	 * message arrives, it finishes this activity before starting InitMain, so back does not return
	 * to the intro.
	 */
	private void introPage() {
		Handler introHandle = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				TalkingSiroActivity.this.finish();
				Intent i = new Intent(TalkingSiroActivity.this, InitMain.class);
				startActivity(i);
			}
		};
		// open the main screen after 3 seconds
		introHandle.sendEmptyMessageDelayed(0, 3000);
	}

}
