package com.bralatec.lib_base;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.bralatec.lib_base";

  public static final String BUILD_TYPE = "release";

  public static final String BUILD_VERSION_STRING = "4.8.9";

  public static final String BUILD_CODE = "489_202402232139";

  public static final String BUILD_CODE_INT = "489";
}
