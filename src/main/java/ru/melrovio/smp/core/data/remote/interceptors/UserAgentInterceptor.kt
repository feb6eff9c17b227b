/*
 * An OkHttp interceptor that builds the User-Agent value anew for every request, from the package
 * version name and code, a string resource, and the device's manufacturer, model and Android
 * release. It replaces the header on a copy of the request, which then goes through the log
 * extension before proceeding.
 */
package ru.melrovio.smp.core.data.remote.interceptors

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

import ru.melrovio.smp.core.R
import ru.melrovio.smp.core.util.extension.log

/**
 * Обработчик, отправляющий в запросе информацию о приложении и устройстве
 */
class UserAgentInterceptor(private val context: Context) : Interceptor {

    @Throws(IOException::class, CloneNotSupportedException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder: Request.Builder = chain.request().newBuilder().apply {
            this.header("User-Agent", buildUserAgent(context))
        }
        val request: Request = builder.build()
        return chain.proceed(request.log(chain))
    }

    /**
     * Формирование заголовка с информацией о приложении и устройстве
     * @param context контекст текущего вызова
     */
    private fun buildUserAgent(context: Context): String {
        val packageManager = context.packageManager
        // The placeholder stays in the header if the package lookup throws NameNotFoundException,
        // which is caught and ignored here and in the version-code lookup below.
        var appVersionName = "nameNotFound"
        try {
            appVersionName = packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
        }

        var appVersionCode = "versionCodeNotFound"
        try {
            // The second lookup repeats getPackageInfo and turns the integer versionCode into
            // text.
            appVersionCode =
                packageManager.getPackageInfo(context.packageName, 0).versionCode.toString()
        } catch (e: PackageManager.NameNotFoundException) {
        }
        val appName = context.getString(R.string.user_agent)

        val deviceManufacturer = Build.MANUFACTURER
        val deviceManufacturerModel = Build.MODEL

        val androidVersion = Build.VERSION.RELEASE

        // With resource value A, version name 1.0, code 7, Android 13, manufacturer M and model X,
        // the result is A/v1.0_7 (Linux_Android13 M, X).
        return "$appName/" + "v$appVersionName" + "_" + appVersionCode + " (Linux" + "_Android" + androidVersion + " " + deviceManufacturer + ", " + deviceManufacturerModel + ")"
    }
}
