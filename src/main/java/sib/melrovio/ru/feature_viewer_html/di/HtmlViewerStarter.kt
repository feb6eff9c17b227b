/*
 * Opens HtmlViewerActivity for one item, passing the item guid, list index and push-origin flag as
 * intent extras.
 */
package sib.melrovio.ru.feature_viewer_html.di

import android.content.Context
import android.content.Intent
import sib.melrovio.ru.feature_viewer_html.ui.activity.HtmlViewerActivity
import sib.melrovio.ru.feature_viewer_html_api.IViewerHtmlStarter

object HtmlViewerStarter: IViewerHtmlStarter {


    override fun startViewer(
        context: Context,
        itemGuid: String,
        itemIndex: Int,
        isFromPush: Boolean
    ) {
        // FLAG_ACTIVITY_NEW_TASK allows startActivity to work when context is not an Activity,
        // such as an application context.
        val viewerIntent = Intent(context, HtmlViewerActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        viewerIntent.putExtra("ITEM_GUID", itemGuid)
        viewerIntent.putExtra("ITEM_INDEX", itemIndex)
        viewerIntent.putExtra("IS_FROM_PUSH_VIEWER", isFromPush)
        context.startActivity(viewerIntent)
    }
}
