package com.lansano.bible.de;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.lansano.bible.de";
  public static final String BUILD_TYPE = "release";
  // Field from default config.
  public static final int VERSION_CODE = 11;
  // Field from default config.
  public static final String VERSION_NAME = "4.3";
}
