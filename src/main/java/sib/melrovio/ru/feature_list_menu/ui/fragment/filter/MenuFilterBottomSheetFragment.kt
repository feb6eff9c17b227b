/*
 * A bottom sheet for choosing menu filters: a price range, a calorie range and a free-text
 * compound search. The constructor takes the full bounds (initialFilterInfo), the filter already
 * in force (assignedFilterInfo) and a callback. Setup seeds the sliders and text field from the
 * assigned filter, falling back to the bounds. It then attaches listeners that route every user
 * edit through checkActivityButtons, which enables or disables Apply and Reset. Apply builds a new
 * FilterInfo from the current widget values, hands it to the callback and dismisses the sheet.
 */
package sib.melrovio.ru.feature_list_menu.ui.fragment.filter

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.slider.LabelFormatter
import sib.melrovio.ru.feature_list_menu.R
import sib.melrovio.ru.feature_list_menu.databinding.LayoutMenuFilterBottomSheetBinding

/**
 * initialFilterInfo supplies slider bounds and reset targets, assignedFilterInfo supplies starting
 * values, and onApplyClick receives the result; all three live only in this instance, not in saved
 * state.
 */
internal class MenuFilterBottomSheetFragment(
    private val initialFilterInfo: FilterInfo = FilterInfo(),
    private val assignedFilterInfo: FilterInfo? = null,
    private val onApplyClick: ((FilterInfo) -> Unit)? = null
) : BottomSheetDialogFragment() {

    private val binding by viewBinding(LayoutMenuFilterBottomSheetBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The custom dialog style must be set in onCreate, before the dialog is built, for it to
        // take effect.
        setStyle(STYLE_NORMAL, R.style.AppFilterBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.layout_menu_filter_bottom_sheet, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        BottomSheetDialog(requireContext())
        // Recreated by the system (rotation, process restore), the sheet has lost its filters and callback
        if (savedInstanceState != null) return dismiss()
        // Reached only on a fresh creation, when the constructor arguments are still valid.
        initUI()
    }

    private fun initUI() {
        with(binding) {
            closeButton.setOnClickListener { dismiss() }
            applyButton.setOnClickListener {
                // With a null callback, Apply only closes the sheet.
                onApplyClick?.invoke(getFilteredData())
                dismiss()
            }

            resetButton.setOnClickListener { onResetClick() }

            setRangeSliders()
            setCompound()
            // Setup leaves nothing to apply, so Apply starts disabled; Reset starts enabled only
            // if an assigned filter differs from the bounds.
            setApplyButtonsEnable(false)
            if (assignedFilterInfo != null && initialFilterInfo != assignedFilterInfo) setResetButtonsEnable(
                true
            )

            // Moves the cursor to the end of any prefilled text when the field gains focus.
            compoundEditText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) compoundEditText.setSelection(compoundEditText.text.length)
            }
        }
    }

    private fun onResetClick() {
        with(binding) {
            // Clearing the text fires onTextChanged, which calls checkActivityButtons and may
            // enable both buttons; the two setters at the end must run afterwards to override
            // that.
            compoundEditText.setText("")
            // Programmatic setValues reports fromUser as false, so the slider listeners do not
            // re-run the button check here.
            priceRangeSlider.setValues(
                initialFilterInfo.priceRange?.minValue?.toFloat(),
                initialFilterInfo.priceRange?.maxValue?.toFloat()
            )
            calorificRangeSlider.setValues(
                initialFilterInfo.calorificRange?.minValue?.toFloat(),
                initialFilterInfo.calorificRange?.maxValue?.toFloat()
            )
            setResetButtonsEnable(false)
            // Apply stays enabled after a reset only when a filter was assigned, so the user can
            // apply the cleared filter.
            setApplyButtonsEnable(assignedFilterInfo != null)
        }
    }

    private fun getFilteredData() = FilterInfo(priceRange = getPriceRange(),
        calorificRange = getCalorificRange(),
        compound = getCompound())

    /**
     * Thumb values are truncated to whole numbers before becoming strings, e.g. 149.7f becomes
     * "149".
     */
    private fun getPriceRange() = with(binding) {
        RangeValues(priceRangeSlider.values.getOrNull(0)?.toInt().toString(),
            priceRangeSlider.values.getOrNull(1)?.toInt().toString())
    }

    private fun getCalorificRange() = with(binding) {
        RangeValues(calorificRangeSlider.values.getOrNull(0)?.toInt().toString(),
            calorificRangeSlider.values.getOrNull(1)?.toInt().toString())
    }

    /**
     * Blank text maps to null, so the returned FilterInfo carries no compound filter.
     */
    private fun getCompound() = with(binding.compoundEditText.text.toString()) {
        if (isEmpty()) null else this
    }

    private fun setRangeSliders() = with(binding) {
        priceRangeSlider.setCustomThumbDrawable(R.drawable.ic_thumb)
        // Each thumb takes the assigned value if present, else the initial one, chosen bound by
        // bound.
        priceRangeSlider.setValues(assignedFilterInfo?.priceRange?.minValue?.toFloat()
            ?: initialFilterInfo.priceRange?.minValue?.toFloat(),
            assignedFilterInfo?.priceRange?.maxValue?.toFloat()
                ?: initialFilterInfo.priceRange?.maxValue?.toFloat())

        // Bounds always come from initialFilterInfo, with 0f when a bound is missing.
        priceRangeSlider.valueFrom = initialFilterInfo.priceRange?.minValue?.toFloat() ?: 0f
        priceRangeSlider.valueTo = initialFilterInfo.priceRange?.maxValue?.toFloat() ?: 0f
        priceRangeSlider.setLabelFormatter(
            LabelFormatter { value: Float -> value.toInt().toString() + " ₽" })
        // Only user drags trigger the check; the moved thumb's value is passed so the change test
        // can compare against it.
        priceRangeSlider.addOnChangeListener { _, value, fromUser ->
            if (fromUser) checkActivityButtons(priceRangeSliderValue = value)
        }

        calorificRangeSlider.setCustomThumbDrawable(R.drawable.ic_thumb)
        // Same seeding and bounds scheme as the price slider, without a currency suffix.
        calorificRangeSlider.setValues(assignedFilterInfo?.calorificRange?.minValue?.toFloat()
            ?: initialFilterInfo.calorificRange?.minValue?.toFloat(),
            assignedFilterInfo?.calorificRange?.maxValue?.toFloat()
                ?: initialFilterInfo.calorificRange?.maxValue?.toFloat())
        calorificRangeSlider.valueFrom = initialFilterInfo.calorificRange?.minValue?.toFloat() ?: 0f
        calorificRangeSlider.valueTo = initialFilterInfo.calorificRange?.maxValue?.toFloat() ?: 0f
        calorificRangeSlider.setLabelFormatter(LabelFormatter { value: Float -> value.toInt().toString() })
        calorificRangeSlider.addOnChangeListener { _, value, fromUser ->
            if (fromUser) checkActivityButtons(calorificRangeSliderValue = value)
        }
    }

    private fun setCompound() = with(binding) {
        with(compoundEditText) {
            // The text is prefilled before the watcher is attached, so the prefill neither
            // triggers a button check nor resets the styling.
            if (!assignedFilterInfo?.compound.isNullOrEmpty()) {
                setText(assignedFilterInfo?.compound)
                setActiveCompound()
            }

            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                    // not implemented
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    // An empty field gets the inactive background and a search icon at the end;
                    // any text switches to the active look.
                    if (p0.isNullOrEmpty()) {
                        background = ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.edit_text_inactive_rounded
                        )
                        setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null,
                            null,
                            ContextCompat.getDrawable(requireContext(), R.drawable.ic_action_search_white),
                            null
                        )
                    } else setActiveCompound()

                    // Called with no slider values, so both change tests fall back to comparing
                    // the sliders with the bounds and the assigned filter.
                    checkActivityButtons()
                }

                override fun afterTextChanged(p0: Editable?) {
                    // not implemented
                }
            })
        }
    }

    private fun setActiveCompound() {
        with(binding.compoundEditText) {
            background = ContextCompat.getDrawable(requireContext(), R.drawable.edit_text_active_rounded)
            // Removes every compound drawable, including the search icon set for the empty state.
            setCompoundDrawables(null, null, null, null)
        }
    }

    private fun checkActivityButtons(
        priceRangeSliderValue: Float? = null,
        calorificRangeSliderValue: Float? = null
    ) {
        with(binding) {
            // Both buttons are disabled only when the text is empty and neither slider counts as
            // changed; any single difference enables both together.
            if (compoundEditText.text.isNullOrEmpty() && !wasChangedPriceRangeSliderValues(
                    priceRangeSliderValue
                ) && !wasChangedCalorificRangeSliderValues(calorificRangeSliderValue)
            ) {
                setApplyButtonsEnable(false)
                setResetButtonsEnable(false)
            } else {
                setApplyButtonsEnable(true)
                setResetButtonsEnable(true)
            }
        }
    }

    private fun setApplyButtonsEnable(isEnabled: Boolean) {
        binding.applyButton.isEnabled = isEnabled
    }

    private fun setResetButtonsEnable(isEnabled: Boolean) {
        binding.resetButton.isEnabled = isEnabled
    }

    // Unchanged when nothing was assigned and the slider still holds the initial range,
    // or when both thumbs and the assigned range all match the moved value.
    private fun wasChangedPriceRangeSliderValues(priceRangeSliderValue: Float?) = with(binding) {
        ((assignedFilterInfo != null && initialFilterInfo != assignedFilterInfo) || initialFilterInfo.priceRange?.minValue?.toFloat()
            ?.toInt() != priceRangeSlider.values.getOrNull(0)
            ?.toInt() || initialFilterInfo.priceRange?.maxValue?.toFloat()
            ?.toInt() != priceRangeSlider.values.getOrNull(1)?.toInt()) && (
                priceRangeSlider.values.getOrNull(0)?.toInt() != priceRangeSliderValue?.toInt() || priceRangeSlider.values.getOrNull(
                    1
                )?.toInt() != priceRangeSliderValue?.toInt() || assignedFilterInfo?.priceRange?.minValue?.toFloat()
                    ?.toInt() != priceRangeSliderValue?.toInt() || assignedFilterInfo?.priceRange?.maxValue?.toFloat()
                    ?.toInt() != priceRangeSliderValue?.toInt()
                )
    }

    /**
     * Same two-part test as the price check, applied to the calorie slider and the calorie fields
     * of both filters.
     */
    private fun wasChangedCalorificRangeSliderValues(calorificRangeSliderValue: Float?) =
        with(binding) {
            ((assignedFilterInfo != null && initialFilterInfo != assignedFilterInfo) || initialFilterInfo.calorificRange?.minValue?.toFloat()
                ?.toInt() != calorificRangeSlider.values.getOrNull(0)
                ?.toInt() || initialFilterInfo.calorificRange?.maxValue?.toFloat()
                ?.toInt() != calorificRangeSlider.values.getOrNull(1)?.toInt()) && (
                    calorificRangeSlider.values.getOrNull(0)?.toInt() != calorificRangeSliderValue?.toInt() || calorificRangeSlider.values.getOrNull(
                        1
                    )?.toInt() != calorificRangeSliderValue?.toInt() || assignedFilterInfo?.calorificRange?.minValue?.toFloat()
                        ?.toInt() != calorificRangeSliderValue?.toInt() || assignedFilterInfo?.calorificRange?.maxValue?.toFloat()
                        ?.toInt() != calorificRangeSliderValue?.toInt()
                    )
        }

    companion object {
        /**
         * Tag string constant visible across the module.
         */
        internal const val MENU_FILTER_BOTTOM_SHEET_TAG = "MENU_FILTER_BOTTOM_SHEET"
    }
}
