/*
 * A round story tile that fills its views from string data (a background image or tint gradient, a
 * title, an icon and a viewed ring) and reports taps that start inside its inscribed circle
 * through onTapUpMethod. onTouchEvent records in touchState whether a press is still pending, and
 * fires the callback on release. When tapAnimated is set, a press also shrinks the nested views to
 * 90% and then restores them. The two animators coordinate through the downAnim and upAnim fields.
 * The restore never starts while the shrink runs, and the shrink's end listener starts the restore
 * if the finger is already up.
 */
package ru.melrovio.feature_story.ui.item.customview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import kotlin.LazyThreadSafetyMode
import kotlin.math.pow
import kotlin.math.sqrt

import ru.melrovio.feature_story.R
import ru.melrovio.feature_story.databinding.ViewItemStoryBinding
import ru.melrovio.smp.core.util.extension.dpToPx
import ru.melrovio.smp.core.util.extension.setImageWithGlide

import sib.melrovio.ru.common.tools.ItemUiSelector

class StoryItemView : ConstraintLayout {
    //Input Variables

    private var isTapAnimated = false

    /**
     * Called on ACTION_UP only when the press began inside the circle; the callback fires at once
     * and does not wait for the restore animation.
     */
    var onTapUpMethod: (() -> Unit)? = null

    //Touch Variables

    private var touchState = DEFAULT
    /**
     * Non-null while the shrink runs; startUpAnimation treats this as a guard and returns early.
     */
    private var downAnim: ValueAnimator? = null
    private var upAnim: ValueAnimator? = null

    //Paint Variables
    private val binding: ViewItemStoryBinding by lazy(LazyThreadSafetyMode.NONE) {
        // attachToRoot is true, so inflation adds the layout as a child of this view; the init
        // block touches binding first, so inflation happens during construction.
        ViewItemStoryBinding.inflate(LayoutInflater.from(context), this, true)
    }
    var paint: Paint? = null

