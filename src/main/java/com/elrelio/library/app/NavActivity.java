/*
 * A child activity that gives its back press to its parent, which must be a NavActivityGroup.
 */
package com.elrelio.library.app;

import android.app.Activity;
import android.os.Bundle;

public class NavActivity extends Activity{


	@Override
	public void onBackPressed() {
		((NavActivityGroup)getParent()).onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
