/*
 * Renders a form component as a header above a vertical list of rows, built by hand inside
 * listContainer. bind picks a header mode and a row cap, puts the current user's draft items from
 * Realm ahead of the component's own items, trims the result to the cap, and adds one row view per
 * item, chosen by its status and type. A profile-view list card hides the header and shows every
 * row. Other layouts show the title and a more button that broadcasts an add command, and limit
 * the rows to maxCount. The user provider is injected lazily through Koin.
 */
package sib.melrovio.ru.feature_view_form_components.viewer.vh

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import org.koin.core.KoinComponent
import org.koin.core.inject
import sib.melrovio.ru.common.enumerations.CreatorTypes
import sib.melrovio.ru.common.providers.RealmProvider
import sib.melrovio.ru.common.tools.dpToPx
import sib.melrovio.ru.core_base.baseClasses.adapter.BaseViewHolder
import sib.melrovio.ru.core_user_provider_api.IUserProvider
import sib.melrovio.ru.feature_view_form_components.contract.NavBroadcastHelper
import sib.melrovio.ru.feature_view_form_components.databinding.FcvFeedbackBinding
import sib.melrovio.ru.feature_view_form_components.viewer.vh.list.BaseVH
import sib.melrovio.ru.feature_view_form_components.viewer.vh.list.DraftVH
import sib.melrovio.ru.feature_view_form_components.viewer.vh.list.FancyVH
import sib.melrovio.ru.feature_view_form_components.viewer.vh.list.ListVH
import sib.melrovio.ru.mediator_models.data_item.DataFormComponent
import sib.melrovio.ru.mediator_models.data_item.DataItem
import sib.melrovio.ru.mediator_models.data_item.mapToDataItem

class FeedbackViewHolder(
    private val binding: FcvFeedbackBinding,
    private val isListCard: Boolean
) : BaseViewHolder<DataFormComponent>(binding), KoinComponent {

    /**
     * Resolved through Koin on first access, which only happens inside getDrafts.
     */
    private val userProvider: IUserProvider by inject()

    override fun bind(data: DataFormComponent, size: Int) {
        val maxElements: Int

        // Only a list card in the profile layout drops the header and the row limit; every other
        // case takes the else branch.
        if (data.layout == "component:profile:view" && isListCard) {
            binding.listTitle.visibility = View.GONE

            binding.listIndicator.visibility = View.GONE
            maxElements = NO_VALUE
        } else {
            binding.listTitle.text = data.title

            // Null items count as none. Drafts are not counted: with maxCount 3, the indicator
            // shows once items holds 3 or more.
            binding.listIndicator.visibility =
                if (data.maxCount <= (data.items?.size ?: 0)) View.VISIBLE else View.GONE
            // The button sends an add command with this component's layout, type and guid and the
            // feedback creator type, so a new entry is created for this list.
            binding.listButtonMore.setOnClickListener {
                NavBroadcastHelper.sendNavBroadcast(
                    command = "command:add",
                    layout = data.layout,
                    type = data.type,
                    itemGuid = data.guid,
                    context = binding.root.context,
                    creatorType = CreatorTypes.FEEDBACK.value
                )
            }

            // A maxCount below 1 is raised to 1, so at least one row can show: maxCount 0 gives 1,
            // and maxCount 3 stays 3.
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

        // Drafts come first, so they use up the cap: with maxElements 3, two drafts and four items
        // give both drafts plus the first item. NO_VALUE keeps every row.
        val itemsList = if (maxElements == -1) mainList.take(mainList.size) else mainList.take(maxElements)

        if (itemsList.isEmpty()) {
            binding.emptyListTextView.visibility = View.VISIBLE
            // The holder is reused across binds, so rows from the previous bind are removed here
            // and below; otherwise they would pile up.
            binding.listContainer.removeAllViews()
        } else {
            binding.emptyListTextView.visibility = View.GONE
            binding.listContainer.removeAllViews()

            itemsList.forEach { innerItem ->
                val view: BaseVH<*> = when {
                    // Status is checked before type, so a draft of a card type still gets the
                    // draft row view.
                    innerItem.status == "draft" -> DraftVH(binding.root.context, null)
                    innerItem.type in listOf("card:project", "card:company", "card:person") -> FancyVH(binding.root.context, null)
                    else -> ListVH(binding.root.context, null)
                }
                view.setData(innerItem)
                binding.listContainer.addView(view)

                if (data.layout == "component:profile:view") {
                    // In the profile layout a 16 dp spacer follows each row, the last one
                    // included.
                    binding.listContainer.addView(createSpaceView(binding.listContainer))
                }
            }
        }
    }

    private fun getDrafts(listGuid: String?): DataItem? {
        // Without a list id no Realm lookup is made and only the component's own items are shown.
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
         * Marks "no row limit"; bind tests for it by comparing with -1 directly.
         */
        const val NO_VALUE = -1
    }
}
