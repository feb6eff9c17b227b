/*
 * Changes how tapped markdown links are opened. Links with an http or https scheme are first
 * requested in the background through the supplied OkHttp client. When the response arrives, its
 * status code and Content-Type header are copied, the response is closed and handling moves back
 * to the view's thread. A 400 status shows an access-denied dialog, a PDF content type leaves the
 * link unopened, and any other result opens the link through an ACTION_VIEW intent. Links with any
 * other scheme go straight to that intent. If the request fails, the error is only printed and the
 * link is not opened.
 */
package ru.melrovio.smp.core.markdown.plugin

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Browser
import android.view.View

import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.MarkwonConfiguration

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import ru.melrovio.smp.core.R
import ru.melrovio.smp.core.tools.Dialogs

class GenericLinkResolvePlugin(
    private val context: Context,
    private val okHttp: OkHttpClient
) : AbstractMarkwonPlugin() {

    override fun configureConfiguration(builder: MarkwonConfiguration.Builder) {
        builder.linkResolver { view, link ->
            if (Uri.parse(link).scheme == "http" || Uri.parse(link).scheme == "https"){
                try {
                    // the request is executed asynchronously; the result is handled on the UI thread
                    val request = Request
                        .Builder()
                        .url(link)
                        .build()

                    okHttp
                        .newCall(request)
                        .enqueue(object : Callback {
                            override fun onFailure(call: Call, e: IOException) {
                                // A failed request, for example no connection, only prints the
                                // error, so the tap has no visible effect.
                                e.printStackTrace()
                            }

                            override fun onResponse(call: Call, response: Response) {
                                val code = response.code
                                val contentType = response.header("Content-Type")
                                // The code and header are saved before closing, which releases the
                                // connection right away and keeps the response from being read on
                                // the UI thread.
                                response.close()
                                // OkHttp delivers callbacks on a background thread, so dialogs and
                                // activity starts are posted to the view's UI thread.
                                view.post {
                                    if (code == 400) {
                                        val errorTitle = context.getString(R.string.dialog_access_denied_title)
                                        val dialogTitle= context.getString(R.string.dialog_permission_required_title)
                                        Dialogs.showOkDialog(context, errorTitle, dialogTitle)
                                    } else {
                                        // PDF links are not opened
                                        if(contentType != "application/pdf"){
                                            defaultLinkResolve(view, link)
                                        }
                                    }
                                }
                            }
                        })
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            else{
                defaultLinkResolve(view, link)
            }
        }
    }

    /**
     * Opens the link with whatever activity handles the URI, using the view's own context to start
     * it.
     */
    private fun defaultLinkResolve(view: View, link: String) {
        val context = view.context
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        // Passing the package name as the application id lets a browser reuse one window for links
        // from this app.
        intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.packageName)
        try {
            // If no installed app can handle the URI, ActivityNotFoundException is caught and the
            // tap does nothing.
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // ignore
        }
    }
}
