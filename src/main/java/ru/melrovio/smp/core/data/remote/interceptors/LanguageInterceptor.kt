/*
 * An OkHttp interceptor that sets Accept-Language from the device's default locale language,
 * allowing only en, ru or zh and sending en for any other language.
 */
package ru.melrovio.smp.core.data.remote.interceptors

import java.io.IOException
import java.util.Locale

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Обработчик параметров языка для запроса
 */
class LanguageInterceptor : Interceptor {

    @Throws(IOException::class, CloneNotSupportedException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder: Request.Builder = chain.request().newBuilder().apply {
            // For example, a device set to German reports de, which falls to the else branch, so
            // the header is en, while a Russian device sends ru.
            val lang: String = when (Locale.getDefault().language) {
                ENGLISH_US_KEY -> {
                    Locale.getDefault().language
                }
                RUSSIAN_RU_KEY -> {
                    Locale.getDefault().language
                }
                CHINESE_ZH_KEY -> {
                    Locale.getDefault().language
                }
                else -> {
                    ENGLISH_US_KEY
                }
            }
            // header overwrites any Accept-Language the request already carried.
            header("Accept-Language", lang)
        }
        return chain.proceed(builder.build())
    }

    companion object {
        /** Код языка английского США */
        const val ENGLISH_US_KEY: String = "en"

        /** Код языка русского РФ */
        const val RUSSIAN_RU_KEY: String = "ru"

        /** Код китайского языка */
        const val CHINESE_ZH_KEY: String = "zh"
    }
}
