package com.ca.dg;

public final
class BuildConfig {
  public static final boolean DEBUG           = false;
  public static final String  APPLICATION_ID = "com.ca.dg";
  public static final String  FLAVOR         = "";
  public static final String  BUILD_TYPE     = "release";
  public static final int     VERSION_CODE   = 115;
  public static final String  VERSION_NAME   = "1.6.115";
  public static final Boolean ENABLE_LOG     = true;
}
