/*
 * Starts web content from a Context with string data, or inside a FragmentActivity container.
 */
package sib.melrovio.ru.feature_web_api

import android.content.Context

import androidx.fragment.app.FragmentActivity

import sib.melrovio.ru.mediator_models.web.WebViewData

interface IWebStarter {
    fun startWeb(context: Context, webViewData: String)
    fun startWeb(activity: FragmentActivity, fragmentContainer: Int, webViewData: WebViewData)
}
