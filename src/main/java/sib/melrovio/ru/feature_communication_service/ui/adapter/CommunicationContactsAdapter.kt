/*
 * Builds the list of contact cards from CommunicationItem values, diffed asynchronously through
 * CommunicationItemDiffUtils. Each ContactButtonViewHolder loads the item's icon with Glide and
 * falls back to an icon chosen by item type if loading fails. It tints the icon frame from the
 * item's own tint, or from its type when that tint gives no color. The card layout switches
 * between two forms: a vertically centered title when the item has no value, and the layout as
 * inflated when it has one. Because holders are recycled, each holder records the inflated layout
 * values when it is constructed, before any bind changes them.
 */
package sib.melrovio.ru.feature_communication_service.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import ru.melrovio.smp.core.ui.base.list.BaseAsyncListAdapter
import ru.melrovio.smp.core.ui.base.list.BaseAsyncViewHolder
import ru.melrovio.smp.core.ui.base.list.SimpleViewHolder

import sib.melrovio.ru.common.glide.GlideTools
import sib.melrovio.ru.common.tools.ItemUiSelector
import sib.melrovio.ru.common.tools.setOnDebouncedClickListener
import sib.melrovio.ru.feature_communication_service.R
import sib.melrovio.ru.feature_communication_service.databinding.VhContactButtonBinding
import sib.melrovio.ru.feature_communication_service.models.CommunicationItem
import sib.melrovio.ru.feature_communication_service.models.CommunicationItemDiffUtils

class CommunicationContactsAdapter(
    private val onClick: (item: CommunicationItem) -> Unit
) : BaseAsyncListAdapter<CommunicationItem, BaseAsyncViewHolder>(CommunicationItemDiffUtils()) {

    override fun getItemCount(): Int = currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactButtonViewHolder {
        val binding = VhContactButtonBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ContactButtonViewHolder(binding, onClick)
    }

    /**
     * The cast is safe for this adapter because onCreateViewHolder only creates
     * ContactButtonViewHolder.
     */
    override fun onBindViewHolder(holder: BaseAsyncViewHolder, position: Int) {
        (holder as ContactButtonViewHolder).bind(currentList[position])
    }

    class ContactButtonViewHolder(
        private val binding: VhContactButtonBinding,
        private val onClick: (item: CommunicationItem) -> Unit
    ) : SimpleViewHolder<CommunicationItem>(binding) {

        // Layout values as inflated, restored when a recycled holder shows a contact with a number.
        private val defaultNumberVisibility = binding.number.visibility
        /**
         * A copy is taken because bind mutates the title's live params in place, and without it
         * the defaults would change along with them.
         */
        private val defaultTitleParams =
            ConstraintLayout.LayoutParams(binding.title.layoutParams as ConstraintLayout.LayoutParams)
        /**
         * Margins are read before the first bind, so they are the XML values in pixels.
         */
        private val defaultContainerTopMargin =
            (binding.itemDataContainer.layoutParams as ViewGroup.MarginLayoutParams).topMargin
        private val defaultContainerBottomMargin =
            (binding.itemDataContainer.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin

        override fun bind(data: CommunicationItem) {
            binding.mainContainer.setOnDebouncedClickListener { onClick(data) }
            // The round mask is set on every bind, so the frame always keeps the same shape
            // whatever the previous row was.
            binding.itemIconDecorator.setImageResource(R.drawable.mask_round_40)

            GlideTools.setImageWithGlide(
                data.icon?.src,
                binding.itemIcon,
                onFailed = {binding.itemIcon.setImageResource(ItemUiSelector.iconOf(data.type))},
            )

            // A non-null color parsed from the item's tint wins; otherwise the default tint for
            // the item type is used.
            binding.itemIconDecorator.setColorFilter(
                ItemUiSelector.parseItemColor(data.icon?.tint)
                    ?: ItemUiSelector.tintIconOf(data.type, binding.root.context)
            )

            // Without a number the title is centered vertically in the card
            if (data.value.isNullOrEmpty()) {
                // GONE, unlike INVISIBLE, frees the number's space so the title can be centered.
                binding.number.visibility = View.GONE
                binding.title.apply {
                    (layoutParams as ConstraintLayout.LayoutParams).apply {
                        // Pinning the title to both the top and the bottom of the container
                        // centers it vertically, and it ends where the contact icon begins.
                        bottomToBottom = binding.itemDataContainer.id
                        topToTop = binding.itemDataContainer.id
                        endToStart = binding.contactIconContainer.id
                        startToStart = binding.itemDataContainer.id
                    }
                    (layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0
                    // The params are changed in place rather than reassigned, so a layout pass has
                    // to be requested by hand.
                    requestLayout()
                }
                binding.itemDataContainer.apply {
                    (layoutParams as ViewGroup.MarginLayoutParams).apply {
                        // Layout params take pixels, so 32 here is 32 px, not 32 dp.
                        topMargin = 32
                        bottomMargin = 32
                    }
                    requestLayout()
                }
            } else {
                // Every field that the no-value branch changes is restored here; otherwise a
                // recycled card would keep the centered layout.
                binding.number.visibility = defaultNumberVisibility
                binding.title.apply {
                    (layoutParams as ConstraintLayout.LayoutParams).apply {
                        bottomToBottom = defaultTitleParams.bottomToBottom
                        topToTop = defaultTitleParams.topToTop
                        endToStart = defaultTitleParams.endToStart
                        startToStart = defaultTitleParams.startToStart
                        topMargin = defaultTitleParams.topMargin
                    }
                    requestLayout()
                }
                binding.itemDataContainer.apply {
                    (layoutParams as ViewGroup.MarginLayoutParams).apply {
                        topMargin = defaultContainerTopMargin
                        bottomMargin = defaultContainerBottomMargin
                    }
                    requestLayout()
                }
            }
            binding.title.setText(data.title)
            // A null value becomes an empty string, so a recycled holder never shows the previous
            // contact's number.
            binding.number.setText(data.value ?: "")

        }
    }
}
