/*
 * A ConstraintLayout that inflates its binding into itself and fills the binding's gradient image
 * with a top-to-bottom two-color GradientDrawable. The colors come from the start_color and
 * end_color attributes at construction, each defaulting to 0, which is fully transparent.
 */
package ru.melrovio.smp.feature_tenant.ui.custom_view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melrovio.smp.feature_tenant.R
import ru.melrovio.smp.feature_tenant.databinding.GradientImageViewBinding

class GradientImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {

    /**
     * Being lazy, this inflates on first access, which happens in init through setGradient, so the
     * children are attached during construction.
     */
    private val binding: GradientImageViewBinding by lazy(LazyThreadSafetyMode.NONE) {
        GradientImageViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    init {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.GradientImageView, 0, 0)
        val startColor = typedArray.getColor(R.styleable.GradientImageView_start_color, 0)
        val endColor = typedArray.getColor(R.styleable.GradientImageView_end_color, 0)
        typedArray.recycle()

        setGradient(startColor, endColor)
    }

    private fun setGradient(startColor: Int, endColor: Int) {
        val mDrawable = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(startColor, endColor)
        )
        binding.gradient.setImageDrawable(mDrawable)
    }

    /**
     * Replaces the gradient with one that fades from the given color to transparent.
     */
    fun setGradientFromLink(color: Int) {
        setGradient(color, 0)
    }
}
