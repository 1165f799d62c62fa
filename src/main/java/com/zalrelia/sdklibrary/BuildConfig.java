package com.zalrelia.sdklibrary;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.zalrelia.sdklibrary";
  public static final String BUILD_TYPE = "release";
  // Fields from default config.
  public static final String BASE_HOST_URL = "https://h5.adwall.example";
  public static final int VERSION_CODE = 38;
  public static final String VERSION_NAME = "1.6.0";
}
