package com.drarovik.main.chaosw.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * The file behind a picked or captured image's Uri.
 */
public class UriToFilePath {

    /** A file Uri's path, else the media store's file path of a content Uri; null when unknown. */
    public static String getRealPathFromUri(Context context, Uri uri) {
        // file Uris carry the path directly, so no query is needed.
        if ("file".equals(uri.getScheme())) return uri.getPath();
        String[] projection = {MediaStore.Images.Media.DATA};
        // try-with-resources closes the cursor on every path.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // A provider without the DATA column throws here; it is caught below and null is
                // returned.
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (RuntimeException e) {
            LogUtil.i("UriToFilePath", String.valueOf(e));
        }
        return null;
    }
}
