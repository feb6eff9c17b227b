/*
 * Renders a form component as a titled list whose header indicator opens the full list, with row
 * views built by hand inside listContainer. bind picks a header mode and a row cap, puts the
 * current user's draft items from Realm ahead of the component's items, trims to the cap, and adds
 * one row view per item, chosen by status and type. A profile-view list card hides the header and
 * shows every row. Other layouts show the title and a clickable indicator, and cap the rows at
 * maxCount, raised to at least 1. The user provider is injected lazily through Koin.
 */
package sib.melrovio.ru.feature_view_form_components.viewer.vh

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import org.koin.core.KoinComponent
import org.koin.core.inject
import sib.melrovio.ru.common.providers.RealmProvider
import sib.melrovio.ru.common.tools.dpToPx
import sib.melrovio.ru.core_base.baseClasses.adapter.BaseViewHolder
import sib.melrovio.ru.core_user_provider_api.IUserProvider
import sib.melrovio.ru.feature_view_form_components.contract.NavBroadcastHelper
import sib.melrovio.ru.feature_view_form_components.databinding.FcvListArrowMoreButtonBinding
import sib.melrovio.ru.feature_view_form_components.databinding.FcvListBinding
import sib.melrovio.ru.feature_view_form_components.viewer.vh.list.BaseVH
import sib.melrovio.ru.feature_view_form_components.viewer.vh.list.DraftVH
import sib.melrovio.ru.feature_view_form_components.viewer.vh.list.FancyVH
import sib.melrovio.ru.feature_view_form_components.viewer.vh.list.ListVH
import sib.melrovio.ru.mediator_models.data_item.DataFormComponent
import sib.melrovio.ru.mediator_models.data_item.DataItem
import sib.melrovio.ru.mediator_models.data_item.mapToDataItem

class ListArrowMoreButtonViewHolder(
    private val binding: FcvListArrowMoreButtonBinding,
    private val fcvListBinding: FcvListBinding,
    private val isListCard: Boolean
): BaseViewHolder<DataFormComponent>(
    binding
), KoinComponent {

    /**
     * Resolved through Koin on first access, which only happens inside getDrafts.
     */
    private val userProvider: IUserProvider by inject()

    override fun bind(data: DataFormComponent, size: Int) {
        val maxElements: Int

        // Only a list card in the profile layout shows every row; all other cases are capped by
        // maxCount.
        if (data.layout == "component:profile:view" && isListCard) {
            binding.listTitle.visibility = View.GONE
            // The header indicator of this holder is hidden in this mode.
            binding.listIndicator.visibility = View.GONE

            maxElements = NO_VALUE
        } else {
            binding.listTitle.text = data.title
            binding.listIndicator.visibility = View.VISIBLE
            // A tap asks for the basic list view in profile mode, keyed by the guid of the first
            // item; when items is null or empty that guid is null.
            binding.listIndicator.setOnClickListener {
                NavBroadcastHelper.sendNavBroadcast(
                    command = "internal:open",
                    layout = "list:basic:view",
                    isProfile = true,
                    type = "list:base",
                    itemGuid = data.items?.firstOrNull()?.guid,
                    context = binding.root.context
                )
            }

            // A maxCount of 0 or less becomes 1; maxCount 5 stays 5.
            maxElements = if (data.maxCount >= 1) data.maxCount else 1
        }

        val mainList = ArrayList<DataItem>()

        // Drafts of this list are shown before its items
        val drafts = getDrafts(data.listId)
        drafts?.items?.let { mList ->
            mainList.addAll(
                mList.filter { it.status == "draft" }
            )
        }
        data.items?.let { mainList.addAll(it) }

        // Drafts sit first and count toward the cap: with cap 2, one draft and three items show
        // the draft and the first item only.
        val itemsList = if (maxElements == -1) mainList.take(mainList.size) else mainList.take(maxElements)

        // Cleared once before both branches because the holder is reused, so rows from an earlier
        // bind never stay, even when the new list is empty.
        binding.listContainer.removeAllViews()

        if (itemsList.isEmpty()) {
            binding.emptyListTextView.visibility = View.VISIBLE
        } else {
            binding.emptyListTextView.visibility = View.GONE

            itemsList.forEach { innerItem ->
                val view: BaseVH<*> = when {
                    // Draft status wins over type, so a draft project, company or person card
                    // still uses the draft row view.
                    innerItem.status == "draft" -> DraftVH(binding.root.context, null)
                    innerItem.type in listOf("card:project", "card:company", "card:person") -> FancyVH(binding.root.context, null)
                    else -> ListVH(binding.root.context, null)
                }
                view.setData(innerItem)
                binding.listContainer.addView(view)

                if (data.layout == "component:profile:view") {
                    // In the profile layout each row, the last included, is followed by a 16 dp
                    // spacer.
                    binding.listContainer.addView(createSpaceView(binding.listContainer))
                }
            }
        }
    }

    private fun getDrafts(listGuid: String?): DataItem? {
        // A null or blank list id skips the Realm lookup, so no drafts are merged.
        if (listGuid.isNullOrBlank()) {
            return null
        }

        val userGuid: String = userProvider.currentUser?.guid ?: ""
        return RealmProvider.getDraftListItem(userGuid, listGuid)
            ?.let { it.mapToDataItem() }
    }

    private fun createSpaceView(container: ViewGroup) = View(container.context).apply {
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            16.dpToPx()
        )
    }

    companion object {
        /**
         * Marks "no row limit"; bind checks it by comparing with -1.
         */
        const val NO_VALUE = -1
    }
}
