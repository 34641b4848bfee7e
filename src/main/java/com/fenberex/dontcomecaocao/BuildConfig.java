package com.fenberex.dontcomecaocao;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.fenberex.swordsimulator.emay";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "emay";
  public static final int VERSION_CODE = 380;
  public static final String VERSION_NAME = "1.0.0.380";
}
