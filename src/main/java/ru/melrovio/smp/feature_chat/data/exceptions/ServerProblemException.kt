/*
 * Open exception with a text reason, which subclasses can extend.
 */
package ru.melrovio.smp.feature_chat.data.exceptions

open class ServerProblemException(causeString: String) : Exception(causeString)
