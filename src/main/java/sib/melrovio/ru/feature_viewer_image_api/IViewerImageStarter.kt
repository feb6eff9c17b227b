package sib.melrovio.ru.feature_viewer_image_api

import android.content.Context

/**
 * Opens the photo and video viewer: a list's photos from an item, local image files, or a YouTube
 * video.
 */
interface IViewerImageStarter {
    fun startViewer(
        context: Context,
        limit: Int?,
        parentItemGuid: String,
        itemGuid: String,
        itemIndex: Int,
        isFromPush: Boolean,
        list: String?
    )

    fun startPhotoFileViewer(context: Context, path: String)

    fun startPhotoFileViewer(context: Context, pathList: List<String>, position: Int)

    fun startVideoViewer(context: Context, link: String)
}
