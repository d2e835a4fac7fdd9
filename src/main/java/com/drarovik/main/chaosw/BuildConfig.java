package com.drarovik.main.chaosw;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.drarovik.main.xinxinghua";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "xinxinghua";
  public static final int VERSION_CODE = 108;
  public static final String VERSION_NAME = "2.1.08";
  public static final String WX_APP_ID = " ";
  public static final String QQ_APP_ID = " ";
  public static final boolean IS_CUSTOM = true;
  public static final int AGENCY_ID = 783;
  public static final String UM_KEY = "YOUR_UMENG_APP_KEY";
  public static final String UMENG_MESSAGE_SECRET = "";
}
