/*
 * Cuts a loaded bitmap to the shape of a drawable mask for Glide requests. transform checks the
 * target size and draws the mask into a pooled ARGB bitmap of the source's size. It then paints
 * the source over the mask with SRC_IN, so only pixels under the mask's alpha survive. equals,
 * hashCode and the disk cache key all depend on maskId, so Glide keeps each mask's results as
 * separate cache entries.
 */
package sib.melrovio.ru.common.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.util.Util
import java.security.MessageDigest

class GlideMaskTransformation(private val maskId: Int) : Transformation<Bitmap> {

    private val id = "MaskTransformation"

    // SRC_IN keeps the image only where the mask has been drawn
    private val paint = Paint().apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    }

    override fun transform(context: Context, resource: Resource<Bitmap>, outWidth: Int, outHeight: Int): Resource<Bitmap> {
        if (!Util.isValidDimensions(outWidth, outHeight)) {
            throw IllegalArgumentException("Cannot apply transformation on width: $outWidth or height: $outHeight")
        }
        val glide = Glide.get(context)
        val pool = glide.bitmapPool
        val toTransform = resource.get()
        val transformed = transformBitmap(context.applicationContext, pool, toTransform)
        // Wraps the new bitmap in a pool-backed resource so Glide can return it to the pool when
        // it is released.
        return if (toTransform == transformed) resource else BitmapResource.obtain(transformed, pool) as Resource<Bitmap>
    }

    private fun transformBitmap(context: Context, pool: BitmapPool, toTransform: Bitmap): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        // pool.get hands back a bitmap erased to transparent, so areas the mask misses stay empty.
        val bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888)
        bitmap.setHasAlpha(true)
        val mask = getMaskDrawable(context.applicationContext, maskId)
        val srcCanvas = Canvas(bitmap)
        mask.apply {
            // The mask is stretched to the full image size, so its own aspect ratio is not kept.
            setBounds(0, 0, width, height)
            draw(srcCanvas)
        }
        srcCanvas.drawBitmap(toTransform, 0f, 0f, paint)
        return bitmap
    }

    override fun toString(): String = "MaskTransformation(maskId=$maskId)"

    override fun equals(other: Any?): Boolean = other is GlideMaskTransformation && other.maskId == maskId

    override fun hashCode(): Int = id.hashCode() + maskId * 10

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The key text changes with maskId, so cached results for different masks do not collide
        // on disk.
        messageDigest.update("$id$maskId".toByteArray(Key.CHARSET))
    }

    private fun getMaskDrawable(context: Context, @DrawableRes maskId: Int): Drawable
            = context.getDrawable(maskId) ?: throw IllegalArgumentException("maskId is invalid")

}
