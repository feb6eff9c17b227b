/*
 * Launches the common element viewer activity. A singleton implements the starter contract and
 * packs every argument into the launching intent as a named extra.
 */
package sib.melrovio.ru.feature_viewer_common_element.di

import android.content.Context
import android.content.Intent
import sib.melrovio.ru.feature_viewer_common_element.ui.activity.CommonElementViewerActivity
import sib.melrovio.ru.feature_viewer_common_element_api.ICommonElementViewerStarter

object CommonElementViewerStarter: ICommonElementViewerStarter {
    override fun startViewer(
        context: Context,
        parentItemGuid: String,
        itemGuid: String,
        itemIndex: Int,
        isMeeting: Boolean,
        isFromPush: Boolean,
        isCommon: Boolean
    ) {
        val intent = Intent(context, CommonElementViewerActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
        // Extras are matched by these literal key strings, so the activity gets nothing for any
        // key it reads under a different spelling.
        intent.putExtra("ITEM_GUID", itemGuid)
        intent.putExtra("ITEM_INDEX", itemIndex)
        intent.putExtra("PARENT_GUID", parentItemGuid)
        intent.putExtra("IS_MEETING", isMeeting)
        intent.putExtra("IS_FROM_PUSH_VIEWER", isFromPush)
        intent.putExtra("IS_COMMON", isCommon)
        context.startActivity(intent)
    }
}
