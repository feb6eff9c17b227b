/*
 * Opens the image viewer activity in one of four modes, each chosen by the extras the launch
 * intent carries: a paged item list, a single file path, a list of file paths with a start
 * position, or a video link.
 */
package sib.melrovio.ru.feature_viewer_image.di

import android.content.Context
import android.content.Intent
import java.io.Serializable
import sib.melrovio.ru.feature_viewer_image.ui.activity.ImageViewerActivity
import sib.melrovio.ru.feature_viewer_image_api.IViewerImageStarter

object ImageViewerStarter : IViewerImageStarter {

    override fun startViewer(
        context: Context,
        limit: Int?,
        parentItemGuid: String,
        itemGuid: String,
        itemIndex: Int,
        isFromPush: Boolean,
        list: String?
    ) {
        // FLAG_ACTIVITY_NEW_TASK lets the launch work from a non-Activity context, such as the
        // application context.
        val intent = Intent(
            context,
            ImageViewerActivity::class.java
        ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("LIST_TYPE", list)
        // The cast routes the nullable Int to the Serializable putExtra overload, so a null limit
        // is stored as a null extra.
        intent.putExtra("PAGING_LIMIT", limit as Serializable?)
        intent.putExtra("PARENT_GUID", parentItemGuid)
        intent.putExtra("ITEM_GUID", itemGuid)
        intent.putExtra("ITEM_INDEX", itemIndex)
        intent.putExtra("IS_FROM_PUSH_VIEWER", isFromPush)
        context.startActivity(intent)
    }

    override fun startPhotoFileViewer(context: Context, path: String) {
        val intent = Intent(context, ImageViewerActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("DOCUMENT_URI_PATH", path)
        context.startActivity(intent)
    }

    override fun startPhotoFileViewer(
        context: Context, pathList: List<String>, position: Int
    ) {
        val intent = Intent(context, ImageViewerActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The list becomes an array to use the String-array extra overload, and ITEM_INDEX here
        // holds the start position within that list.
        intent.putExtra("DOCUMENT_URI_PATH_ARRAY", pathList.toTypedArray())
        intent.putExtra("ITEM_INDEX", position)
        context.startActivity(intent)
    }

    override fun startVideoViewer(context: Context, link: String) {
        val intent = Intent(context, ImageViewerActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("VIDEO_LINK_YOUTUBE", link)
        context.startActivity(intent)
    }
}
