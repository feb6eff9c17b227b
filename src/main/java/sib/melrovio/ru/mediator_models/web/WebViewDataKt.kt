/*
 * Parses JSON text into WebViewData with Gson, giving null rather than throwing on a parse error.
 */
@file:JvmName("WebViewDataKt")

package sib.melrovio.ru.mediator_models.web

import com.google.gson.Gson
import com.google.gson.JsonParseException

fun String.toWebViewData(): WebViewData? {
    return try {
        Gson().fromJson(this, WebViewData::class.java)
    } catch (caughtException: JsonParseException) {
        null
    }
}