    init {
        val cs = ConstraintSet()
        cs.clone(this);
        match(cs, binding.root, this)
        paint = Paint()
        paint?.isAntiAlias = true
        paint?.isDither = true
        paint?.style = Paint.Style.FILL
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    /**
     * Default style attribute and resource are both 0; the use helper recycles the TypedArray even
     * if reading throws.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.AnimatedTapStoryItem, 0, 0)
                .use { a ->
                    isTapAnimated =
                        a.getBoolean(R.styleable.AnimatedTapStoryItem_tapAnimated, false)
                }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isTapAnimated) {
            when {
                event.action == MotionEvent.ACTION_DOWN -> {
                    if (isInRect(event.x, event.y)) {
                        touchState = DEFAULT
                        startDownAnimation()
                    } else {
                        touchState = UP
                    }
                    // Returns true even for a press outside the circle so the later ACTION_UP
                    // still arrives. touchState is set to UP then, so that release fires nothing.
                    return true
                }

                // Cancelling the shrink runs its end listener, which clears downAnim. Clearing it
                // here too lets the guard in startUpAnimation pass, so the restore starts from 0.9
                // whatever size the shrink had reached.
                event.action == MotionEvent.ACTION_CANCEL -> {
                    downAnim?.cancel()
                    downAnim = null
                    startUpAnimation()
                    return true
                }

                // If the shrink is still running, startUpAnimation returns on its guard. The
                // shrink's end listener then sees UP and starts the restore, so the shrink always
                // finishes first.
                event.action == MotionEvent.ACTION_UP -> {
                    if (touchState == DEFAULT) {
                        touchState = UP
                        startUpAnimation()
                        onTapUpMethod?.invoke()
                        return true
                    }
                }
            }
        } else {
            // Keeps the same touchState rules without animators; here a cancel puts the state back
            // to DEFAULT.
            when {
                event.action == MotionEvent.ACTION_DOWN -> {
                    touchState = if (isInRect(event.x, event.y)) DEFAULT else UP
                    return true
                }

                event.action == MotionEvent.ACTION_CANCEL -> {
                    touchState = DEFAULT
                    return true
                }

                event.action == MotionEvent.ACTION_UP -> {
                    if (touchState == DEFAULT) {
                        touchState = UP
                        onTapUpMethod?.invoke()
                        return true
                    }
                }
            }
        }
        // Reached for other actions, and for an ACTION_UP whose state was already UP; a handled
        // inner tap returned above and skips performClick.
        if (event.action == MotionEvent.ACTION_UP) performClick()
        return super.onTouchEvent(event)
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }


    private fun startDownAnimation() {
        if (downAnim != null) {
            return
        }
        // Scales from 1 to 0.9 over ANIM_DURATION milliseconds, slowing toward the end.
        val valueAnimator = ValueAnimator.ofFloat(1f, 0.9f)
        valueAnimator.duration = ANIM_DURATION.toLong()
        valueAnimator.interpolator = DecelerateInterpolator()
        valueAnimator.addUpdateListener { that -> onAnimateSizeChange(that) }
        valueAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                downAnim = null
                if (touchState == UP) startUpAnimation()
            }
        })

        downAnim = valueAnimator
        valueAnimator.start()
    }

    private fun startUpAnimation() {
        // Blocks a second restore, and any restore while the shrink runs; the shrink's end
        // listener retries later.
        if (upAnim != null || downAnim != null) return

        val valueAnimator = ValueAnimator.ofFloat(0.9f, 1f).apply {
            duration = ANIM_DURATION.toLong()
            interpolator = DecelerateInterpolator()
            addUpdateListener { that -> onAnimateSizeChange(that) }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    upAnim = null
                }
            })
        }

        upAnim = valueAnimator
        valueAnimator.start()
    }

    /**
     * Each frame multiplies three dimension resources by the current scale and reassigns the
     * layout params, which requests a new layout. toInt truncates, so a 100 px dimension at scale
     * 0.955 becomes 95 px.
     */
    private fun onAnimateSizeChange(valueAnimator: ValueAnimator): ViewGroup.LayoutParams {
        val scaleValue = valueAnimator.animatedValue as Float
        val newBorderSize = resources.getDimension(R.dimen.size_23x) * scaleValue
        val newContainerSize = resources.getDimension(R.dimen.size_22x) * scaleValue
        val newIconSize = resources.getDimension(R.dimen.size_6x) * scaleValue

        binding.flItemStory.layoutParams = binding.flItemStory.layoutParams.apply {
            height = newBorderSize.toInt()
            width = newBorderSize.toInt()
        }
        binding.containerStoryItem.layoutParams =
            binding.containerStoryItem.layoutParams.apply {
                height = newContainerSize.toInt()
                width = newContainerSize.toInt()
            }
        binding.ivIcon.layoutParams = binding.ivIcon.layoutParams.apply {
            height = newIconSize.toInt()
            width = newIconSize.toInt()
        }
        return binding.ivIcon.layoutParams
    }


    /**
     * Compares the touch's distance from the center with half the width, which is integer
     * division. With width and height 200, the point (30,30) lies about 99 from the center and is
     * inside, while (20,20) lies about 113 away and is outside.
     */
    private fun isInRect(x: Float, y: Float): Boolean {
        val d = sqrt((width / 2f - x).toDouble().pow(2) + (height / 2f - y).toDouble().pow(2))
        return d <= width / 2
    }

    /**
     * Adds connections from all four edges of view to the same edges of parent into cs.
     */
    private fun match(cs: ConstraintSet, view: View, parent: View) {
        cs.connect(view.id, ConstraintSet.TOP, parent.id, ConstraintSet.TOP)
        cs.connect(view.id, ConstraintSet.START, parent.id, ConstraintSet.START)
        cs.connect(view.id, ConstraintSet.END, parent.id, ConstraintSet.END)
        cs.connect(view.id, ConstraintSet.BOTTOM, parent.id, ConstraintSet.BOTTOM)
    }

    /**
     * Returns the block's result and recycles the TypedArray in finally, so it is freed on
     * exceptions too.
     */
    private inline fun <R> TypedArray.use(block: (TypedArray) -> R): R {
        try {
            return block(this)
        } finally {
            this.recycle()
        }
    }

    companion object {
        private const val DEFAULT = 0
        private const val UP = 1
        /**
         * Duration in milliseconds, shared by both animators.
         */
        private const val ANIM_DURATION = 150
    }

    fun showBackground(
        backgroundUrl: String?,
        backgroundTint: String?
    ) {
        // A non-empty URL wins over the tint. If both are null or empty, the background and
        // underlay keep their current state.
        when {
            !backgroundUrl.isNullOrEmpty() -> {
                binding.ivBackground.setImageWithGlide(backgroundUrl, R.drawable.background_story)
                binding.ivImageUnderlay.isVisible = true
            }
            !backgroundTint.isNullOrEmpty() -> {
                binding.ivImageUnderlay.isVisible = false

                val intColor = ItemUiSelector.parseItemColor(backgroundTint) ?: Color.TRANSPARENT
                // Same RGB at alpha 127, roughly half opacity; if parsing returns null, both ends
                // are transparent and the gradient is invisible.
                val lightColor = Color.argb(127, Color.red(intColor), Color.green(intColor), Color.blue(intColor))

                val gd = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(lightColor, intColor)
                )
                // Corners are rounded by 8 dp, converted to pixels.
                gd.cornerRadius = 8f.dpToPx()
                binding.ivBackground.setImageDrawable(gd)
            }
        }
    }

    fun showTitle(title: String) {
        binding.tvTitle.text = title.trim()
    }

    fun showIcon(iconResource: String?) {
        // Passes no placeholder, plus a lambda that clears the icon drawable.
        binding.ivIcon.setImageWithGlide(iconResource, null, {
            binding.ivIcon.setImageDrawable(null)
        })
    }

    /**
     * An unviewed story gets the status ring drawable behind flItemStory; a viewed one has no
     * background.
     */
    fun showStatus(viewed: Boolean) {
        binding.flItemStory.background =
            if (viewed) null
            else ContextCompat.getDrawable(context, R.drawable.background_story_status)
    }

    /**
     * Transition name and tag get the same position-based string, so a view can be matched by name
     * or found with findViewWithTag.
     */
    fun setTransitionInfo(position:Int){
        requireIVBackground().transitionName = "SMOOTH_TRANSITION"+position
        requireIVBackground().tag = "SMOOTH_TRANSITION"+position
    }
    fun requireIVBackground(): ImageView {
        return binding.ivBackground
    }
    fun requireIVUnderlay(): ImageView {
        return binding.ivImageUnderlay
    }
}
