package com.drarovik.main.chaosw.config;

import com.drarovik.main.chaosw.base.App;

/**
 * Build-wide settings. The server address is a setting (system property "chaosw.domain"),
 * which points at the backend on this machine.
 */
public class Configuration {
    /** Base URL of the app's server; Retrofit needs the trailing slash. */
    public static String DOMAIN_NAME = System.getProperty("chaosw.domain", "http://localhost:8780/");
    /** Logging switch; App reads the saved value ISOPENLOGKEY at start. */
    public static boolean LOGCAT = false;
    /** Device id, filled at start by GetDiviceId. */
    public static String UUID = "";
    public static final String BUGLYID = "";
    /** Folder of the papers kept for offline use. */
    public static String PATH_OFFLINE = App.context == null ? "offline" : App.context.getFilesDir() + "/offline";
    /** Address where a changed password is synchronised (agency 48). */
    public static final String SYNCEXAMWPWDURL = DOMAIN_NAME + "user/syncPassword";
}
