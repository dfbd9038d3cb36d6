/*
 * Shows the page whose address arrives in the "URL" intent extra in a WebView with JavaScript
 * enabled. Before the layout is set, it locks the screen orientation to match the popup's window
 * mode.
 */
package kr.zalverel.popup;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.webkit.WebView;

import com.peldavio.library.R;
import com.peldavio.library.system.Common;

public class LinkActivity extends Activity {
	private final String mimeType = "text/html";
	private final String encoding = "utf-8";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Only the landscape and portrait modes lock the orientation; any other mode leaves it as
		// the system chooses.
		if(PopupManager.getInstance().getWindowMode() == PopupManager.WINDOW_MODE_LANSCAPE){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE );
		} else if(PopupManager.getInstance().getWindowMode() == PopupManager.WINDOW_MODE_PORTRAIT){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
		}
		
		setContentView(R.layout.link_view);

		WebView wv = (WebView)findViewById(R.id.link_webView);
		String url = getIntent().getStringExtra("URL");
		wv.getSettings().setJavaScriptEnabled(true);
		wv.loadUrl(url);

		Common.Debug("URL : " + url);
	}
}
