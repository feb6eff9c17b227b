/*
 * Read-only view-count display: refreshData sets the eye icon and the count, leaving the counter
 * empty for zero, and no click listener is added.
 */
package sib.melrovio.ru.feature_view_socials.buttons

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import sib.melrovio.ru.R

class FeatureEye : BaseSocialButton {

    constructor(context: Context, attrs: AttributeSet) :
            super(context, attrs) {

    }

    override fun refreshData() {
        findViewById<ImageView>(R.id.featureImage).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_view_active_2_gray))
        findViewById<TextView>(R.id.featureCounter).text = if (feature.count == 0) "" else feature.count.toString()

        // This runs before clickable is switched off, so the view ends up not clickable whatever
        // this call sets.
        refreshClickabilityListener()

        // NOTICE: обратный вызов всех ID Event`ов у Элемента Списка
        isClickable = false
    }

}
