package com.drarovik.main.chaosw.util;

import com.drarovik.main.chaosw.base.App;

import java.io.File;

/**
 * Files of the app under its external (else internal) files folder.
 */
public class FileUtil {

    /** Path of the named folder under the app's files folder, made when missing. */
    public static String getExternalFilesDir(String name) {
        File root = App.context.getExternalFilesDir(null);
        // Falls back to internal files when getExternalFilesDir returns null (no external
        // storage).
        File dir = new File(root == null ? App.context.getFilesDir() : root, name);
        // The result of mkdirs is ignored; an existing folder is not an error.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** Folder of the app's compressed pictures. */
    public static String getPath() {
        return getExternalFilesDir("images");
    }

    /** Deletes a file, or a folder with everything in it. */
    public static void deleteFileOrDirectory(File file) {
        // listFiles is null for a plain file, which ends the recursion; children go first because
        // a folder must be empty to delete.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) deleteFileOrDirectory(child);
        }
        file.delete();
    }

    /** The file extension of a url's path, with its dot (".mp4"); "" when it has none. */
    public static String getUrlSuffix(String url) {
        // Query and fragment are cut off first: "a/b.mp4?x=1" gives ".mp4".
        String path = url.split("[?#]")[0];
        int dot = path.lastIndexOf('.');
        // A dot only counts after the last slash: "a.b/c" gives "".
        return dot > path.lastIndexOf('/') ? path.substring(dot) : "";
    }

    /** Free bytes where downloads are kept. */
    public static long getSdAvaliableSize() {
        // getExternalFilesDir("") is the files folder itself.
        return new File(getExternalFilesDir("")).getUsableSpace();
    }

    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }
}
