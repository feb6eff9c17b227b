/*
 * Wraps a PhotoView as one pager page that shows an item's image and passes zoom changes and
 * clicks to the owner's callbacks. Setting media loads the image link through GlideTools and falls
 * back to an error drawable. Setting it to null clears the view, so a pooled page keeps no old
 * image.
 */
package sib.melrovio.ru.feature_viewer_image.ui

import android.content.Context
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import sib.melrovio.ru.common.glide.GlideTools
import sib.melrovio.ru.feature_viewer_image.R
import sib.melrovio.ru.mediator_models.item.Item

internal class ImagePage(
    context: Context,
    private val onImageZoomListener: (isImageZoomed: Boolean) -> Unit,
    private val onImageClickListener: () -> Unit
) : MediaPage() {

    override val view = PhotoView(context).apply {
        minimumScale = 1f
        maximumScale = 2f
        // Scale stays between 1 and 2, and only values above 1.05 count as zoomed, so slight drift
        // near 1 does not flip the state.
        setOnScaleChangeListener { _, _, _ ->
            val isZoomed = scale > 1.05f
            onImageZoomListener(isZoomed)
        }
        setOnClickListener { onImageClickListener() }
    }

    override var media: Item? = null
        set(value) {
            field = value
            with(value) {
                if (this == null) {
                    Glide.with(view).clear(view)
                    return
                }
                if (this.links?.image != null) {
                    GlideTools.setImageWithGlide(this.links?.image, view, null, {
                        view.setImageResource(R.drawable.error_glide)
                    }, R.drawable.error_glide)
                } else {
                    Glide.with(view).load(R.drawable.error_glide).into(view)
                }
            }
        }

    fun resetScale() {
        // Snaps back without animation and reports the unzoomed state to the owner.
        view.setScale(1f, false)
        onImageZoomListener(false)
    }
}
