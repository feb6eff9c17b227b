/*
 * Abstract base for social counter buttons. At construction it reads two styled attributes, a
 * layout resource and a clickability flag, and inflates the chosen layout into itself, so subclass
 * constructors can use the inflated views once their super call returns.
 */
package sib.melrovio.ru.feature_view_socials.buttons

import android.content.Context
import android.util.AttributeSet
import sib.melrovio.ru.R
import sib.melrovio.ru.common.tools.inflate
import sib.melrovio.ru.feature_view_socials.BaseSocialFeature

abstract class BaseSocialButton : BaseSocialFeature {

    final override var customClickable: Boolean = true

    private var customLayout: Int = 0

    constructor(context: Context, attrs: AttributeSet)
            : super(context, attrs)  {

        val ta = context.obtainStyledAttributes(attrs, R.styleable.BaseSocialButton)

        customLayout = ta.getResourceId(R.styleable.BaseSocialButton_customLayout, 0)
        customClickable = ta.getBoolean(R.styleable.BaseSocialButton_customClickable, true)

        ta.recycle()

        // A resource id of 0 means the attribute was not given, so the bottom-bar item layout is
        // used instead.
        if (customLayout == 0)
            inflate(R.layout.feature_item_bottombar, true)
        else
            inflate(customLayout, true)
    }
}
