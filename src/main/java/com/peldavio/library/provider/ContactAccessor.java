/*
 * Chooses a contact-picker implementation by the device's SDK level and loads it by reflection
 * from this same package. It caches the result in a static field, so later getInstance calls
 * return that object.
 */
package com.peldavio.library.provider;

import android.content.Intent;
import android.os.Build;
import android.util.Log;

/**
 * A wrapping ContntAccessor class
 * depends on SDK Version
 *
 */
public abstract class ContactAccessor {
	private static ContactAccessor instance = null;
	
	public static ContactAccessor getInstance() {
		if (instance == null) {
			String ContactAccessorClassName = null;
			// Build.VERSION.SDK is a string, so it is parsed before being compared with the Eclair
			// level; lower levels get the old-API class.
			if (Integer.parseInt(Build.VERSION.SDK) < Build.VERSION_CODES.ECLAIR) {
				ContactAccessorClassName = "ContactAccessorOldApi";
			} else {
				ContactAccessorClassName = "ContactAccessorNewApi";
			}
			try {
				Log.d("cocos", ContactAccessor.class.getPackage().getName()+"."+ContactAccessorClassName);
				Class<? extends ContactAccessor> ContactAccessorClass = 
					Class.forName(ContactAccessor.class.getPackage().getName()
							+"."+ContactAccessorClassName)
							.asSubclass(ContactAccessor.class);
				instance = ContactAccessorClass.newInstance();
			} catch (Exception e) {
					// Any loading or construction failure becomes an unchecked exception and
					// leaves instance null, so the next call tries again.
					throw new IllegalStateException(e);
			}
		}
		
		return instance;
	}
	
	public abstract Intent getContackPickerIntent();
}
