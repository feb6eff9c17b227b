/*
 * Renders a list component as a title, an optional "more" button and a container of child item
 * views. bind picks header visibility and an item cap from the layout. It merges the current
 * user's draft items, read through RealmProvider, ahead of the component's own items, cuts the
 * result to the cap and builds one child view per item. Each child view is a draft, fancy or
 * common view, chosen by the item's status and type. The container is cleared on every bind, so a
 * reused holder keeps no views from earlier data.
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
import sib.melrovio.ru.feature_view_form_components.databinding.FcvListBinding
import sib.melrovio.ru.feature_view_form_components.viewer.vh.list.BaseVH
import sib.melrovio.ru.feature_view_form_components.viewer.vh.list.CommonVH
import sib.melrovio.ru.feature_view_form_components.viewer.vh.list.DraftVH
import sib.melrovio.ru.feature_view_form_components.viewer.vh.list.FancyVH
import sib.melrovio.ru.mediator_models.data_item.DataFormComponent
import sib.melrovio.ru.mediator_models.data_item.DataItem
import sib.melrovio.ru.mediator_models.data_item.mapToDataItem

class ListViewHolder(
    private val binding: FcvListBinding,
    private val isListCard:Boolean
) : BaseViewHolder<DataFormComponent>(binding), KoinComponent {

    companion object {
        /**
         * Sentinel for maxCount that means the whole merged list is shown; it stays set only for
         * the profile layout inside a list card.
         */
        const val NO_VALUE = -1
    }

    /**
     * Injected through Koin; read only in getDrafts to get the current user's guid.
     */
    private val userProvider: IUserProvider by inject()

    override fun bind(data: DataFormComponent, size:Int) {
        var maxCount = NO_VALUE
        // For a profile inside a list card the header is hidden and maxCount stays NO_VALUE, so no
        // cap applies.
        if (data.layout == "component:profile:view" && isListCard) {
            binding.listTitle.visibility = View.GONE
            binding.listButtonMore.visibility = View.GONE
        } else {
            binding.listTitle.visibility = View.VISIBLE
            binding.listTitle.text = data.title
            // Compares the cap with data.items only, leaving drafts out; e.g. maxCount 3 with 5
            // items shows the button.
            binding.listButtonMore.visibility =
                if (data.maxCount < (data.items?.size ?: 0)) View.VISIBLE else View.GONE

            binding.listButtonMore.setOnClickListener {
                NavBroadcastHelper.sendNavBroadcast("internal:open", "list:basic:view", false,false,null, data.listId, binding.root.context)
            }

            // Clamps the cap to at least 1, so a layout maxCount of 0 or -2 still shows one item.
            maxCount = if(data.maxCount >= 1) data.maxCount else 1
        }

        val items:MutableList<DataItem> = mutableListOf()

        //Если есть черновик, то добавляем к текущим значениям
        val draft = getDrafts(data.listId)
        // Only entries whose status is "draft" are taken, and they go before the component's
        // items.
        draft?.let {dr->
            val fltrDrafts = dr.items?.filter { it.status == "draft" } ?: mutableListOf()

            items.addAll(fltrDrafts)
        }

        items.addAll(data.items ?: mutableListOf())

        //Если установлено значение из макета, то тогда задаем число выводимых елементов в зависимости от установленного значения
        val innerItems = if(maxCount == NO_VALUE) {
            items.take(items.size)
        } else {
            items.take(maxCount)
        }

        // An empty merged list shows the placeholder and drops child views left by an earlier
        // bind.
        if (innerItems.isNullOrEmpty()) {
            binding.emptyListTextView.visibility = View.VISIBLE
            binding.listContainer.removeAllViews()
        } else {
            binding.emptyListTextView.visibility = View.GONE

            binding.listContainer.removeAllViews()
            innerItems.forEach { innerItem ->

                val vh: BaseVH<*> = if (innerItem.status == "draft") {
                    DraftVH(binding.root.context, null)
                } else {
                    when(innerItem.type) {
                        "card:project", "card:company", "card:person" -> FancyVH(binding.root.context, null)
                        else -> CommonVH(binding.root.context, null)
                    }
                }

                vh.setData(innerItem)

                binding.listContainer.addView(vh)
                // For the profile layout a 16dp spacer follows every item, the last one included.
                if(data.layout == "component:profile:view") binding.listContainer.addView(createSpaceView(binding.listContainer))
            }
        }
    }

    /**
     * Returns null when listGuid is null or blank or when no draft list is stored; otherwise maps
     * the stored draft list to a DataItem.
     */
    private fun getDrafts(listGuid:String?):DataItem? {
        var result:DataItem? = null

        if(!listGuid.isNullOrBlank()) {
            val draftList = RealmProvider.getDraftListItem(userProvider.currentUser?.guid ?: "", listGuid)

            if (draftList != null) {
                result = draftList.mapToDataItem()
            }
        }

        return result
    }

    /**
     * Builds an empty full-width view 16dp tall, used only as a gap between profile items.
     */
    private fun createSpaceView(container:ViewGroup):View {
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            16.dpToPx()
        )

        val v = View(container.context)
        v.layoutParams = params

        return v
    }
}
