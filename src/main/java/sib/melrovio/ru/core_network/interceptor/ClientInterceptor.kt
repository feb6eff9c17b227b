/*
 * Stamps every outgoing request with a fixed "Client: Mobile" header, replacing any existing
 * value, before passing it on.
 */
package sib.melrovio.ru.core_network.interceptor

import okhttp3.Interceptor
import java.io.IOException

class ClientInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
        val builder = chain.request().newBuilder()
        builder.header("Client", "Mobile")
        val requestBuilder = builder.build()
        return chain.proceed(requestBuilder)
    }
}
