/*
 * Shows titled QR code bitmaps as pages in a ViewPager with an optional circle indicator.
 * setBitmapList sets visibility, builds a new adapter over the list of title and bitmap pairs and
 * attaches the indicator. The adapter inflates one item per pair and sets its title text and
 * image, or it hides the title and shows a stub drawable. Unlike the image viewer, it has no click
 * handling.
 */
package sib.melrovio.ru.feature_view_form_components.viewer

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter

import sib.melrovio.ru.feature_view_form_components.R
import sib.melrovio.ru.feature_view_form_components.databinding.ViewPagerQrcodeBinding
import sib.melrovio.ru.feature_view_form_components.databinding.ViewPagerQrcodeItemBinding

class QRCodeCollectionView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet
) : ConstraintLayout(context, attributeSet) {

    private val binding: ViewPagerQrcodeBinding by lazy(LazyThreadSafetyMode.NONE) {
        ViewPagerQrcodeBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Reads the indicators attribute from the ImageCollectionView styleable, defaulting to true,
     * so both views share one XML attribute.
     */
    private val needIndicator =
        context.obtainStyledAttributes(attributeSet, R.styleable.ImageCollectionView)
            .let { it.getBoolean(R.styleable.ImageCollectionView_indicators, true).also { _ -> it.recycle() } }

    /**
     * Replaces the adapter on each call. The view is hidden only when the list is null or empty
     * and no stub is given; with a stub and no bitmaps it stays visible, while getCount reports
     * zero pages.
     */
    fun setBitmapList(bitmapList: MutableList<Pair<String, Bitmap>>?, stubWhenEmpty: Int? = null) {
        val resultList = bitmapList ?: mutableListOf()
        if (stubWhenEmpty == null && resultList.isEmpty()) {
            visibility = GONE
        } else {
            visibility = VISIBLE
            binding.viewPager.adapter = ViewPagerAdapter(resultList, stubWhenEmpty)
            // The indicator needs the attribute to be on and at least two pairs.
            if (needIndicator &&
                resultList.size > 1
            ) {
                binding.circleIndicator.setViewPager(binding.viewPager)
                binding.circleIndicator.visibility = View.VISIBLE
            } else {
                binding.circleIndicator.visibility = View.GONE
            }
        }
    }

    inner class ViewPagerAdapter(
        private var bitmapList: MutableList<Pair<String, Bitmap>>?,
        private val stubWhenEmpty: Int?
    ) : PagerAdapter() {

        /**
         * The key is the item root from instantiateItem and must be a ConstraintLayout for the
         * cast here and in destroyItem.
         */
        override fun isViewFromObject(view: View, key: Any): Boolean {
            return view == key as ConstraintLayout
        }

        override fun getCount(): Int {
            // A null list counts as no pages.
            return bitmapList?.size ?: 0
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = ViewPagerQrcodeItemBinding.inflate(LayoutInflater.from(container.context), container, false)

            // The pair's first value becomes the title and its second the bitmap; otherwise the
            // title is hidden and stubWhenEmpty or the default error drawable is shown.
            if (bitmapList?.get(position) != null) {
                view.bitmapTitle.visibility = View.VISIBLE
                view.bitmapTitle.text = bitmapList!![position].first
                view.bitmapFromCollection.setImageBitmap(bitmapList!![position].second)
            } else {
                view.bitmapTitle.visibility = View.GONE
                view.bitmapFromCollection.setImageResource(stubWhenEmpty ?: R.drawable.stub_error_unknown)
            }

            // The root is added to the container before it is returned as the page key.
            container.addView(view.root)
            return view.root
        }

        override fun destroyItem(container: ViewGroup, position: Int, key: Any) {
            container.removeView(key as ConstraintLayout)
        }
    }
}
