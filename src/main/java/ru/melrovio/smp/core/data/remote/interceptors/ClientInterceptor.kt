/*
 * An OkHttp interceptor that copies each outgoing request, sets its Client header to Mobile and
 * passes the copy down the chain.
 */
package ru.melrovio.smp.core.data.remote.interceptors

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Обработчик, отправляющий в запросе поле Client с идентификатором клиента.
 */
class ClientInterceptor : Interceptor {
    @Throws(IOException::class, CloneNotSupportedException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder: Request.Builder = chain.request().newBuilder().apply {
            // header replaces any Client value already on the request instead of adding a second
            // one.
            header("Client", "Mobile")
        }
        return chain.proceed(builder.build())
    }
}
