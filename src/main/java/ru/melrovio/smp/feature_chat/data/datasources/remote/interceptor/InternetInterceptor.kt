/*
 * Checks connectivity around each OkHttp request, proceeding only when online and reporting I/O
 * failures seen while offline as NoInternetException.
 */
package ru.melrovio.smp.feature_chat.data.datasources.remote.interceptor

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

import ru.melrovio.smp.feature_chat.data.exceptions.NoInternetException
import ru.melrovio.smp.feature_chat.data.services.InternetConnectionService
import ru.melrovio.smp.feature_chat.di.FeatureChatComponent

class InternetInterceptor : Interceptor {
    /**
     * The component is built on first use and reused for later requests.
     */
    private val chatDI by lazy { FeatureChatComponent.build() }

    override fun intercept(chain: Interceptor.Chain): Response {
        val connectionService: InternetConnectionService = chatDI.internetConnectionService()

        return try {
            if (connectionService.checkInternetConnection()) {
                chain.proceed(chain.request())
            } else {
                throw NoInternetException(RuntimeException())
            }
        } catch (e: IOException) {
            // The NoInternetException thrown above is an IOException too, so it also lands here
            // and gets rewrapped when still offline.
            if (connectionService.checkInternetConnection()) {
                throw e
            } else {
                throw NoInternetException(e)
            }
        }
    }
}
