/*
 * An OkHttp interceptor that adds a fixed MobileVersion header with the platform and app version,
 * then sends the request through the log extension and down the chain.
 */
package ru.melrovio.smp.core.data.remote.interceptors

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

import ru.melrovio.smp.core.util.extension.log

/**
 * Обработчик, отправляющий в запросе версию локального приложения и формат ОС
 */
class MobileVersionInterceptor : Interceptor {

    @Throws(IOException::class, CloneNotSupportedException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder: Request.Builder = chain.request().newBuilder().apply {
            // addHeader keeps any existing value, so a request that already has MobileVersion
            // leaves with two.
            this.addHeader("MobileVersion", "Android:2.2.0")
        }
        val request: Request = builder.build()
        return chain.proceed(request.log(chain))
    }
}
