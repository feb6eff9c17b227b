/*
 * Shows a list of image URLs as swipeable pages in a ViewPager, with an optional circle indicator,
 * and handles taps on each page. setImageList decides whether the view is visible, builds a new
 * ViewPagerAdapter from the list and hooks the indicator to the pager. The adapter inflates one
 * item per page, loads its URL through GlideTools and, when loading fails, draws a stub over a
 * background. Depending on openPhoto, a tap either opens the whole list in the photo viewer at the
 * tapped position or is passed on to the nearest clickable ancestor.
 */
package sib.melrovio.ru.feature_view_form_components.viewer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter

import sib.melrovio.ru.common.glide.GlideTools
import sib.melrovio.ru.common.providers.Navigator
import sib.melrovio.ru.common.tools.UITools
import sib.melrovio.ru.common.tools.setOnDebouncedClickListener
import sib.melrovio.ru.feature_view_form_components.R
import sib.melrovio.ru.feature_view_form_components.databinding.ViewPagerBinding
import sib.melrovio.ru.feature_view_form_components.databinding.ViewPagerItemBinding

class ImageCollectionView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet
) : ConstraintLayout(context, attributeSet) {

    /**
     * Inflated into this layout on first access, which is the first setImageList call, so the
     * pager and indicator are only added then.
     */
    private val binding: ViewPagerBinding by lazy(LazyThreadSafetyMode.NONE) {
        ViewPagerBinding.inflate(LayoutInflater.from(context), this, true)
    }
    /**
     * Read once at construction from the indicators attribute, defaulting to true when it is
     * unset; the TypedArray is recycled right after the read.
     */
    private val needIndicator =
        context.obtainStyledAttributes(attributeSet, R.styleable.ImageCollectionView)
            .let { it.getBoolean(R.styleable.ImageCollectionView_indicators, true).also { _ -> it.recycle() } }

    /**
     * Each call replaces the adapter, so all pages are rebuilt. The view hides itself only when
     * there are no images and no stub; for example, a null list with stubWhenEmpty set still shows
     * one page.
     */
    fun setImageList(imageList: MutableList<String>?, id: String?, stubWhenEmpty: Int? = null, openPhoto: Boolean = true, backgroundWhenEmpty: Int? = null) {
        val resultList = imageList ?: mutableListOf()
        if (stubWhenEmpty == null && resultList.isEmpty()) {
            visibility = GONE
        } else {
            visibility = VISIBLE
            // An empty list becomes a single blank entry so the pager has one page; a blank URL is
            // never opened in the photo viewer.
            binding.viewPager.adapter =
                ViewPagerAdapter(
                    if (resultList.isEmpty()) listOf("") else resultList,
                    stubWhenEmpty,
                    id,
                    openPhoto,
                    backgroundWhenEmpty
                )
            // The size is taken from resultList, not the padded list, so the placeholder page gets
            // no indicator; two or more images are needed.
            if (needIndicator && resultList.size > 1) {
                binding.circleIndicator.setViewPager(binding.viewPager)
                binding.circleIndicator.visibility = VISIBLE
            } else {
                binding.circleIndicator.visibility = GONE
            }
        }
    }

    /**
     * Holds one page per string, and position indexes straight into imageList both for loading and
     * for the photo viewer.
     */
    inner class ViewPagerAdapter(
        var imageList: List<String>,
        private val stubWhenEmpty: Int?,
        private val guid: String?,
        private val openPhoto: Boolean,
        private val backgroundWhenEmpty: Int?
    ) : PagerAdapter() {

        /**
         * The cast expects the object returned by instantiateItem, the inflated item root, to be
         * an ImageView; destroyItem relies on the same.
         */
        override fun isViewFromObject(view: View, key: Any): Boolean {
            return view == key as ImageView
        }

        override fun getCount(): Int {
            return imageList.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = ViewPagerItemBinding.inflate(LayoutInflater.from(container.context), container, false)
            val root: View = view.root
            root.setOnDebouncedClickListener {
                if (openPhoto) {
                    val url = imageList[position]
                    if (url.isNotBlank()) {
                        Navigator.navigator.showPhotoCollection(
                            imageList,
                            position
                        )
                    }
                } else {
                    // Forward the click to the nearest clickable ancestor
                    var parent = this@ImageCollectionView.parent.parent as View
                    // The walk starts at this view's grandparent and climbs until it finds a
                    // clickable view, so the tap acts as if it hit the enclosing item; each parent
                    // is cast to View, so a clickable ancestor has to exist.
                    while (!parent.isClickable) {
                        parent = parent.parent as View
                    }
                    parent.performClick()
                }
            }
            imageList[position].let {
                GlideTools.setImageWithGlide(
                    it,
                    view.imageFromCollection,
                    onFailed = {
                        view.imageFromCollection.apply {
                            scaleType = ImageView.ScaleType.CENTER_INSIDE
                            // Without a stub, the plain black colour resource is drawn centred
                            // inside the image.
                            setImageResource(stubWhenEmpty ?: android.R.color.black)
                            // An explicit backgroundWhenEmpty colour wins; otherwise the
                            // background resource comes from UITools, keyed by the guid that
                            // setImageList received as id.
                            if (backgroundWhenEmpty != null) {
                                setBackgroundColor(backgroundWhenEmpty)
                            } else {
                                setBackgroundResource(
                                    UITools.getAvatarBg(
                                        view.root.resources, UITools.getColorIndex(
                                            guid
                                        )
                                    )
                                )
                            }
                            // A failed image is not opened in the photo viewer
                            if (openPhoto)
                                view.root.setOnClickListener { }
                        }
                    }
                )
            }
            // The root is added to the container and returned as the page key, which
            // isViewFromObject and destroyItem then compare and remove.
            container.addView(view.root)
            return view.root
        }

        override fun destroyItem(container: ViewGroup, position: Int, key: Any) {
            container.removeView(key as ImageView)
        }
    }
}
