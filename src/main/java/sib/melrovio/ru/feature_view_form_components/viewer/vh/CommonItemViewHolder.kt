/*
 * Binds one form component into a generic attribute row with a title, an optional icon and tint
 * decorator, and a value line. The bind method works in fixed passes over one binding: icon, then
 * decorator, then value text, then Linkify for link, phone and email types. The item-view layout
 * takes its value from the first nested item, select fields from the selected option, and other
 * types from the component value.
 */
package sib.melrovio.ru.feature_view_form_components.viewer.vh

import android.text.util.Linkify
import android.view.View
import androidx.core.content.ContextCompat
import java.util.regex.Pattern
import sib.melrovio.ru.common.glide.GlideTools
import sib.melrovio.ru.common.providers.MarkdownProvider
import sib.melrovio.ru.common.tools.DateFormatter
import sib.melrovio.ru.common.tools.ItemUiSelector
import sib.melrovio.ru.common.tools.setTextOrInvisible
import sib.melrovio.ru.core_base.baseClasses.adapter.BaseViewHolder
import sib.melrovio.ru.feature_view_form_components.R
import sib.melrovio.ru.feature_view_form_components.databinding.FcvItemCommonBinding
import sib.melrovio.ru.mediator_models.data_item.DataFormComponent
import sib.melrovio.ru.mediator_models.data_item.mapToFormComponent

class CommonItemViewHolder(private val binding: FcvItemCommonBinding) :
    BaseViewHolder<DataFormComponent>(binding) {

    override fun bind(data: DataFormComponent, size: Int) {
        binding.attrTitle.setTextOrInvisible(data.title)

        // Item-view layout takes its icon from the first item
        if (data.layout == "component:item:view") {
            binding.attrIconContainer.visibility = View.VISIBLE
            // If items is null no load starts, yet the container was already made visible; only
            // onFailed hides it again.
            data.items?.let { items ->
                GlideTools.setImageWithGlide(
                    imageLink = items.firstOrNull()?.icon?.src,
                    imageView = binding.attrIcon,
                    onFailed = {
                        binding.attrIconContainer.visibility = View.GONE
                    }
                )
            }
        } else {
            // The literal src "email" is a keyword for a bundled mail drawable, not an image
            // address to load.
            if (data.icon?.src == "email") {
                binding.attrIconContainer.visibility = View.VISIBLE
                binding.attrIcon.setImageResource(R.drawable.ic_icon_mail_gray_24)
            } else if (data.icon?.src != null) {
                binding.attrIconContainer.visibility = View.VISIBLE
                GlideTools.setImageWithGlide(
                    imageLink = data.icon?.src,
                    imageView = binding.attrIcon,
                    onFailed = {
                        binding.attrIconContainer.visibility = View.GONE
                    },
                )
            } else {
                binding.attrIconContainer.visibility = View.GONE
            }
        }


        if (data.layout == "component:item:view") {
            // Item-view rows never show the decorator; other rows show it only when the tint
            // parses to a color, and INVISIBLE keeps its space in the layout.
            binding.attrIconDecorator.visibility = View.INVISIBLE
        } else {
            val color = ItemUiSelector.parseItemColor(data.icon?.tint)
            if (color != null) {
                binding.attrIconDecorator.visibility = View.VISIBLE
                binding.attrIconDecorator.setColorFilter(color)
            } else {
                binding.attrIconDecorator.visibility = View.INVISIBLE
            }
        }

        if (data.layout == "component:item:view") {
            data.items?.let { items ->
                if (items.isNotEmpty()) {
                    val item = items.first()
                    val value = item.title
                    // A null or blank title falls back to the hint, while a null or empty items
                    // list leaves the value text untouched.
                    if (!value.isNullOrBlank()) {
                        binding.attrValue.text = value
                    } else {
                        binding.attrValue.text = itemView.context.getString(R.string.user_attr_hint_text)
                    }
                }
            }
        } 
        else if(data.type == "form:select") {
            // The first option with selected == true supplies the text; null options or no
            // selected option both reach the run block and show the hint.
            data.options?.firstOrNull { it.selected == true }?.let { selected ->
                binding.attrValue.text = selected.title
            }?: run {
                binding.attrValue.text = itemView.context.getString(R.string.user_attr_hint_text)
            }
        }
        else {
            if (data.componentValue.isNullOrBlank()) {
                binding.attrValue.text = itemView.context.getString(R.string.user_attr_hint_text)
            } else {
                val value = when (data.type) {
                    "form:date" -> {
                        // Dates are formatted from a copy with the date-time view layout, so the
                        // bound component is not modified.
                        DateFormatter.selectDateTimeFormattingMethod(
                            data.copy(layout = "component:dateTime:view")
                                .mapToFormComponent()
                        )
                    }
                    "form:link" -> {
                        data.componentValue?.substringAfter("//")
                    }
                    else -> {
                        data.componentValue
                    }
                }

                if (value.isNullOrBlank()) {
                    // When the computed value is blank, a raw value of "zoomLink" is replaced by
                    // the conference string and rendered as markdown.
                    when (data.componentValue) {
                        "zoomLink" -> {
                            val newData = data.copy(
                                componentValue = itemView.context.resources.getString(R.string.zoom_conference)
                            ).mapToFormComponent()

                            MarkdownProvider.setMarkdownOrInvisible(binding.attrValue, newData.componentValue)
                        }
                    }
                } else {
                    binding.attrValue.text = value
                }
            }
        }

        // Linkify scans the text already in attrValue, so these passes must stay after the value
        // is assigned.
        if (data.type == "form:link" && !data.componentValue.isNullOrBlank()) {
            Linkify.addLinks(binding.attrValue, Linkify.WEB_URLS)
            binding.attrValue.setLinkTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.colorAccent
                )
            )
        }

        if (data.type == "form:phone" && !data.componentValue.isNullOrBlank()) {
            // Pattern.quote turns the displayed text into a literal pattern, so + or parentheses
            // match themselves and the whole text becomes one tel: link.
            val value = Pattern.quote(binding.attrValue.text.toString())
            val pattern = Pattern.compile(value)
            Linkify.addLinks(binding.attrValue, pattern, "tel:")
            binding.attrValue.setLinkTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.colorAccent
                )
            )
        } else {
            itemView.setOnClickListener {

            }
        }

        if (data.type == "form:email" && !data.componentValue.isNullOrBlank()) {
            Linkify.addLinks(binding.attrValue, Linkify.EMAIL_ADDRESSES)
            binding.attrValue.setLinkTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.colorBlack
                )
            )
        } else {
            binding.root.setOnClickListener {

            }
        }

    }


}
