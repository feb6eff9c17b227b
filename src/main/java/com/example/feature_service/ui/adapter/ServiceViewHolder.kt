/*
 * Renders one service card and decides whether the service is available. bindTo computes
 * serviceIsAvailable first and stores the item in tenant, then the helpers read that flag and
 * tenant to pick title colour, icon tint, gradient and the alert description, so this order in
 * bindTo matters. Default title colours and gradient background are captured at construction so a
 * reused holder can restore them for an available item. A tap on an unavailable card opens a
 * dialog built from the first layout setting's alert, otherwise onClick receives the guid.
 */
package com.example.feature_service.ui.adapter

import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import ru.melrovio.smp.core.tools.Dialogs
import ru.melrovio.smp.core.ui.base.list.BaseAsyncViewHolder
import ru.melrovio.smp.core.util.ItemUiSelector
import ru.melrovio.smp.core.util.extension.setImageWithGlide
import ru.melrovio.smp.core.util.extension.setTextOrInvisible
import ru.melrovio.smp.feature_service.R
import ru.melrovio.smp.feature_service.databinding.ItemServiceCardBinding
import sib.melrovio.ru.mediator_models.data_item.DataItem
import sib.melrovio.ru.mediator_models.data_item.DataItemIcon
import sib.melrovio.ru.mediator_models.data_item.DataLayoutSettingAlert
import sib.melrovio.ru.common.tools.ItemUiSelector as CommonItemUiSelector

class ServiceViewHolder(private val binding: ItemServiceCardBinding) :
    BaseAsyncViewHolder(binding) {
    /**
     * The click listener reads this at tap time, and showTitle and showIcon read its first layout
     * setting, so it must be assigned before they run.
     */
    private var tenant: DataItem? = null

    private var serviceIsAvailable = true

    /**
     * Captured before any bind recolours the title, so a holder that showed an unavailable item
     * can restore the original colour state list.
     */
    private val defaultTitleColors = binding.titleCardTv.textColors

    private val defaultGradientBackground = binding.gradientItemDecorator.background

    fun bindTo(data: DataItem, onClick: (String) -> Unit) {
        // No layout settings means available, and a first setting typed "cell:stub" means
        // unavailable. With any other settings, the service is available only when features is
        // non-empty.
        serviceIsAvailable =
            if (data.layoutSettings.isNullOrEmpty()) {
                true
            } else if (data.layoutSettings?.firstOrNull()?.type == "cell:stub") {
                false
            } else {
                !data.features.isNullOrEmpty()
            }
        // Replaced on each bind and reads tenant and serviceIsAvailable only when tapped, so it
        // acts on the latest bound item, and it does nothing while tenant is null.
        binding.root.setOnClickListener {
            tenant?.let {
                if (!serviceIsAvailable) {
                    showAlertDialog(it.layoutSettings?.firstOrNull()?.alert)
                } else {
                    onClick(it.guid)
                }
            }
        }
        tenant = data
        showTitle(data.title)
        showIcon(data.icon)
        setGradientItemDecorator(data)
        // если сервис не доступен, то показываем описание доступа
        showAlertDescription(data)
    }

    private fun showAlertDescription(data: DataItem) {
        val layoutSetting = data.layoutSettings?.firstOrNull()
        // Only visible for unavailable services, yet icon, text and colour are still set on every
        // bind.
        binding.alertDescriptionView.root.isVisible = !serviceIsAvailable
        binding.alertDescriptionView.descriptionIconIv.setImageWithGlide(
            layoutSetting?.icon?.src,
            onError = {
                binding.alertDescriptionView.descriptionIconIv.setImageResource(R.drawable.ic_access_denied_16_gray)
            }
        )
        binding.alertDescriptionView.descriptionTv.text = layoutSetting?.title
        // Uses the setting's textColor when parseItemColor yields a value, otherwise colorGrey.
        binding.alertDescriptionView.descriptionTv.setTextColor(
            ItemUiSelector.parseItemColor(layoutSetting?.textColor)
                ?: ContextCompat.getColor(
                    binding.root.context,
                    R.color.colorGrey
                )
        )
    }

    /**
     * Отображение названия сервиса, если искомый сервис не доступен
     * окрашиваем заголовок в цвет из настроек или в серый
     */
    private fun showTitle(name: String?) {
        binding.titleCardTv.setTextOrInvisible(name)
        if (!serviceIsAvailable) {
            val color = tenant?.layoutSettings?.firstOrNull()?.textColor
            binding.titleCardTv.setTextColor(
                ItemUiSelector.parseItemColor(color)
                    ?: ContextCompat.getColor(binding.root.context, R.color.colorGrey)
            )
        } else {
            // Undoes a grey or configured colour left from a previous unavailable item.
            binding.titleCardTv.setTextColor(defaultTitleColors)
        }
    }

    /**
     * Отображает иконку сервиса
     * если сервис не доступен, то иконка окрашивается в дефолтный цвет
     * или цвет переданный клиентом
     */
    private fun showIcon(icon: DataItemIcon?) {
        binding.iconIv.setImageWithGlide(
            icon?.src,
            onError = {
                binding.iconIv.setImageResource(R.drawable.icon_menu_item_stub_24)
            }
        )
        if (!serviceIsAvailable) {
            val color = tenant?.layoutSettings?.firstOrNull()?.textColor
            // Without a parsable textColor, the tint falls back to a colour chosen from the item
            // type.
            binding.iconIv.setColorFilter(
                ItemUiSelector.parseItemColor(color)
                    ?: CommonItemUiSelector.tintIconOf(tenant?.type, binding.root.context)
            )
        } else {
            // Removes a tint left from a previous unavailable item.
            binding.iconIv.clearColorFilter()
        }
    }

    /**
     * Задает цвет градиенту event разбиения списка
     * если сервис не доступен, то цвет берем из конфигурации
     */
    private fun setGradientItemDecorator(data: DataItem) {
        if (serviceIsAvailable) {
            // A parsable tint is used as is, while a missing or unparsable tint both give
            // colorGrey.
            val color =
                data.icon?.tint?.let {
                    ItemUiSelector.parseItemColor(it)
                        ?: ContextCompat.getColor(binding.root.context, R.color.colorGrey)
                }
                    ?: ContextCompat.getColor(binding.root.context, R.color.colorGrey)
            // Vertical gradient from the chosen colour at the top to 0, a fully transparent
            // colour, at the bottom.
            val gd = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(
                    color,
                    0
                )
            )
            binding.gradientItemDecorator.background = gd
            // Clears a filter from an earlier unavailable bind that would otherwise recolour the
            // new gradient.
            binding.gradientItemDecorator.clearColorFilter()
        } else {
            // Restores the original background and then tints it with the setting's borderColor,
            // or the type colour when that does not parse.
            binding.gradientItemDecorator.background = defaultGradientBackground
            binding.gradientItemDecorator.setColorFilter(
                ItemUiSelector.parseItemColor(data.layoutSettings?.firstOrNull()?.borderColor)
                    ?: CommonItemUiSelector.tintIconOf(data.type, binding.root.context)
            )
        }
    }

    private fun showAlertDialog(alert: DataLayoutSettingAlert?) {
        // A missing alert, title or text falls back to generic unknown-error strings.
        Dialogs.showOkDialog(
            binding.root.context,
            alert?.title ?: itemView.context.getString(R.string.message_error_unknown_text),
            alert?.text ?: itemView.context.getString(R.string.message_error_unknown_subtitle),
            R.drawable.shape_round_corners_12dp
        )
    }

}
