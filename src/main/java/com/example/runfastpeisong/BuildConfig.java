package com.example.runfastpeisong;

public final class BuildConfig {

  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.shanpaoxia.distributor";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "shanpaoxia";

  public static final int VERSION_CODE = 822;

  public static final String VERSION_NAME = "8.2.2";
}
