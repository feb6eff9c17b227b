/*
 * A Material RangeSlider that keeps its value tooltips on screen. Every draw pass of the view tree
 * invalidates the slider, and each onDraw then re-invokes BaseSlider's private label-adding method
 * by reflection. All three constructors go through init, so the listener is registered however the
 * view is created.
 */
package sib.melrovio.ru.feature_list_menu.ui.fragment.filter

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

import com.google.android.material.slider.RangeSlider

import java.lang.reflect.Method

class FilterRangeSlider : RangeSlider {
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private fun init() {
        // Any draw in the window's view tree marks this slider dirty again, so onDraw, and the
        // label call with it, keeps running.
        viewTreeObserver.addOnDrawListener { invalidate() }
    }

    protected override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        FilterRangeSlider.Companion.setSliderTooltipAlwaysVisible(this)
    }

    companion object {
        // Calls the private BaseSlider.ensureLabelsAdded via reflection so the value labels stay shown
        fun setSliderTooltipAlwaysVisible(slider: RangeSlider?) {
            try {
                // getDeclaredMethod only sees methods declared on that exact class, so the lookup
                // runs on RangeSlider's direct superclass.
                val baseSliderCls: Class<*> = RangeSlider::class.java.getSuperclass() as Class<*>
                val ensureLabelsAddedMethod: Method =
                    baseSliderCls.getDeclaredMethod("ensureLabelsAdded")
                ensureLabelsAddedMethod.isAccessible = true
                ensureLabelsAddedMethod.invoke(slider)
            } catch (e: Exception) {
                // A missing method or a failed invoke is only logged, so the slider still draws,
                // just without forced labels.
                e.printStackTrace()
            }
        }

    }
}
