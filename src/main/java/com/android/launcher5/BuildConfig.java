package com.android.launcher5;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.android.launcher4";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 811;
  public static final String VERSION_NAME = "8.1.1";
}
