/*
 * Opens the comments list screen for one item and hands it the item guid through the intent.
 */
package sib.melrovio.ru.feature_viewer_comments.di

import android.content.Context
import android.content.Intent
import sib.melrovio.ru.feature_viewer_comments.ui.activity.CommentsListViewerActivity
import sib.melrovio.ru.feature_viewer_comments_api.IViewerCommentsStarter

object CommentsViewerStarter : IViewerCommentsStarter {

    override fun startViewer(context: Context, itemGuid: String) {
        val intent = Intent(context, CommentsListViewerActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // This key must match the "ITEM_GUID" read by the presenters' parseIntent; the NEW_TASK
        // flag above lets a non-Activity context start the screen.
        intent.putExtra("ITEM_GUID", itemGuid)
        context.startActivity(intent)
    }
}
