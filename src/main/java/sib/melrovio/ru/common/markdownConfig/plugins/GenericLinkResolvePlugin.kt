/*
 * Handles link clicks in rendered Markdown and lets them through only for authorised users. http
 * and https links are first requested with OkHttp. The callback keeps just the status code and
 * Content-Type, then posts the choice back to the clicked view: open a PDF through the navigator,
 * show an access-denied dialog, or fall back to an ACTION_VIEW intent. Links with other schemes go
 * straight to the intent.
 */
package sib.melrovio.ru.common.markdownConfig.plugins

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.MarkwonConfiguration
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import sib.melrovio.ru.common.R
import sib.melrovio.ru.common.providers.AuthProvider
import sib.melrovio.ru.common.providers.Navigator
import sib.melrovio.ru.common.tools.Dialogs
import sib.melrovio.ru.common.tools.Logger

/**
 * Плагин обработки стандартных ссылок
 */
class GenericLinkResolvePlugin(
    val context: Context,
    private val okHttp: OkHttpClient
) : AbstractMarkwonPlugin() {

    override fun configureConfiguration(builder: MarkwonConfiguration.Builder) {
        builder.linkResolver { view, link ->
            if (AuthProvider.isAuthorized) {
                // Only links whose parsed scheme is exactly http or https are requested; for
                // example, mailto: or tel: links make no network call and go straight to
                // defaultLinkResolve.
                if ((Uri.parse(link).scheme == "http") || (Uri.parse(link).scheme == "https")) {
                    // Для http(s)-ссылок сначала выполняется запрос к файлу:
                    // при ответе 400 доступ запрещён, PDF открывается во встроенном просмотрщике
                    try {
                        // The request below runs asynchronously; its result is handled on the
                        // view's thread.
                        val request = Request.Builder()
                            .url(link)
                            .build()

                        okHttp.newCall(request).enqueue(object : Callback {
                            override fun onFailure(call: Call, e: IOException) {
                                // On a network failure the click is only logged, so the user sees
                                // no dialog and no page opens.
                                Logger.log("OpenDocumentFromLink error")
                                e.printStackTrace()
                            }

                            override fun onResponse(call: Call, response: Response) {
                                val code = response.code
                                val contentType = response.header("Content-Type")
                                // The body is never read. Code and header are copied to locals
                                // first, and the response is then closed, which frees the
                                // connection before the UI work is queued.
                                response.close()
                                view.post {
                                    // Any status other than 400 counts as allowed; for example, a
                                    // 404 or 500 with text/html still opens through the intent.
                                    if (code != 400) {
                                        // The header must equal application/pdf exactly; a value
                                        // that carries parameters such as a charset goes to
                                        // defaultLinkResolve.
                                        if (contentType == "application/pdf") {
                                            Navigator.navigator.openPdfFromFile(link)
                                        } else {
                                            defaultLinkResolve(view, link)
                                        }
                                    } else {
                                        Dialogs.showOkDialog(
                                            view.context,
                                            context.getString(R.string.dialog_access_denied_title),
                                            context.getString(R.string.dialog_access_denied_text)
                                        )
                                    }
                                }
                            }
                        })
                    } catch (e: IOException) {
                        Logger.log("OpenDocumentFromLink error")
                        e.printStackTrace()
                    }
                } else {
                    defaultLinkResolve(view, link)
                }
            } else {
                Dialogs.showOkDialog(
                    view.context,
                    view.context.getString(R.string.dialog_auth_required_title),
                    view.context.getString(R.string.dialog_auth_required_text)
                )
            }
        }
    }

    /**
     * Opens the link with an ACTION_VIEW intent that carries the app's package as the browser
     * application id. If no activity can handle the URI, the failure is logged and the click does
     * nothing.
     */
    private fun defaultLinkResolve(view: View, link: String) {
        val context = view.context

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).apply {
            putExtra("com.android.browser.application_id", context.packageName)
        }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Logger.log("Activity was not found for intent, $intent")
        }
    }
}
