package sib.melrovio.ru.feature_viewer_html_api;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "sib.melrovio.ru.feature_viewer_html_api";
  public static final String BUILD_TYPE = "debug";
}
