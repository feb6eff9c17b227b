package sib.melrovio.ru.feature_viewer_image.ui

import androidx.viewpager.widget.ViewPager

import sib.melrovio.ru.feature_viewer_image.ui.custom.MultiTouchViewPager
import sib.melrovio.ru.mediator_models.item.Item

/**
 * Drives the photo pager: fills it with the items, reports the shown index, the zoom state of the
 * pages and taps on a photo.
 */
internal class MediaViewController(
    private val viewPagerView: MultiTouchViewPager,
    private val onIndexChanged: (Int) -> Unit,
    private val onZoomChanged: (Boolean) -> Unit,
    private val onToolbarTap: () -> Unit
) {
    init {
        viewPagerView.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                onIndexChanged(position)
            }
        })
    }

    fun bind(items: List<Item>) {
        viewPagerView.adapter = MediaPagerAdapter(items, viewPagerView.context, onZoomChanged, onToolbarTap)
    }

    fun setCurrentItemIndex(index: Int) {
        viewPagerView.setCurrentItem(index, false)
    }
}
