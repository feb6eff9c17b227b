package ru.melrovio.smp.core.exception

/**
 * Base exception class.
 */
abstract class BaseException(message: String? = null) : java.lang.Throwable(message, null, false, false)
