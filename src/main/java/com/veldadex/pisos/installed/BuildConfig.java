package com.veldadex.pisos.installed;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.veldadex.pisos";
  public static final String BUILD_TYPE = "release";
}
