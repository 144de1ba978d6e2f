package com.veltevio.afk;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
  public final static boolean DEBUG = Boolean.parseBoolean(null);
  public final static String APPLICATION_ID = "com.veltevio.afk.qianxunen";
  public final static String BUILD_TYPE = "release";
  public final static String FLAVOR = "qianxunen";
  public final static int VERSION_CODE = 1009;
  public final static String VERSION_NAME = "1.4.1";
}
