package sib.melrovio.ru.core_network.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import sib.melrovio.ru.core_provider_communicator.LoggerCommunicator

/**
 * Logs the HTTP traffic of the old API through the app's logger, in the detail set by [setLevel]
 * (nothing until a level is set).
 */
class LoggingInterceptor : Interceptor {

    private val httpLogger = HttpLoggingInterceptor { message -> LoggerCommunicator.log(message) }

    fun setLevel(level: HttpLoggingInterceptor.Level) {
        httpLogger.level = level
    }

    override fun intercept(chain: Interceptor.Chain): Response = httpLogger.intercept(chain)
}
