package sib.melrovio.ru.feature_viewer_project_api

import android.app.Activity
import android.content.Context

/**
 * Opens the product / project card, from a list item or as another user's project.
 */
interface IProjectViewerStarter {
    fun startViewer(context: Context, itemGuid: String, itemIndex: Int, isFromPush: Boolean)
    fun startOthersProjectViewer(activity: Activity, itemGuid: String)
}
