/*
 * Shows a component's selected options as tag chips under its title, or a placeholder when none
 * are selected. Every bind first clears the container and hides the placeholder, so a reused
 * holder shows only the current data. Each chip is a TextView built in code with the tag
 * background, accent text colour, 4dp margins on every side and 10dp horizontal, 4dp vertical
 * padding.
 */
package sib.melrovio.ru.feature_view_form_components.viewer.vh

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import sib.melrovio.ru.common.tools.dpToPx
import sib.melrovio.ru.core_base.baseClasses.adapter.BaseViewHolder
import sib.melrovio.ru.feature_view_form_components.R
import sib.melrovio.ru.feature_view_form_components.databinding.FcvTagsBinding
import sib.melrovio.ru.mediator_models.data_item.DataFormComponent

class TagsViewHolder(
    private val binding: FcvTagsBinding
) : BaseViewHolder<DataFormComponent>(binding) {
    override fun bind(data: DataFormComponent, size:Int) {
        binding.listTitle.text = data.title

        binding.listContainer.removeAllViews()

        binding.emptyListTextView.visibility = View.GONE

        // Comparing with true counts a null selected flag as unselected; null options give null
        // here, which also leads to the placeholder.
        val selected = data.options?.filter { it.selected==true }

        if(selected.isNullOrEmpty()) {
            binding.emptyListTextView.visibility = View.VISIBLE
        } else {
            selected.forEach { innerItem ->

                val v = TextView(itemView.context)
                v.background = ContextCompat.getDrawable(itemView.context, R.drawable.shape_tag_text_view)
                v.text = innerItem.title
                v.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorAccent))

                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                params.setMargins(4.dpToPx(), 4.dpToPx(), 4.dpToPx(), 4.dpToPx())

                v.setPadding(10.dpToPx(), 4.dpToPx(), 10.dpToPx(), 4.dpToPx())
                binding.listContainer.addView(v, params)
            }
        }
    }
}
