package com.ixveria.microclass;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.ixveria.microclass";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "tongxiang";
  public static final int VERSION_CODE = 66;
  public static final String VERSION_NAME = "3.2.6";
  // Fields from product flavor: tongxiang
  public static final boolean DEYU = true;
  public static final boolean hasWeb = true;
  public static final boolean isCloud = false;
  public static final boolean isIM = false;
  public static final boolean isMyKzkt = false;
  public static final String BASE_API_NEW = "http://www.school.example/";
  public static final String DEYU_URL = "http://cloud.school.example/";
  public static final boolean hometeach = true;
  public static final String BASE_API = "http://cloud.school.example/";
  public static final boolean isIxveria = false;
}
