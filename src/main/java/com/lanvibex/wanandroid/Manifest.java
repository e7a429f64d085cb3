package com.lanvibex.wanandroid;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  /**
   * Each permission name starts with the application id "com.lanvibex.ldt", matching
   * BuildConfig.APPLICATION_ID.
   */
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.lanvibex.ldt.permission.JPUSH_MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.lanvibex.ldt.permission.MIPUSH_RECEIVE";
    public static final String RECEIVE_MSG = "com.lanvibex.ldt.permission.RECEIVE_MSG";
  }
}
