/*
 * Shows a list of DataFormComponent items, choosing a row layout for each from its type, layout,
 * name and cells. getItemViewType first makes a temporary copy of some items to reclassify them,
 * then maps the copy to a VHViewerTypes value. onCreateViewHolder turns that value back into an
 * inflated binding and a matching holder. onBindViewHolder hands the holder its item plus the list
 * size. The isProfile, onClick and isListCard values are copied into holders only when those
 * holders are created, so isProfile must be set before the list first lays out.
 */
package sib.melrovio.ru.feature_view_form_components.viewer

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.viewbinding.ViewBinding

import ru.melrovio.smp.core.ui.base.list.BaseAsyncListAdapter

import sib.melrovio.ru.common.enumerations.AttributeNames
import sib.melrovio.ru.common.tools.dpToPx
import sib.melrovio.ru.core_base.baseClasses.adapter.BaseViewHolder
import sib.melrovio.ru.feature_view_form_components.databinding.FcvAccountsBinding
import sib.melrovio.ru.feature_view_form_components.databinding.FcvCollectionBinding
import sib.melrovio.ru.feature_view_form_components.databinding.FcvComfortServiceBinding
import sib.melrovio.ru.feature_view_form_components.databinding.FcvFaqBinding
import sib.melrovio.ru.feature_view_form_components.databinding.FcvFeedbackBinding
import sib.melrovio.ru.feature_view_form_components.databinding.FcvFileBinding
import sib.melrovio.ru.feature_view_form_components.databinding.FcvItemCommonBinding
import sib.melrovio.ru.feature_view_form_components.databinding.FcvListArrowMoreButtonBinding
import sib.melrovio.ru.feature_view_form_components.databinding.FcvListBinding
import sib.melrovio.ru.feature_view_form_components.databinding.FcvPriceBinding
import sib.melrovio.ru.feature_view_form_components.databinding.FcvShareQrBinding
import sib.melrovio.ru.feature_view_form_components.databinding.FcvTagsBinding
import sib.melrovio.ru.feature_view_form_components.databinding.FcvTitleBinding
import sib.melrovio.ru.feature_view_form_components.editor.view.image.adapter.DataFormComponentDiffUtils
import sib.melrovio.ru.feature_view_form_components.viewer.vh.AccountsViewHolder
import sib.melrovio.ru.feature_view_form_components.viewer.vh.CollectionViewHolder
import sib.melrovio.ru.feature_view_form_components.viewer.vh.ComfortServiceViewHolder
import sib.melrovio.ru.feature_view_form_components.viewer.vh.CommonItemViewHolder
import sib.melrovio.ru.feature_view_form_components.viewer.vh.FIleViewHolder
import sib.melrovio.ru.feature_view_form_components.viewer.vh.FaqViewHolder
import sib.melrovio.ru.feature_view_form_components.viewer.vh.FeedbackViewHolder
import sib.melrovio.ru.feature_view_form_components.viewer.vh.ListArrowMoreButtonViewHolder
import sib.melrovio.ru.feature_view_form_components.viewer.vh.ListViewHolder
import sib.melrovio.ru.feature_view_form_components.viewer.vh.PriceViewHolder
import sib.melrovio.ru.feature_view_form_components.viewer.vh.ShareQRViewHolder
import sib.melrovio.ru.feature_view_form_components.viewer.vh.SpaceViewHolder
import sib.melrovio.ru.feature_view_form_components.viewer.vh.TagsViewHolder
import sib.melrovio.ru.feature_view_form_components.viewer.vh.TitleViewHolder
import sib.melrovio.ru.feature_view_form_components.viewer.vh.VHViewerTypes
import sib.melrovio.ru.mediator_models.data_item.DataFormComponent

/**
 * Item changes are diffed asynchronously with DataFormComponentDiffUtils; onClick may stay null
 * and is passed through to file and comfort-service rows as is.
 */
