/*
 * Inflates circle_loading_bar into itself and starts hidden, so it takes no layout space until a
 * caller makes it visible.
 */
package sib.melrovio.ru.feature_view_circle_loading

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone

class CircleLoadingBar(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.circle_loading_bar, this, true)
        isGone = true
    }

}
