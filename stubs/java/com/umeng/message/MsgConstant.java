/* Stand-in for Umeng push (its service can't be had here). */
package com.umeng.message;

public class MsgConstant {
    public static final int NOTIFICATION_PLAY_SERVER = 1;
    public static final int NOTIFICATION_PLAY_SDK_ENABLE = 2;
    public static final int NOTIFICATION_PLAY_SDK_DISABLE = 3;
}
