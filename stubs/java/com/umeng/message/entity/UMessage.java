/* Stand-in for Umeng push (its service can't be had here): a push message as the SDK hands it on. */
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

public class UMessage {
    public static final String DISPLAY_TYPE_NOTIFICATION = "notification";
    public static final String DISPLAY_TYPE_CUSTOM = "custom";
    public static final String NOTIFICATION_GO_APP = "go_app";
    public static final String NOTIFICATION_GO_URL = "go_url";
    public static final String NOTIFICATION_GO_ACTIVITY = "go_activity";
    public static final String NOTIFICATION_GO_CUSTOM = "go_custom";

    public String msg_id;
    public String display_type = DISPLAY_TYPE_NOTIFICATION;
    public String title;
    public String text;
    public String ticker;
    public int builder_id;
    public String after_open = NOTIFICATION_GO_APP;
    public String url;
    public String activity;
    public String custom;
    public Map<String, String> extra = new HashMap<>();

    @Override
    public String toString() {
        return "UMessage{title=" + title + ", text=" + text + ", after_open=" + after_open
                + ", url=" + url + ", activity=" + activity + ", custom=" + custom + ", extra=" + extra + "}";
    }
}