class FCVAdapter(
    private var onClick: ((DataFormComponent) -> Unit)? = null,
    private val isListCard: Boolean = false
) : BaseAsyncListAdapter<DataFormComponent, BaseViewHolder<DataFormComponent>>(
    DataFormComponentDiffUtils()
) {

    /**
     * Read only when an accounts holder is created; a Boolean is passed by value, so changing it
     * later leaves existing accounts holders unchanged.
     */
    var isProfile = false

    override fun getItemCount(): Int {
        return currentList.size
    }

    override fun onBindViewHolder(holder: BaseViewHolder<DataFormComponent>, position: Int) {
        // The holder receives the total count as well as the item, for example to treat the last
        // row differently.
        holder.bind(currentList[position], currentList.size)
    }

    /**
     * Any copy made here only drives classification; the copy is never written back, so the bound
     * item keeps its original layout and name.
     */
    override fun getItemViewType(position: Int): Int {
        val content = when (currentList[position].items.isNullOrEmpty()) {
            // A component with an avatar cell is shown as a profile
            false -> currentList[position].let {
                // Example: a form:list item whose cells include one with cellLayout
                // "cell:avatar:view" is reclassified with layout "component:profile:view" and ends
                // as VH_PROFILE. If its type is not form:list, the new layout is never consulted.
                when (it.items?.find { item -> item.cellLayout == "cell:avatar:view" } != null) {
                    false -> it
                    true -> it.copy(layout = "component:profile:view")
                }
            }
            // A location is shown as a zoom link when the list has one
            true -> {
                // The zoom-link lookup scans the whole list on each call, so the cost grows with
                // list size. An item named location is renamed only when it has no cells and some
                // item in the list is named zoomLink.
                if (currentList[position].name == NAME_LOCATION &&
                    currentList.firstOrNull { it.name == NAME_ZOOM_LINK } != null
                ) {
                    currentList[position].copy(name = NAME_ZOOM_LINK)
                } else {
                    currentList[position]
                }
            }
        }

        // Branches are tried in order and the first match wins. A form:file named as the price
        // attribute still gets VH_FILE, because the file check comes first. A form:list with that
        // name gets VH_PRICE, because the price check precedes the list branch.
        return when {
            content.type == "viewer_attr_space" -> VHViewerTypes.VH_SPACE.value
            content.type == "viewer_attr_title" -> VHViewerTypes.VH_TITLE.value
            content.type == "form:file" -> VHViewerTypes.VH_FILE.value
            (content.type == "form:imageCollection" || content.type == "form:fileCollection") -> VHViewerTypes.VH_COLLECTION.value
            content.name == AttributeNames.PRICE.value -> VHViewerTypes.VH_PRICE.value
            content.type == "form:list" -> {
                // Any layout not listed here falls back to VH_LIST, the same as
                // "component:list:view".
                when (content.layout) {
                    "component:item:view" -> VHViewerTypes.VH_COMMON_ITEM.value
                    "component:feedback:view" -> VHViewerTypes.VH_FEEDBACK.value
                    "component:tags:view" -> VHViewerTypes.VH_TAGS.value
                    "component:list:view" -> VHViewerTypes.VH_LIST.value
                    "component:shareQR:view" -> VHViewerTypes.VH_SHARE_QR.value
                    "component:accounts:view" -> VHViewerTypes.VH_ACCOUNTS.value
                    "component:comfortService:view" -> VHViewerTypes.VH_COMFORT_SERVICE.value
                    "component:profile:view" -> VHViewerTypes.VH_PROFILE.value
                    else -> VHViewerTypes.VH_LIST.value
                }
            }
            // Both conditions are required: a form:text with any other layout, and any unmatched
            // type, becomes a common item.
            content.type == "form:text" && content.layout == "component:FAQ:view" -> VHViewerTypes.VH_FAQ.value
            else -> {
                VHViewerTypes.VH_COMMON_ITEM.value
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<DataFormComponent> {
        // viewType comes from getItemViewType; any value not handled here gets the common item
        // layout.
        return when (viewType) {
            VHViewerTypes.VH_SPACE.value -> {
                // The space row reuses the title binding, resized to 16 dp high. setMargins takes
                // pixels, so its bottom margin of 32 is raw pixels, unlike the height.
                parent.viewBinding(FcvTitleBinding::inflate).also {
                    it.root.layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        16.dpToPx()
                    ).apply { setMargins(0, 0, 0, 32) }
                }.let { SpaceViewHolder(it) }
            }

            VHViewerTypes.VH_TITLE.value -> {
                parent.viewBinding(FcvTitleBinding::inflate).let { TitleViewHolder(it) }
            }

            VHViewerTypes.VH_COLLECTION.value -> {
                parent.viewBinding(FcvCollectionBinding::inflate).let { CollectionViewHolder(it) }
            }

            VHViewerTypes.VH_LIST.value -> {
                // The list holder gets two separate bindings inflated against the same parent,
                // neither of them attached.
                ListArrowMoreButtonViewHolder(
                    parent.viewBinding(FcvListArrowMoreButtonBinding::inflate),
                    parent.viewBinding(FcvListBinding::inflate),
                    isListCard
                )
            }

            VHViewerTypes.VH_TAGS.value -> {
                parent.viewBinding(FcvTagsBinding::inflate).let { TagsViewHolder(it) }
            }

            VHViewerTypes.VH_FILE.value -> {
                FIleViewHolder(parent.viewBinding(FcvFileBinding::inflate), onClick)
            }

            VHViewerTypes.VH_ACCOUNTS.value -> {
                // isProfile is captured as it stands at creation time.
                AccountsViewHolder(parent.viewBinding(FcvAccountsBinding::inflate), isProfile)
            }

            VHViewerTypes.VH_PRICE.value -> {
                parent.viewBinding(FcvPriceBinding::inflate).let { PriceViewHolder(it) }
            }

            VHViewerTypes.VH_PROFILE.value -> {
                // Profile rows have no dedicated layout and reuse the list binding with
                // ListViewHolder.
                parent.viewBinding(FcvListBinding::inflate).let { ListViewHolder(it, isListCard) }
            }

            VHViewerTypes.VH_FEEDBACK.value -> {
                FeedbackViewHolder(parent.viewBinding(FcvFeedbackBinding::inflate), isListCard)
            }

            VHViewerTypes.VH_SHARE_QR.value -> {
                parent.viewBinding(FcvShareQrBinding::inflate).let { ShareQRViewHolder(it) }
            }

            VHViewerTypes.VH_COMFORT_SERVICE.value -> {
                ComfortServiceViewHolder(parent.viewBinding(FcvComfortServiceBinding::inflate), onClick)
            }

            VHViewerTypes.VH_FAQ.value -> {
                parent.viewBinding(FcvFaqBinding::inflate).let { FaqViewHolder(it) }
            }

            else -> {
                // The fallback also covers VH_COMMON_ITEM, which has no branch of its own.
                parent.viewBinding(FcvItemCommonBinding::inflate).let { CommonItemViewHolder(it) }
            }
        }
    }

    // Inflates a binding into this parent without attaching it
    private inline fun <T : ViewBinding> ViewGroup.viewBinding(
        inflate: (LayoutInflater, ViewGroup, Boolean) -> T
    ): T = inflate(LayoutInflater.from(context), this, false)

    /**
     * getItemViewType compares these against DataFormComponent.name when deciding whether to
     * rename a location item.
     */
    companion object {
        const val NAME_LOCATION = "location"
        const val NAME_ZOOM_LINK = "zoomLink"
    }
}
