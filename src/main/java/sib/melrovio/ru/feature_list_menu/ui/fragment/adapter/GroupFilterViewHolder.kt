/*
 * Binds one filter row: sets its title, colors it as checked or unchecked, and reports clicks by
 * adapter position.
 */
package sib.melrovio.ru.feature_list_menu.ui.fragment.adapter

import androidx.core.content.ContextCompat
import sib.melrovio.ru.common.tools.ItemUiSelector
import sib.melrovio.ru.feature_list_common.R
import sib.melrovio.ru.feature_list_common.databinding.ItemFilterBinding
import ru.melrovio.smp.core.ui.base.list.BaseAsyncViewHolder

class GroupFilterViewHolder(
    private val binding: ItemFilterBinding,
    private val onFilterClick: ((Int) -> Unit)
) : BaseAsyncViewHolder(binding) {

    fun bind(item: Pair<String, Boolean>, activeBackgroundColor: String, activeTextColor: String) {
        with(binding) {
            filterTitleTv.text = item.first
            setPositionActive(item.second, activeBackgroundColor, activeTextColor)

            // The position is read when the row is clicked, not when it is bound, so the index
            // matches the row's current place. It can be RecyclerView.NO_POSITION (-1) while the
            // row is being removed.
            root.setOnClickListener { onFilterClick.invoke(adapterPosition) }
        }
    }

    /**
     * Checked rows use the parsed string colors and fall back to the colorBlack text and
     * menuBasketActiveColor background resources when parsing returns null. Unchecked rows always
     * use light gray text on a semi-transparent white background.
     */
    private fun setPositionActive(isChecked: Boolean, activeBackgroundColor: String, activeTextColor: String) =
        with(binding) {
            with(filterTitleTv) {
                if (isChecked) {
                    val tintColor = ItemUiSelector.parseItemColor(activeTextColor)
                    setTextColor(tintColor ?: ContextCompat.getColor(root.context, R.color.colorBlack))

                    val backgroundColor = ItemUiSelector.parseItemColor(activeBackgroundColor)
                    setBackgroundColor(backgroundColor ?: ContextCompat.getColor(root.context, R.color.menuBasketActiveColor))
                } else {
                    setTextColor(ContextCompat.getColor(root.context, R.color.colorTextLightGray))
                    setBackgroundColor(ContextCompat.getColor(root.context, R.color.colorSemiTransparentWhite))
                }
            }
        }
}
