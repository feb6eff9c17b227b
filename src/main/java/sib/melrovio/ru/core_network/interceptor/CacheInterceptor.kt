/*
 * Rewrites the Cache-Control header of every response to a max-age taken from that response's own
 * Strict-Transport-Security header, after the request has run through the rest of the chain.
 */
package sib.melrovio.ru.core_network.interceptor

import okhttp3.CacheControl
import okhttp3.Interceptor
import java.util.concurrent.TimeUnit

class CacheInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
        val response: okhttp3.Response = chain.proceed(chain.request())

        val cacheControl: CacheControl = CacheControl.Builder()
            .maxAge(getMaxAge(response), TimeUnit.SECONDS)
            .build()

        return response.newBuilder()
            .header("Cache-Control", cacheControl.toString())
            .build()
    }

    private fun getMaxAge(response: okhttp3.Response): Int {
        // drop(8) strips the first 8 characters, so "max-age=31536000" becomes "31536000". Without
        // the header the value is null and max-age falls back to 0.
        val maxAge = response.header("strict-transport-security")?.drop(8)
        return try {
            (maxAge ?: "0").toInt()
        } catch (e: NumberFormatException) {
            // With extra directives, "31536000; includeSubDomains" fails to parse, so only the
            // leading digits of the first 8 characters, "31536000", are kept.
            maxAge?.take(8)?.takeWhile { it.isDigit() }?.toIntOrNull() ?: 0
        }
    }
}
