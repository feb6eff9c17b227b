/*
 * Wraps Glide image loading for three cases: icons on menu items, images in an ImageView with
 * optional mask, crop, placeholder and cross-fade, and warming the disk cache for avatar URLs.
 * Touching the object first registers glideModule with Koin. Its dependency holder is resolved
 * lazily, and only preloadAvatar uses it, to get a context. The two display methods attach a
 * RequestListener that shows an error drawable or calls a failure callback. The cross-fade factory
 * is built once and shared by every ImageView request that asks for a fade.
 */
package sib.melrovio.ru.common.glide

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.MenuItem
import android.view.View
import android.webkit.URLUtil
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.RequestOptions.bitmapTransform
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.bumptech.glide.signature.ObjectKey
import kotlin.LazyThreadSafetyMode
import org.koin.core.KoinComponent
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named
import sib.melrovio.ru.common.tools.Logger

object GlideTools: KoinComponent {

    /**
     * Runs on first access to the object, so the Koin module is in place before di is ever
     * resolved.
     */
    init {
        loadKoinModules(glideModule)
    }

    /**
     * No locking is done, and the holder is looked up by the "GlideModule" qualifier on first use.
     */
    private val di: GlideDependencies by lazy(mode = LazyThreadSafetyMode.NONE) {
        getKoin().get<GlideDependencies>(named("GlideModule"))
    }

    private val drawableTransitionFactory = DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()

    /**
     * A null link sets the error icon at once and starts no Glide request.
     */
    fun setMenuItemIconWithGlide(context: Context, imageLink: Any?, @DrawableRes errorImage: Int, menuItem: MenuItem?) {
        var requestBuilder: RequestBuilder<Drawable>? = null;

        if (imageLink == null) {
            menuItem?.setIcon(errorImage)
        } else {
            // A MenuItem is not a Glide target, so the request is submitted without a view and the
            // icon is set from inside the listener callbacks.
            requestBuilder = Glide.with(context)
                .load(imageLink)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(object: RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        if (menuItem != null) {
                            menuItem.setIcon(errorImage)
                        }
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        if (resource != null) {
                            if (menuItem != null) {
                                menuItem.setIcon(resource)
                            }
                        } else {
                            if (menuItem != null) {
                                menuItem.setIcon(errorImage)
                            }
                        }
                        return false
                    }
                })
                .dontAnimate()
            // The returned future is ignored, and the listener alone applies the result.
            requestBuilder.submit()
        }
    }

    fun setImageWithGlide(
        imageLink: Any?,
        imageView: ImageView,
        @DrawableRes maskImage:Int? = null,
        onFailed: () -> Unit = {},
        @DrawableRes errorImage: Int? = null,
        @DrawableRes fallbackImage: Int? = null,
        @DrawableRes placeholderImage: Int? = null,
        isRoundCrop: Boolean = false,
        isCenterCrop: Boolean = true,
        cachingSignature: Any? = null,
        withCrossFade: Boolean = true,
        requestOptions: RequestOptions? = null
    ) {
        imageView.visibility = View.VISIBLE

        // With neither a link nor an error resource there is nothing to load, so the failure
        // callback runs and the view stays visible but unchanged.
        if (imageLink == null && errorImage == null) {
            onFailed()
        } else {
            // Cancels any earlier request on this view, so a late result from a recycled view
            // cannot overwrite the new image.
            Glide.with(imageView).clear(imageView)

            // A null link loads the error resource id as the model: a null link with errorImage
            // set loads that drawable instead of failing.
            val requestBuilder = Glide.with(imageView)
                .load(imageLink?:errorImage)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        if (errorImage != null) {
                            imageView.setImageResource(errorImage)
                        } else {
                            onFailed()

                            e?.logRootCauses("===SibLog===")
                            Logger.log("glide exception $e")
                        }

                        // Returning true marks the failure as handled, so Glide does not put its
                        // own error drawable on the view.
                        return true
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }
                })

            if (requestOptions != null) {
                requestBuilder.apply(requestOptions)
            }

            if (cachingSignature != null) {
                // The signature becomes part of the cache key, so a new value forces a fresh load
                // of the same link.
                requestBuilder.signature(ObjectKey(cachingSignature))
            }

            fallbackImage?.let { requestBuilder.fallback(fallbackImage) }
            placeholderImage?.let { requestBuilder.placeholder(placeholderImage) }

            // Only one shape is applied, with the mask first, then the round crop, then the center
            // crop: maskImage set together with isRoundCrop gives the masked result only.
            if (maskImage != null) {
                // The bitmap is center-cropped first, so the mask is applied to an image already
                // cut to the view's bounds.
                requestBuilder.apply(bitmapTransform(
                    MultiTransformation(CenterCrop(), GlideMaskTransformation(maskImage))))
            } else if (isRoundCrop) {
                requestBuilder.apply(RequestOptions.circleCropTransform())
            } else if (isCenterCrop) {
                requestBuilder.centerCrop()
            }

            if (withCrossFade) {
                requestBuilder.transition(DrawableTransitionOptions.withCrossFade(drawableTransitionFactory))
            }
            requestBuilder.into(imageView)
        }
    }

    fun preloadAvatar(imageLink: String?) {
        // Returns early for a blank or malformed URL, so no request is started.
        if (imageLink.isNullOrBlank() or !URLUtil.isValidUrl(imageLink)) {
            return
        }

        // Uses the context from di, so the preload is not tied to any view, and preload() only
        // fills the cache without displaying anything.
        Glide.with(di.context).load(GlideUrl(imageLink!!))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .preload()
    }

}
