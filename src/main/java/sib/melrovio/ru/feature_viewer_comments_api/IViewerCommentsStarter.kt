/*
 * Contract for opening a comments viewer for one item from a context and item guid.
 */
package sib.melrovio.ru.feature_viewer_comments_api

import android.content.Context

interface IViewerCommentsStarter {
    fun startViewer(context: Context, itemGuid: String)
}
