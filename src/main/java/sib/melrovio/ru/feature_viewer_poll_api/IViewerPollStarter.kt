/*
 * Declares how callers open the poll viewer for one item.
 */
package sib.melrovio.ru.feature_viewer_poll_api

import android.content.Context

interface IViewerPollStarter {

    fun startViewer(context: Context, itemGuid: String, itemIndex: Int, isFromPush: Boolean)

}
