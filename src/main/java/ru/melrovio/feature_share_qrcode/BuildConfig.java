package ru.melrovio.feature_share_qrcode;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "ru.melrovio.feature_share_qrcode";
  public static final String BUILD_TYPE = "debug";
}
