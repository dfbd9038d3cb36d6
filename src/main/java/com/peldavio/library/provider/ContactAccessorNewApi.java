package com.peldavio.library.provider;

import android.content.Intent;
import android.provider.ContactsContract;

/**
 * Interface implementation that uses APIs available from Android
 * SDK version 5 ({@link android.os.Build.VERSION_CODES#ECLAIR})
 * and later.
 */
public class ContactAccessorNewApi extends ContactAccessor {

	/**
	 * Used on SDK 5 and later, where ContactsContract exists.
	 */
	@Override
	public Intent getContackPickerIntent() {
		// Picking from this URI returns a ContactsContract contact URI.
		return new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
	}
}
