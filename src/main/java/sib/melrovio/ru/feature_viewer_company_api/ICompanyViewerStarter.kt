/*
 * Two entry points for opening a viewer for an item GUID: startViewer takes a Context,
 * startOthersCompanyViewer takes an Activity.
 */
package sib.melrovio.ru.feature_viewer_company_api

import android.app.Activity
import android.content.Context

interface ICompanyViewerStarter {
    fun startViewer(context: Context, itemGuid : String, itemIndex: Int, isFromPush: Boolean)
    fun startOthersCompanyViewer(activity: Activity, itemGuid: String)
}
