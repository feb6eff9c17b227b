/*
 * IOException subtype for lost connectivity, so IOException handlers also catch it.
 */
package ru.melrovio.smp.feature_chat.data.exceptions

import java.io.IOException

class NoInternetException(cause: Throwable) : IOException(cause)
