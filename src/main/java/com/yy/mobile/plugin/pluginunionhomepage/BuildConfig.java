package com.yy.mobile.plugin.pluginunionhomepage;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.yy.mobile.plugin.pluginunionhomepage";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.83-SNAPSHOT";
  public static final String MODULE_NAME = "pluginunionhomepage";
}
