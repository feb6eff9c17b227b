/*
 * Sets Accept-Language on each request from the device's default locale, limited to the three
 * language codes in the companion.
 */
package sib.melrovio.ru.core_network.interceptor

import okhttp3.Interceptor
import java.io.IOException
import java.util.Locale

class LanguageInterceptor : Interceptor {
    companion object {
        const val RUSSIAN_RU_KEY = "ru"
        const val ENGLISH_US_KEY = "en"
        const val CHINESE_ZH_KEY = "zh"
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
        val builder = chain.request().newBuilder()
        val systemLanguage = Locale.getDefault().getLanguage()
        var lang = ENGLISH_US_KEY

        if (systemLanguage != null){
            // Only "en", "ru" and "zh" pass through. Any other code, such as "de", is sent as
            // "en", the same value used when no language is read.
            lang = when(systemLanguage){
                ENGLISH_US_KEY -> ENGLISH_US_KEY
                RUSSIAN_RU_KEY -> RUSSIAN_RU_KEY
                CHINESE_ZH_KEY -> CHINESE_ZH_KEY
                else -> ENGLISH_US_KEY
            }
        }

        builder.header("Accept-Language", lang)
        val requestBuilder = builder.build()
        return chain.proceed(requestBuilder)
    }
}
