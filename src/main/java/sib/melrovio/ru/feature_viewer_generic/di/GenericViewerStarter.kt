/*
 * Opens GenericViewerActivity for one item, passing its guid, list index and push origin as intent
 * extras under fixed string keys that the activity reads back.
 */
package sib.melrovio.ru.feature_viewer_generic.di

import android.content.Context
import android.content.Intent
import sib.melrovio.ru.feature_viewer_generic.ui.activity.GenericViewerActivity
import sib.melrovio.ru.feature_viewer_generic_api.IViewerGenericStarter

object GenericViewerStarter: IViewerGenericStarter {

    override fun startViewer(
        context: Context,
        itemGuid: String,
        itemIndex: Int,
        isFromPush: Boolean
    ) {

        // FLAG_ACTIVITY_NEW_TASK is required when context is not an Activity, such as an
        // application or service context; without it startActivity throws.
        val intent = Intent(context, GenericViewerActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("ITEM_GUID", itemGuid)
        intent.putExtra("ITEM_INDEX", itemIndex)
        intent.putExtra("IS_FROM_PUSH_VIEWER", isFromPush)
        context.startActivity(intent)
    }
}
