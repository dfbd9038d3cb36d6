package com.peldavio.library.provider;

import android.content.Intent;
import android.provider.Contacts;

/**
 * Implementation for devices running Android SDK versions below 5.
 */
@SuppressWarnings("deprecation")
public class ContactAccessorOldApi extends ContactAccessor {
	/**
	 * Chosen only when the SDK level is below 5.
	 */
	@Override
	public Intent getContackPickerIntent() {
		// Uses the deprecated People table, the only contacts URI there.
		return new Intent(Intent.ACTION_PICK, Contacts.People.CONTENT_URI);
	}
}
