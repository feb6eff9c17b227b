/*
 * Loads an image model into an ImageView through Glide, building one request from optional
 * arguments: caching signature, placeholder and fallback resources, a transformation and a
 * cross-fade. A failed load either shows the error resource or calls onError, and a null link is
 * replaced by the error resource as the model. Requests use the application context from Core, so
 * Glide binds them to the application's lifecycle, not to the view's host.
 */
package ru.melrovio.smp.core.util.extension

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.bumptech.glide.signature.ObjectKey

import ru.melrovio.smp.core.Core
import sib.melrovio.ru.common.glide.GlideMaskTransformation

import timber.log.Timber

/**
 * With cross-fade enabled, the previous drawable fades out while the new one fades in. This single
 * instance serves every call.
 */
private val drawableTransitionFactory = DrawableCrossFadeFactory.Builder()
    .setCrossFadeEnabled(true)
    .build()

fun ImageView.setImageWithGlide(
    imageLink: Any?,
    maskImage: Int? = null,
    onError: () -> Unit = {},
    errorImage: Int? = null,
    fallbackImage: Int? = null,
    placeholderImage: Int? = null,
    isRoundCrop: Boolean = false,
    isCenterCrop: Boolean = true,
    cachingSignature: Any? = null,
    withCrossFade: Boolean = true
) {

    // The view is shown before any check, so it stays visible even on the early return where only
    // onError runs.
    visibility = View.VISIBLE

    // With neither a link nor an error resource there is nothing to load, so only onError runs.
    if (imageLink == null && errorImage == null) {
        onError()
        return
    }

    // With a null link the error resource itself becomes the model. If that load also fails, the
    // listener sets the same resource directly.
    val requestBuilder = Glide.with(Core.application.applicationContext)
        .load(imageLink ?: errorImage)
        .listener(object : RequestListener<Drawable> {

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {
                // Returning true stops Glide's own failure handling, so the error resource is set
                // here and onError runs only without one.
                if (errorImage != null) {
                    this@setImageWithGlide.setImageResource(errorImage)
                } else {
                    onError()
                    Timber.e("glide exception $e")
                }
                return true
            }

            // Returning false lets Glide put the drawable into the view and run the transition
            // itself.
            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ) = false
        }).diskCacheStrategy(DiskCacheStrategy.ALL)

    // The signature becomes part of the cache key, so a new value forces a fresh load despite
    // DiskCacheStrategy.ALL.
    cachingSignature?.let { requestBuilder.signature(ObjectKey(it)) }
    fallbackImage?.let(requestBuilder::fallback)
    placeholderImage?.let(requestBuilder::placeholder)

    // A mask takes precedence over round and center cropping
    maskImage?.let {
        // MultiTransformation applies its steps in order, so the mask is drawn over a bitmap
        // already center-cropped to the view.
        requestBuilder.apply(
            RequestOptions.bitmapTransform(
                MultiTransformation(
                    CenterCrop(),
                    GlideMaskTransformation(maskImage)
                )
            )
        )
    } ?: when {
        // Round crop wins when both flags are set. With neither flag set, no transformation is
        // added.
        isRoundCrop -> {
            requestBuilder.apply(RequestOptions.circleCropTransform())
        }

        isCenterCrop -> {
            requestBuilder.centerCrop()
        }

        else -> requestBuilder
    }

    if (withCrossFade) {
        requestBuilder.transition(DrawableTransitionOptions.withCrossFade(drawableTransitionFactory))
    }
    // into starts the request, so every option above has to be set on requestBuilder before this
    // call.
    requestBuilder.into(this@setImageWithGlide)
}
