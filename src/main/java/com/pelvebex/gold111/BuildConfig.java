package com.pelvebex.gold111;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.pelvebex.gold111";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "10.34";
  public static final int VERSION_CODE = 22;
}
