package ru.melrovio.smp.core.exception

/**
 * Base exception class.
 */
abstract class BaseException(message: String? = null) : Exception(message, null, false, false)
