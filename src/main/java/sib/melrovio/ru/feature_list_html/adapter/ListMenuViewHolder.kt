/*
 * Binds one menu row: its title, an icon loaded through Glide, and a highlight when the row sits
 * at the chosen position. The holder keeps the row's first background and text colors so that a
 * recycled row can be put back to its plain look. A click passes the row's position to the
 * callback and highlights that row.
 */
package sib.melrovio.ru.feature_list_html.adapter

import android.view.View
import androidx.core.content.ContextCompat
import sib.melrovio.ru.common.glide.GlideTools
import sib.melrovio.ru.core_base.baseClasses.adapter.BaseViewHolder
import sib.melrovio.ru.feature_list_html.R
import sib.melrovio.ru.feature_list_html.databinding.ItemMenuHtmlBinding
import sib.melrovio.ru.mediator_models.data_item.DataItem

class ListMenuViewHolder(
    private val binding: ItemMenuHtmlBinding,
    val onClick: ((Int) -> Unit),
    private val selectedPosition: Int

) : BaseViewHolder<DataItem>(binding) {

    /**
     * These are read before any bind changes them, so they hold the row's plain look for
     * rebinding.
     */
    private val defaultBackground = binding.root.background
    private val defaultTitleColors = binding.menuItemTitle.textColors

    override fun bind(data: DataItem, size: Int) {
        with(binding) {
            menuItemTitle.text = data.title
            // If the icon fails to load or has no source, the stub drawable is shown instead.
            GlideTools.setImageWithGlide(
                data.icon?.src,
                menuItemIcon,
                onFailed = {
                    binding.menuItemIcon.setImageResource(R.drawable.icon_menu_item_stub_24)
                }
            )

            // Both branches set background and color, so a recycled row never keeps another item's
            // highlight.
            if (adapterPosition == selectedPosition) {
                select(binding.root)
            } else {
                binding.root.background = defaultBackground
                binding.menuItemTitle.setTextColor(defaultTitleColors)
            }

            // The click highlights only this row. Other rows keep their look until they are bound
            // again.
            binding.root.setOnClickListener {
                onClick.invoke(adapterPosition)
                select(binding.root)
            }
        }
    }

    private fun select(view: View){
        view.background = ContextCompat.getDrawable(
            itemView.context,
            R.drawable.shape_html_menu_item_checked)

        binding.menuItemTitle.setTextColor(ContextCompat.getColor(itemView.context, android.R.color.black))
    }
}
