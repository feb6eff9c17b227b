/*
 * Reuses ImagePage instances through a first-in, first-out queue, so the pager does not build a
 * new PhotoView for every page. A released page has its media cleared before it is queued.
 * getImagePage makes a new page only when the queue is empty.
 */
package sib.melrovio.ru.feature_viewer_image.ui

import android.content.Context
import java.util.LinkedList
import java.util.Queue

internal class MediaPagePool(
    private val context: Context,
    private val onImageZoomListener: (Boolean) -> Unit,
    private val onImageClickListener: () -> Unit
) {
    private val imagePagePool: Queue<ImagePage> =
            LinkedList()

    fun getImagePage(): ImagePage =
        imagePagePool.poll() ?: ImagePage(
            context,
            onImageZoomListener,
            onImageClickListener)

    fun releaseMediaPage(mediaPage: MediaPage): Boolean =
        when (mediaPage) {
            is ImagePage -> {
                mediaPage.media = null
                imagePagePool.offer(mediaPage)
            }
        }

    fun clear() {
        imagePagePool.clear()
    }
}
