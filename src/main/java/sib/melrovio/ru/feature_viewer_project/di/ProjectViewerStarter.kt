/*
 * Launches the project viewer activity, passing the item identity and launch context as intent
 * extras under fixed string keys, which the receiving side has to look up by the same names.
 */
package sib.melrovio.ru.feature_viewer_project.di

import android.app.Activity
import android.content.Context
import android.content.Intent
import sib.melrovio.ru.feature_viewer_project.ui.ProjectViewerActivity
import sib.melrovio.ru.feature_viewer_project_api.IProjectViewerStarter

object ProjectViewerStarter : IProjectViewerStarter {
    override fun startViewer(context: Context, itemGuid: String, itemIndex: Int, isFromPush: Boolean) {
        // FLAG_ACTIVITY_NEW_TASK lets this start the activity from a non-activity context such as
        // the application context.
        context.startActivity(Intent(context, ProjectViewerActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .apply {
                    putExtra("ITEM_GUID", itemGuid)
                    putExtra("ITEM_INDEX", itemIndex)
                    putExtra("IS_FROM_PUSH_VIEWER", isFromPush)
                })
    }

    override fun startOthersProjectViewer(activity: Activity, itemGuid: String) {
        // Only the GUID and an OTHER_PROFILE marker are sent here; no index or push flag is set,
        // so the receiver falls back on its own defaults for those.
        activity.startActivity(Intent(activity, ProjectViewerActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .apply {
                    putExtra("ITEM_GUID", itemGuid)
                    putExtra("OTHER_PROFILE", true)
                })
    }
}
