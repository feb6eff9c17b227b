/*
 * Sizes Markdown images to fill the canvas width and scales the height by the aspect ratio of the
 * image bounds; the declared ImageSize and the text size do not affect the result.
 */
package sib.melrovio.ru.common.markdownConfig.plugins

import android.content.Context
import android.graphics.Rect
import io.noties.markwon.image.ImageSize
import io.noties.markwon.image.ImageSizeResolverDef

/**
 * Класс управления размером изображения для его корректного отображения в контексте (макете)
 */
class ImageSizeResolverHelper(val context: Context) : ImageSizeResolverDef() {
    override fun resolveImageSize(
        imageSize: ImageSize?,
        imageBounds: Rect,
        canvasWidth: Int,
        textSize: Float
    ): Rect {
        return fitWidth(imageBounds, canvasWidth)
    }

    private fun fitWidth(
        imageBounds: Rect,
        canvasWidth: Int
    ): Rect {
        val imageWidth = imageBounds.width()
        val imageHeight = imageBounds.height()
        val imageRatio = imageWidth / imageHeight.toFloat()
        val newWidth = (canvasWidth + 0.5f).toInt()
        // Example: bounds of 200x100 on a 1080 canvas give a ratio of 2.0, a width of 1080 and a
        // height of (540 + 0.5).toInt() = 540; adding 0.5 rounds to the nearest pixel instead of
        // truncating.
        val newHeight = (newWidth / imageRatio + 0.5f).toInt()
        return Rect(0, 0, newWidth, newHeight)
    }
}
