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
        File dir = new File(root == null ? App.context.getFilesDir() : root, name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** Folder of the app's compressed pictures. */
    public static String getPath() {
        return getExternalFilesDir("images");
    }

    /** The file suffix of a URL's path, with its dot (".mp4"), or "" when it has none. */
    public static String getUrlSuffix(String url) {
        String path = url == null ? "" : url.split("[?#]")[0];
        int dot = path.lastIndexOf('.');
        return dot > path.lastIndexOf('/') ? path.substring(dot) : "";
    }

    /** Free bytes where the app keeps its files. */
    public static long getSdAvaliableSize() {
        return new File(getExternalFilesDir("")).getUsableSpace();
    }

    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }
}
