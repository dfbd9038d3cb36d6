/*
 * Queries Android's MediaStore through an Activity to turn content Uris or files into file paths,
 * row ids, ImageInfo records and thumbnails, and reads a video frame with MediaMetadataRetriever.
 * Most Uri lookups use managedQuery and read the first row of the result. The thumbnail methods
 * work in two steps: find the row id whose DATA column equals the file's absolute path, then ask
 * MediaStore for that id's thumbnail. An id of -1 means no row matched and leads to a null result.
 */
package com.peldavio.library.multimedia;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;

public class MediaHelper {
    
    /**
     * The string goes straight to setDataSource, and getFrameAtTime() with no argument lets the
     * retriever pick the frame. Any RuntimeException there (IllegalArgumentException is one,
     * caught first) is printed and null is returned.
     */
    public static Bitmap getVideoFrame(String uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(uri);
            return retriever.getFrameAtTime();
        } catch (IllegalArgumentException ex) {
            // Assume this is a corrupt video file
            ex.printStackTrace();
        } catch (RuntimeException ex) {
            // Assume this is a corrupt video file.
            ex.printStackTrace();
        } finally {
            try {
                // Release runs even after the successful return; any failure in it is swallowed,
                // so it cannot replace the returned frame.
                retriever.release();
            } catch (Exception ex) {
                // Ignore failures while cleaning up.
            }
        }
        return null;
    }

    /*
     * 이미지 목록의 마지막 이미지 파일의 주소를 얻어오는 방법입니다.
     */
    public static String getRealPathFromLastItem(Activity con) {
        // The order of this projection fixes the indexes read below: index 0 is the file path.
        String[] IMAGE_PROJECTION = { MediaStore.Images.ImageColumns.DATA, // 0
                MediaStore.Images.ImageColumns._ID, // 1
                MediaStore.Images.ImageColumns.DISPLAY_NAME, // 2
        };
        // @ Content Provider 형태, Projection(가져올 열을 지정), 쿼리
        // (WHERE), 매개변수 Parameter, 정렬 Sorting
        Uri uriImages = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String fileUrl = null;

        // No sort order is given, so "last" means the last row in the provider's default order. A
        // null cursor or an empty result leaves fileUrl null.
        Cursor cursorImages = con.managedQuery(uriImages, IMAGE_PROJECTION,
                null, null, null);
        // @ 마지막에서 위로 가져올 준비를 해라.
        if (cursorImages != null) {
            if (cursorImages.moveToLast()) {
                // @ 가장 마지막에 있었던 사진을 가져와라.
                fileUrl = cursorImages.getString(0); // IMAGE_PROJECTION의
                                                     // 순서대로
                cursorImages.getInt(1);
                cursorImages.getString(2);
                cursorImages.close();
            }
        }
        return fileUrl;
    }

    /*
     * 이미지 ImageInfo 를 얻어오는 방법 입니다. id, orientation, realpath getInt(인덱스),
     * getString(인덱스) 로 해당 내용들을 얻어올 수 있는것 같습니다.
     */
    public static ImageInfo getImageInfoFromURI(Activity con, Uri contentUri) {
        // Index 0 fills id, 1 fills realPath, 3 fills orientation and 4 fills size.
        String[] IMAGE_PROJECTION = { MediaStore.Images.ImageColumns._ID, // 0
                MediaStore.Images.ImageColumns.DATA, // 1
                MediaStore.Images.ImageColumns.DATA, // 2
                MediaStore.Images.ImageColumns.ORIENTATION,// 3
                MediaStore.Images.ImageColumns.SIZE,/* 4 */
                MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,/* 5 */
                MediaStore.Images.ImageColumns.DESCRIPTION,/* 6 */
                MediaStore.Images.ImageColumns.DISPLAY_NAME,/* 7 */
                MediaStore.Images.ImageColumns.TITLE,/* 8 */
        };
        ImageInfo info = null;

        Cursor cursor = con.managedQuery(contentUri, IMAGE_PROJECTION, null,
                null, null);
        if (cursor != null) {
            // The returned index is not used, but the call throws IllegalArgumentException when
            // the cursor has no DATA column, so it acts as a check before reading.
            cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
            // Only the first row is read; the Uri must match at least one row for the reads below
            // to have data.
            cursor.moveToFirst();
            info = new ImageInfo();
            info.id = cursor.getInt(0);
            info.orientation = cursor.getInt(3);
            info.realPath = cursor.getString(1);

            info.size = cursor.getInt(4);

            Log.i("JOY", "size : " + info.size);
            Log.i("JOY", "id : " + info.id);
            Log.i("JOY", "orientation : " + info.orientation);
            Log.i("JOY", "realPath : " + info.realPath);
        }
        return info;
    }

    /*
     * 오디오 ImageInfo 를 얻어오는 방법 입니다. - 미완성
     */
    public static ImageInfo getAudioInfoFromURI(Activity con, Uri contentUri) {
        String[] IMAGE_PROJECTION = { MediaStore.Images.ImageColumns._ID, // 0
                MediaStore.Images.ImageColumns.DATA, // 1
                MediaStore.Images.ImageColumns.DATA, // 2
                MediaStore.Images.ImageColumns.ORIENTATION,// 3
                MediaStore.Images.ImageColumns.SIZE,/* 4 */
                MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,/* 5 */
                MediaStore.Images.ImageColumns.DESCRIPTION,/* 6 */
                MediaStore.Images.ImageColumns.DISPLAY_NAME,/* 7 */
                MediaStore.Images.ImageColumns.TITLE,/* 8 */
        };
        ImageInfo info = null;

        // A null projection returns every column of the row, so the audio column indexes logged
        // below resolve; getColumnIndex gives -1 for any that are absent.
        Cursor cursor = con.managedQuery(contentUri, null, null, null, null);

        cursor.moveToFirst();
        info = new ImageInfo();

        Log.i("JOY",
                "DURATION : "
                        + cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
        Log.i("JOY",
                "DISPLAY_NAME : "
                        + cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME));
        Log.i("JOY",
                "DATA : "
                        + cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
        Log.i("JOY",
                "TITLE : "
                        + cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));

        // None of the object's fields are set, so it carries id, orientation and size of 0 and a
        // null realPath.
        return info;
    }

    /*
	 * 실제 이미지의 주소를 가져오는 경우
	 */
    public static String getRealPathFromURI(Activity con, Uri contentUri) {
        // Only the DATA column is requested, and the first row's value is returned; the Uri must
        // resolve to a non-null cursor with at least one row.
        String[] proj = { MediaStore.Images.Media.DATA };
        Cursor cursor = con.managedQuery(contentUri, proj, // Which columns to
                                                           // return
                null, // WHERE clause; which rows to return (all rows)
                null, // WHERE clause selection arguments (none)
                null); // Order-by clause (none)
        int column_index = cursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }
    
    /*
	 * 실제 비디오의 주소를 가져오는 경우
	 */
    public static String getRealPathFromURIVideo(Activity con, Uri contentUri) {
        // Same steps as getRealPathFromURI, using the video DATA column.
        String[] proj = { MediaStore.Video.Media.DATA };
        Cursor cursor = con.managedQuery(contentUri, proj, // Which columns to
                                                           // return
                null, // WHERE clause; which rows to return (all rows)
                null, // WHERE clause selection arguments (none)
                null); // Order-by clause (none)
        int column_index = cursor
                .getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }
    
    public static Bitmap GetThumbnailForFileImage(File p_File, Activity p_activity)
    {
        Bitmap result = null;
        // GetImageID returns -1 when no MediaStore row has this exact path, and result then stays
        // null.
        long imageID = GetImageID(p_File, p_activity);
 
        if(imageID >= 0)
        {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 8;
 
            // Requests the MICRO_KIND thumbnail for that row id.
            result = MediaStore.Images.Thumbnails.getThumbnail(p_activity.getContentResolver() , imageID, MediaStore.Images.Thumbnails.MICRO_KIND, null);
                
        }
        return result;
    }
    
    public static long GetImageID(File p_File, Activity p_activity)
    {
        long result = -1;
        String[] l_column1 = { MediaStore.Images.Media._ID };
        // The path is bound through the ? placeholder rather than pasted into the SQL. The match
        // is exact, so a path spelled differently from the stored one finds nothing.
        String where = MediaStore.Images.Media.DATA+"=?";
        String[] selectionArgs = { p_File.getAbsolutePath() };
 
        Cursor c =  p_activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, l_column1, where, selectionArgs, null);
 
        // A new cursor sits before the first row, so moveToNext moves onto it. On an empty result
        // the cursor passes the end, and result keeps -1.
        c.moveToNext();
        if(!c.isAfterLast())
        {
            // If several rows share the path, the id of the first one is used.
            result = c.getLong(0);
        }
 
        c.close();
 
        return result;
    }
    
    public static Bitmap GetThumbnailForFileMovie(File p_File, Activity p_activity)
    {
        Bitmap result = null;
        long movieID = GetMovieID(p_File, p_activity);
 
        if(movieID >= 0)
        {
            // Videos get the larger MINI_KIND thumbnail, whereas images get MICRO_KIND.
            result = MediaStore.Video.Thumbnails.getThumbnail(p_activity.getContentResolver() , movieID, MediaStore.Video.Thumbnails.MINI_KIND, null);
                
        }
        return result;
    }
    
    public static long GetMovieID(File p_File, Activity p_activity)
    {
        long result = -1;
        String[] l_column1 = { MediaStore.Video.Media._ID };
        // Images.Media.DATA and Video.Media.DATA both come from MediaColumns.DATA, so this names
        // the same column in the video table.
        String where = MediaStore.Images.Media.DATA+"=?";
        String[] selectionArgs = { p_File.getAbsolutePath() };
 
        Cursor c =  p_activity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, l_column1, where, selectionArgs, null);
 
        c.moveToNext();
        if(!c.isAfterLast())
        {
            result = c.getLong(0);
        }
 
        c.close();
 
        return result;
    }
    
}
