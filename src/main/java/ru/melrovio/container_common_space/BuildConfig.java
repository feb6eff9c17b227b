package ru.melrovio.container_common_space;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");

    public static final String LIBRARY_PACKAGE_NAME = "ru.melrovio.container_common_space";

    public static final String BUILD_TYPE = "debug";
}
