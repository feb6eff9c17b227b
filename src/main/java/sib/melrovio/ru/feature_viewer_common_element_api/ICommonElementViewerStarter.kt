/*
 * Contract to open the common element viewer for an item, with its parent and flags.
 */
package sib.melrovio.ru.feature_viewer_common_element_api

import android.content.Context

interface ICommonElementViewerStarter {

   fun startViewer(context: Context, parentItemGuid: String, itemGuid: String, itemIndex: Int, isMeeting: Boolean, isFromPush: Boolean, isCommon: Boolean)
}
