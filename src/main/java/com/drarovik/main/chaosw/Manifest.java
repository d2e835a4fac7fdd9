/*
 * Holds the app's custom permission name for receiving MiPush messages.
 */
package com.drarovik.main.chaosw;

public final class Manifest {
  public static final class permission {
    public static final String MIPUSH_RECEIVE = "com.drarovik.main.xinxinghua.permission.MIPUSH_RECEIVE";
  }
}
