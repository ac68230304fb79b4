package com.quavozo.cc;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.quavozo.cc";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 14;
  public static final String VERSION_NAME = "10.14";
  public static final String adjustToken = "YOUR_ADJUST_APP_TOKEN";
  public static final String apkPrefix = "sgby";
  public static final String cdnUrl = "sdljflasjdfldabc123bestgame_client";
  public static final String clientId = "YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com";
  public static final String devUrl = "http://203.0.113.120";
  public static final String gonglueUrl = "/gonglue/index.html";
  public static final String tbbApkUrl = "https://downloads.example/lpZ3KpgM/";
  public static final String tbbUrl = "https://storage.example";
  public static final String versionKey = "YOUR_VERSION_KEY";
}
