package com.dormeto.magic.princess.merge.homeland.puzzle;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dormeto.magic.princess.merge.homeland.puzzle";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.372";
  public static final int VERSION_CODE = 129;
}
