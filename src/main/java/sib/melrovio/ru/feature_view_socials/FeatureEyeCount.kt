/*
 * Shows a feature's counter, inflating the big or regular layout according to the isBigLayout XML
 * attribute (default false); refreshData makes the view visible, writes the count, or "0" when it
 * is null, and then reapplies clickability.
 */
package sib.melrovio.ru.feature_view_socials

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import sib.melrovio.ru.R
import sib.melrovio.ru.common.tools.inflate

class FeatureEyeCount(context: Context, attrs: AttributeSet) : BaseSocialFeature(context, attrs) {
    /**
     * Stays false until setClickability(true), so by default the view is not clickable.
     */
    override var customClickable: Boolean = false

    init {
        val isBig: Boolean
        with(context.obtainStyledAttributes(attrs, R.styleable.FeatureEyeCount, 0, 0)) {
            isBig = getBoolean(R.styleable.FeatureEyeCount_isBigLayout, false)
            recycle()
        }


        if (isBig) inflate(R.layout.feature_eye_counter_big, true)
        else inflate(R.layout.feature_eye_counter, true)



        setOnClickListener {
        }
    }

    override fun refreshData() {
        visibility = View.VISIBLE
        findViewById<TextView>(R.id.featureCounter).text =
            feature.count?.toString() ?: "0"
        refreshClickabilityListener()
    }
}
