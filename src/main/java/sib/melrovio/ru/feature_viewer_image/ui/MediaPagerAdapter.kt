/*
 * ViewPager adapter with one page per item, which takes pages from MediaPagePool when they are
 * created and returns them when they are destroyed. Live pages are kept by position in a
 * SparseArray, so when the primary page changes, every other image page has its zoom reset.
 */
package sib.melrovio.ru.feature_viewer_image.ui

import android.content.Context
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.core.util.valueIterator
import androidx.viewpager.widget.PagerAdapter
import sib.melrovio.ru.mediator_models.item.Item

class MediaPagerAdapter(
    private val listOfImages: List<Item>,
    context: Context,
    onImageZoomListener: (Boolean) -> Unit,
    onImageClickListener: () -> Unit
) : PagerAdapter() {

    private val mediaPagePool =
        MediaPagePool(
            context,
            onImageZoomListener,
            onImageClickListener)
    private val mediaPagesInUse = SparseArray<MediaPage>()
    /**
     * -1 stands for no primary page yet, so the first real position always triggers a reset.
     */
    private var lastPrimaryItem = -1

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = listOfImages[position]
        val mediaPage = mediaPagePool.getImagePage()
        mediaPage.media = item
        container.addView(mediaPage.view)
        mediaPagesInUse.put(position, mediaPage)
        return mediaPage
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        val mediaPage = `object` as MediaPage
        container.removeView(mediaPage.view)
        mediaPagesInUse.remove(position)
        // The page goes back only after its view is detached, because the pool clears its media
        // and may give it to another position.
        mediaPagePool.releaseMediaPage(mediaPage)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean = (`object` as MediaPage).view == view

    override fun getCount(): Int = listOfImages.size

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        // Resets run only when the primary position changes; repeat calls for the same position do
        // nothing.
        if (position != lastPrimaryItem) {
            lastPrimaryItem = position
            mediaPagesInUse.valueIterator().forEach {
                if (it is ImagePage && it != `object`) {
                    it.resetScale()
                }
            }
        }
    }
}
