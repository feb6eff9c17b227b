/*
 * Cart button view that shows its title either as one centered label or as three labels split from
 * a '+'-separated title. Callers push styling and text through setData, which stores them in
 * fields and then calls setState to choose label visibility, texts and the card tint. updateCost
 * later overwrites only the two right-hand labels, so it matters only in the justified layout. The
 * inactive tint is read from the XML attribute during construction and falls back to light grey.
 */
package sib.melrovio.ru.feature_viewer_project.ui.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import sib.melrovio.ru.common.enumerations.LayoutSettingTypes
import sib.melrovio.ru.common.tools.ItemUiSelector
import sib.melrovio.ru.feature_viewer_project.R
import sib.melrovio.ru.feature_viewer_project.databinding.CartButtonBinding

class CartButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * Inflating attaches the children to this view on first access; NONE assumes that access
     * happens only on the UI thread.
     */
    private val binding: CartButtonBinding by lazy(LazyThreadSafetyMode.NONE) {
        CartButtonBinding.inflate(LayoutInflater.from(context), this, true)
    }
    private var inactiveBackground: Int
    /**
     * Stays 0 (a transparent color int) until setData receives a background that parses, because
     * an unparseable one keeps the previous value.
     */
    private var activeBackground = 0
    private var textColor: Int = 0
    private var centerTitle = ""
    private var isResetStyleActive: Boolean = false
    private var titleStyle: String = ""

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CartButton)
        inactiveBackground = typedArray.getColor(
            R.styleable.CartButton_default_background_color,
            ContextCompat.getColor(context, R.color.colorLightGrey)
        )
        // The TypedArray must be recycled once the color has been read.
        typedArray.recycle()
    }

    private fun setLeftTvText(string: String) = binding.leftTv.apply {
        text = string
    }

    private fun setRightFirstTvText(string: String) = binding.rightFirstTv.apply {
        text = string
    }

    private fun setRightSecondTvText(string: String) = binding.rightSecondTv.apply {
        text = string
    }

    private fun setCenterTvText(string: String) = binding.centerTv.apply {
        text = string
    }

    private fun setBackgroundTint(tint: Int?) = binding.cartButtonViewLayout.apply {
        // A null tint falls back to the same light grey as the XML default.
        setCardBackgroundColor(tint ?: ContextCompat.getColor(this@CartButton.context, R.color.colorLightGrey))
    }

    private fun setButtonTextColor(color: Int) {
    }

    /**
     * For example, "Cart+2+300" becomes "Cart 2 300".
     */
    private fun parseButtonTitle(string: String) = string.replace('+', ' ')

    /**
     * For example, "Cart+2+300" becomes ["Cart", "2", "300"].
     */
    private fun splitButtonTitle(string: String) = string.split('+')

    private fun setState() {
        val titleList = splitButtonTitle(centerTitle)
        when {
            // The plain center style shows the title with its '+' signs left in.
            titleStyle == LayoutSettingTypes.BUTTON_TITLE_STYLE_CENTER.value -> {
                binding.apply {
                    leftTv.isVisible = false
                    rightFirstTv.isVisible = false
                    rightSecondTv.isVisible = false
                    centerTv.isVisible = true
                }
                setCenterTvText(centerTitle)
            }
            titleStyle == LayoutSettingTypes.BUTTON_TITLE_STYLE_MASKED_CENTER.value -> {
                binding.apply {
                    leftTv.isVisible = false
                    rightFirstTv.isVisible = false
                    rightSecondTv.isVisible = false
                    centerTv.isVisible = true
                }
                setCenterTvText(parseButtonTitle(centerTitle))
            }
            titleStyle == LayoutSettingTypes.BUTTON_TITLE_STYLE_MASKED_JUSTIFY.value -> {
                binding.apply {
                    leftTv.isVisible = true
                    rightFirstTv.isVisible = true
                    rightSecondTv.isVisible = true
                    centerTv.isVisible = false
                }
                // Labels are filled only for exactly three parts; "Cart+2+300" puts "Cart" left,
                // "2" in rightSecondTv and "300" in rightFirstTv. Any other count leaves the old
                // texts in place.
                if (titleList.size == 3) {
                    setLeftTvText(titleList[0])
                    setRightSecondTvText(titleList[1])
                    setRightFirstTvText(titleList[2])
                }
            }
            else -> {
                binding.apply {
                    leftTv.isVisible = false
                    rightFirstTv.isVisible = false
                    rightSecondTv.isVisible = false
                    centerTv.isVisible = true
                }
                setCenterTvText(parseButtonTitle(centerTitle))
            }
        }
        // The reset flag picks the tint from setData's background; otherwise the XML background is
        // used.
        when (isResetStyleActive) {
            true -> setBackgroundTint(activeBackground)
            false -> setBackgroundTint(inactiveBackground)
        }
        setButtonTextColor(textColor)
    }

    fun setData(
        background: String?,
        textColor: String?,
        title: String?,
        isResetStyleActive: Boolean,
        titleStyle: String?
    ) {
        // A null or unparseable background keeps the previous active tint, whereas the text color
        // falls back to black.
        activeBackground = ItemUiSelector.parseItemColor(background).let {
            it ?: activeBackground
        }
        this.textColor = ItemUiSelector.parseItemColor(textColor).let {
            it ?: ContextCompat.getColor(context, R.color.colorBlack)
        }
        // A null title falls back to the cart_title string resource.
        this.centerTitle = title?: resources.getString(R.string.cart_title)
        this.isResetStyleActive = isResetStyleActive
        // A null style keeps the previous one, so callers can omit it after the first call.
        this.titleStyle = titleStyle ?: this.titleStyle

        setState()
    }

    /**
     * Each null argument leaves its label unchanged, and label visibility is not touched.
     */
    fun updateCost(newCost: String?, newCount: String?) {
        newCost?.let {
            setRightFirstTvText(it)
        }
        newCount?.let {
            setRightSecondTvText(it)
        }
    }
}
