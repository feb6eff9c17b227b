package sib.melrovio.ru.common

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import sib.melrovio.ru.common.tools.Logger

/**
 * For WebViews that show HTML content of an item: a tapped link opens in the app that handles it
 * (the browser for web pages) instead of replacing the content inside the WebView.
 */
class SibWebViewClient(private val context: Context) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, request.url).apply {
            putExtra("com.android.browser.application_id", context.packageName)
            if (context !is android.app.Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Logger.log("Activity was not found for intent, $intent")
        }
        return true
    }
}
