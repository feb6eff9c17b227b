package ru.melrovio.feature_story;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");

  public static final String LIBRARY_PACKAGE_NAME = "ru.melrovio.feature_story";

  public static final String BUILD_TYPE = "debug";
}
