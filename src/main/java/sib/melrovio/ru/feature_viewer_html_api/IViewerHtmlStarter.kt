/*
 * Entry point that other modules call to open the HTML item viewer.
 */
package sib.melrovio.ru.feature_viewer_html_api

import android.content.Context

interface IViewerHtmlStarter {
    fun startViewer(context: Context, itemGuid: String, itemIndex: Int, isFromPush: Boolean)
}
