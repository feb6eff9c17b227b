/*
 * Launches the company viewer activity in a new task. The item identity and flags travel as intent
 * extras under string keys that the activity must read by the same names.
 */
package sib.melrovio.ru.feature_viewer_company.di

import android.app.Activity
import android.content.Context
import android.content.Intent
import sib.melrovio.ru.feature_viewer_company.ui.CompanyViewerActivity
import sib.melrovio.ru.feature_viewer_company_api.ICompanyViewerStarter

object CompanyViewerStarter : ICompanyViewerStarter {

    override fun startViewer(context: Context, itemGuid: String, itemIndex: Int, isFromPush: Boolean) {
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity context. The index and push
        // flag go along with the guid, so the viewer knows the item's position and whether a push
        // notification opened it.
        val intent =
            Intent(context, CompanyViewerActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .apply {
                    putExtra("ITEM_GUID", itemGuid)
                    putExtra("ITEM_INDEX", itemIndex)
                    putExtra("IS_FROM_PUSH_VIEWER", isFromPush)
                }
        context.startActivity(intent)
    }

    /**
     * For another party's profile no index or push flag is sent; only the guid and OTHER_PROFILE
     * set to true.
     */
    override fun startOthersCompanyViewer(activity: Activity, itemGuid: String) {
        val intent =
            Intent(activity, CompanyViewerActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .apply {
                    putExtra("ITEM_GUID", itemGuid)
                    putExtra("OTHER_PROFILE", true)
                }
        activity.startActivity(intent)
    }
}
