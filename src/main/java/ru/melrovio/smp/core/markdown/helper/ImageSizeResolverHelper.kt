/*
 * Computes the on-screen bounds of markdown images by stretching every image to the full canvas
 * width and scaling its height by the image's own aspect ratio. The requested image size and the
 * text size passed by the renderer are ignored.
 */
package ru.melrovio.smp.core.markdown.helper

import android.content.Context
import android.graphics.Rect

import io.noties.markwon.image.ImageSize
import io.noties.markwon.image.ImageSizeResolverDef

class ImageSizeResolverHelper(val context: Context) : ImageSizeResolverDef() {
    override fun resolveImageSize(imageSize: ImageSize?, imageBounds: Rect, canvasWidth: Int, textSize: Float): Rect {
        return fitWidth(imageBounds, canvasWidth)
    }

    // Scales the image to the canvas width, keeping its aspect ratio
    private fun fitWidth(imageBounds: Rect, canvasWidth: Int): Rect {
        val w: Int = imageBounds.width()
        val h: Int = imageBounds.height()
        // Aspect ratio as width over height, so a 400x200 image gives r = 2.0; on a 1080 px canvas
        // that yields 1080 x 540.
        val r = w.toFloat() / h

        val resultWidth = (canvasWidth + 0.5f).toInt()
        val resultHeight = (resultWidth / r + 0.5f).toInt()

        // Bounds start at the origin, so only the width and height of the result carry
        // information.
        return Rect(0, 0, resultWidth, resultHeight)
    }
}
