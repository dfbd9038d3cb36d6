/*
 * A child activity whose back press asks its parent, which must be a NavigationGroup, to pop one
 * view.
 */
package com.elrelio.library.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;

public class NavigationActivity extends Activity{


	@Override
	public void onBackPressed() {
		((NavigationGroup)getParent()).goBack();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}
}
