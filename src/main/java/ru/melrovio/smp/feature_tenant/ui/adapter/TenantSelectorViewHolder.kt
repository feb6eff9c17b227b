/*
 * Binds a tenant DataItem into a card row and decides what a tap on the card does. bind stores the
 * item in a field, and the click listener, which init sets only once, reads that field, so a tap
 * acts on the item bound last. The card's gradient and title colour, and the description strip,
 * come from the icon tint and from the first layout setting of the item's first feature or of the
 * item itself. A tap shows the item's alert dialog, opens its document through Navigator, or
 * passes the guid to onClick. A failure to open a document shows a toast.
 */
package ru.melrovio.smp.feature_tenant.ui.adapter

import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat

import ru.melrovio.smp.core.tools.Dialogs
import ru.melrovio.smp.core.ui.base.list.SimpleViewHolder
import ru.melrovio.smp.core.util.ItemUiSelector
import ru.melrovio.smp.core.util.extension.setImageWithGlide
import ru.melrovio.smp.core.util.extension.setTextOrInvisible
import ru.melrovio.smp.feature_tenant.R
import ru.melrovio.smp.feature_tenant.databinding.ItemTenantCardBinding

import sib.melrovio.ru.common.providers.Navigator
import sib.melrovio.ru.mediator_models.data_item.DataItem
import sib.melrovio.ru.mediator_models.data_item.DataItemIcon
import sib.melrovio.ru.mediator_models.data_item.DataLayoutSetting
import sib.melrovio.ru.mediator_models.data_item.DataLayoutSettingAlert

internal class TenantSelectorViewHolder(
    private val binding: ItemTenantCardBinding,
    private val onClick: (id: String) -> Unit
) : SimpleViewHolder<DataItem>(binding) {

    /**
     * Null until the first bind, so taps before then do nothing.
     */
    private var tenant: DataItem? = null

    init {
        binding.root.setOnClickListener {
            tenant?.let { data ->
                val alert = data.layoutSettings?.firstOrNull()?.alert

                // An alert without links blocks the tenant; otherwise open its document or select it
                if (alert != null && data.links == null) {
                    showAlertDialog(alert)
                } else {
                    val link = data.links?.document

                    // When links exist but document is null, for example, the tap falls through to
                    // onClick with the guid.
                    if (data.links != null && link != null) {
                        showOfflineMenu(link)
                    } else {
                        onClick.invoke(data.guid)
                    }
                }
            }
        }
    }

    override fun bind(data: DataItem) {
        tenant = data

        showTitle(data.title)
        showIcon(data.icon)
        setGradientItemDecorator(data)

        val layoutSettings = data.layoutSettings?.firstOrNull()
        val featureLayoutSettings = data.features?.firstOrNull()?.layoutSettings?.firstOrNull()
        // A feature's first layout setting wins over the item's own. The strip is then always
        // visible, and a tap on it opens the feature's settings url.
        if (featureLayoutSettings != null) {
            val featureLayoutSetting =
                data.features?.firstOrNull()?.layoutSettings?.firstOrNull()
            createDescription(featureLayoutSetting)

            binding.alertDescriptionView.root.visibility = View.VISIBLE

            val url = data.features?.firstOrNull()?.settings?.url

            binding.alertDescriptionView.root.setOnClickListener {
                showOfflineMenu(url)
            }
        } else if (layoutSettings?.title != null) {
            // This branch clears the strip's listener and clickability because the views may still
            // carry the listener set for an earlier feature item. The strip shows only when the
            // setting has an alert.
            createDescription(layoutSettings)
            binding.alertDescriptionView.root.setOnClickListener(null)
            binding.alertDescriptionView.root.isClickable = false
            binding.alertDescriptionView.root.visibility =
                if (layoutSettings?.alert == null) View.GONE else View.VISIBLE
        } else {
            // With no description, the title colour is reset to black so that a colour set for an
            // earlier item does not remain.
            binding.alertDescriptionView.root.visibility = View.GONE
            binding.titleCardTv.setTextColor(
                ContextCompat.getColor(binding.root.context, R.color.colorBlack)
            )
        }
    }

    /**
     * Besides filling the strip, this recolours the card title, falling back to black when
     * textColor is null or cannot be parsed.
     */
    private fun createDescription(layoutSetting: DataLayoutSetting?) {
        setTitleColor(layoutSetting?.textColor)
        showDescriptionIcon(layoutSetting?.icon)
        showDescriptionTitle(layoutSetting)
    }

    private fun showTitle(name: String?) {
        binding.titleCardTv.setTextOrInvisible(name)
    }

    private fun showIcon(icon: DataItemIcon?) {
        binding.iconIv.setImageWithGlide(icon?.src, onError = {
            binding.iconIv.setImageResource(R.drawable.icon_menu_item_stub_24)
        })
    }

    private fun showDescriptionIcon(icon: DataItemIcon?) {
        binding.alertDescriptionView.descriptionIconIv.setImageWithGlide(icon?.src, onError = {
            binding.alertDescriptionView.descriptionIconIv.setImageResource(
                R.drawable.ic_access_denied_16_gray
            )
        })
    }

    private fun showDescriptionTitle(layoutSetting: DataLayoutSetting?) {
        binding.alertDescriptionView.descriptionTv.text = layoutSetting?.title

        // Falls back to grey when parseItemColor gives null, whether the colour is missing or
        // unparsable.
        binding.alertDescriptionView.descriptionTv.setTextColor(
            ItemUiSelector.parseItemColor(layoutSetting?.textColor) ?: ContextCompat.getColor(
                binding.root.context,
                R.color.colorGrey
            )
        )
    }

    private fun showOfflineMenu(link: String?) {
        try {
            // A null link shows the toast, and the return leaves showOfflineMenu entirely without
            // navigating.
            val path = link ?: run {
                showDocumentToast()
                return
            }
            Navigator.navigator.openPdfFromFile(path)
        } catch (e: Exception) {
            showDocumentToast()
        }
    }

    private fun showDocumentToast() {
        Toast.makeText(
            binding.root.context,
            itemView.context.resources.getString(R.string.message_error_show_document_text),
            Toast.LENGTH_SHORT
        ).show()
    }

    private fun setGradientItemDecorator(data: DataItem) {
        // A null tint and a tint that cannot be parsed both give a grey gradient.
        val link = data.icon?.tint
        if (link != null) {
            binding.gradientItemDecorator.setGradientFromLink(
                ItemUiSelector.parseItemColor(link) ?: ContextCompat.getColor(
                    binding.root.context,
                    R.color.colorGrey
                )
            )
        } else {
            binding.gradientItemDecorator.setGradientFromLink(
                ContextCompat.getColor(binding.root.context, R.color.colorGrey)
            )
        }
    }

    private fun showAlertDialog(alert: DataLayoutSettingAlert?) {
        // A missing title or text is replaced by the generic unknown-error strings, so the dialog
        // always has both.
        Dialogs.showOkDialog(
            binding.root.context,
            alert?.title ?: itemView.context.getString(R.string.message_error_unknown_text),
            alert?.text
                ?: itemView.context.getString(R.string.message_error_unknown_subtitle),
            R.drawable.shape_round_corners_12dp
        )
    }

    private fun setTitleColor(textColor: String?) {
        // Falls back to black, matching the reset done in bind when there is no description.
        binding.titleCardTv.setTextColor(
            ItemUiSelector.parseItemColor(textColor)
                ?: ContextCompat.getColor(binding.root.context, R.color.colorBlack)
        )
    }
}
