/*
 * Opens PollViewerActivity for a poll item, passing the item's guid, its index and a flag for
 * whether it came from a push as intent extras.
 */
package sib.melrovio.ru.feature_viewer_poll.di

import android.content.Context
import android.content.Intent
import sib.melrovio.ru.feature_viewer_poll.ui.activity.PollViewerActivity
import sib.melrovio.ru.feature_viewer_poll_api.IViewerPollStarter

object PollViewerStarter : IViewerPollStarter {
    override fun startViewer(
        context: Context,
        itemGuid: String,
        itemIndex: Int,
        isFromPush: Boolean
    ) {
        // The extra keys are plain string literals here, so the activity must read exactly these
        // names.
        Intent(context, PollViewerActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
        }.putExtra("ITEM_GUID", itemGuid)
            .putExtra("ITEM_INDEX", itemIndex)
            .putExtra("IS_FROM_PUSH_VIEWER", isFromPush)
            .also {
                context.startActivity(it)
            }
    }
}
