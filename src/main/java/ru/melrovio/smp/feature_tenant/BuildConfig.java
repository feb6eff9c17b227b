package ru.melrovio.smp.feature_tenant;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");

  public static final String LIBRARY_PACKAGE_NAME = "ru.melrovio.smp.feature_tenant";

  public static final String BUILD_TYPE = "debug";

  public static final Boolean IS_BOTTOM_BAR_CHAT = false;

  public static final Boolean IS_SINGLE_TENANT_APPLICATION = BuildConfig.IS_BOTTOM_BAR_CHAT;
}
