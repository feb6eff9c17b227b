/*
 * Exception that can carry an optional payload in data, null by default.
 */
package ru.melrovio.smp.feature_chat.data.exceptions

class PagesOverflowException(val data: Any? = null) : Exception()
