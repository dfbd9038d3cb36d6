package com.peldavio.library.system;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

public class MediaScanning {

	// Content Resolver 를 통해 DB 에 인서트를 하고
	// 인서트된 Uri 로 Broadcast 를 날려보낸다
	public static void mediaScanning(Context con, String path) {
		ContentValues cv = new ContentValues();
		// Every path is registered as an mp4 video, whatever the file is.
		cv.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
		cv.put(MediaStore.Video.Media.DATA, path);
		ContentResolver resolver = con.getContentResolver();
		// The returned uri, which may be null if the insert fails, is what the scan broadcast
		// carries.
		Uri uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, cv);
		con.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));		
	}
}
