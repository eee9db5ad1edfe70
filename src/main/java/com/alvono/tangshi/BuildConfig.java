package com.alvono.tangshi;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.alvono.tangshi";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 6017;
  public static final String VERSION_NAME = "6.0gux";
}
