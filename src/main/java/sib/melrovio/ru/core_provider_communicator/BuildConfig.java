package sib.melrovio.ru.core_provider_communicator;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "sib.melrovio.ru.core_provider_communicator";
  public static final String BUILD_TYPE = "debug";
}
