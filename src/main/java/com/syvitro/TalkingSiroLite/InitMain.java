package com.syvitro.TalkingSiroLite;

import android.app.Activity;
import android.os.Bundle;

import kr.zalverel.popup.PopupManager;

public class InitMain extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.init_main);

		if (!PopupManager.getInstance().getImageData().isEmpty()) {
			PopupManager.getInstance().show(this);
		}
	}
}
