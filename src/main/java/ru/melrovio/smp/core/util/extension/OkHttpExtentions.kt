/*
 * Logs a request's URL, connection and headers under the OkHttp tag, then returns the same request
 * for chaining.
 */
package ru.melrovio.smp.core.util.extension

import okhttp3.Interceptor
import okhttp3.Request

import timber.log.Timber

fun Request.log(chain: Interceptor.Chain) = this.also {
    Timber.tag("OkHttp")
        .i("Sending request %s on %s%n%s", it.url, chain.connection(), it.headers)
}
