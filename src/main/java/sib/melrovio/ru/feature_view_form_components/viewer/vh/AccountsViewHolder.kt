/*
 * Renders a form component as a titled vertical list of item rows, merging drafts kept in a
 * per-user local Realm with the component's own items. bind builds that merged list and caps its
 * length. It wires the open-list button to a navigation broadcast, then rebuilds the container
 * with one row view per item. The row class is chosen from each item's status, cellLayout and
 * type. getDrafts runs inside every bind and opens and closes its own Realm each time.
 */
package sib.melrovio.ru.feature_view_form_components.viewer.vh

import android.view.View
import org.koin.core.KoinComponent
import org.koin.core.inject
import sib.melrovio.ru.common.providers.RealmProvider
import sib.melrovio.ru.core_base.baseClasses.adapter.BaseViewHolder
import sib.melrovio.ru.core_user_provider_api.IUserProvider
import sib.melrovio.ru.feature_view_form_components.contract.NavBroadcastHelper
import sib.melrovio.ru.feature_view_form_components.databinding.FcvAccountsBinding
import sib.melrovio.ru.feature_view_form_components.viewer.vh.list.AccountVH
import sib.melrovio.ru.feature_view_form_components.viewer.vh.list.BaseVH
import sib.melrovio.ru.feature_view_form_components.viewer.vh.list.CommonVH
import sib.melrovio.ru.feature_view_form_components.viewer.vh.list.DraftVH
import sib.melrovio.ru.feature_view_form_components.viewer.vh.list.FancyVH
import sib.melrovio.ru.mediator_models.data_item.DataFormComponent
import sib.melrovio.ru.mediator_models.data_item.DataItem
import sib.melrovio.ru.mediator_models.data_item.mapToDataItem
import sib.melrovio.ru.mediator_models.item.Item

class AccountsViewHolder internal constructor(
    private val binding: FcvAccountsBinding, private val isProfile: Boolean
) : BaseViewHolder<DataFormComponent>(binding), KoinComponent {

    /**
     * Injected lazily through Koin; only the current user's guid is read, to choose which draft
     * Realm to open.
     */
    private val userProvider: IUserProvider by inject()

    override fun bind(data: DataFormComponent, size: Int) {
        val itemsList: MutableList<DataItem> = mutableListOf()

        // Local drafts of this list come first, followed by the component's own items
        getDrafts(data.listId)?.items?.filter { it.status == "draft" }?.let {
            itemsList.addAll(it)
        }
        data.items?.let { itemsList.addAll(it) }

        // A maxCount of zero or below still allows one item. With 2 drafts, 3 items and maxCount
        // 4, both drafts and the first 2 items are shown, so drafts can push component items out.
        val list = itemsList.take(if (data.maxCount >= 1) data.maxCount else 1)

        binding.listTitle.text = data.title
        binding.buttonGoToSibmarket.apply {
            // The button is hidden when listId is null or empty, but its click handler is attached
            // in every case.
            visibility = if (!data.listId.isNullOrEmpty()) View.VISIBLE else View.GONE
            setOnClickListener {
                NavBroadcastHelper.sendNavBroadcast(
                    "internal:open",
                    "list:grid:view",
                    isProfile = isProfile,
                    itemGuid = data.listId,
                    context = binding.root.context
                )
            }
        }

        if (list.isEmpty()) {
            binding.emptyListTextView.visibility = View.VISIBLE
            // Holders are recycled, so rows from a previous bind must be removed or they would
            // remain under the empty-state text.
            binding.listContainer.removeAllViews()
        } else {
            binding.emptyListTextView.visibility = View.GONE
            binding.listContainer.removeAllViews()

            // Rows are picked in priority order: draft status wins over any layout, then the
            // "cell:list:view" layout, then the item type.
            list.forEach { innerItem ->
                val view: BaseVH<*> = when {
                    innerItem.status == "draft" -> {
                        DraftVH(binding.root.context, null)
                    }
                    innerItem.cellLayout == "cell:list:view" -> {
                        AccountVH(binding.root.context, null).also {
                            // Only an exact description match sets the flag; any other text leaves
                            // it at the AccountVH default.
                            if (innerItem.description == "Мой рейтинг") {
                                it.myRaiting = true
                            }
                            it.isProfile = isProfile
                        }
                    }
                    else -> {
                        when (innerItem.type) {
                            "card:project", "card:company", "card:person" -> {
                                FancyVH(binding.root.context, null)
                            }
                            else -> {
                                CommonVH(binding.root.context, null)
                            }
                        }
                    }
                }
                view.setData(innerItem)
                binding.listContainer.addView(view)
            }
        }
    }

    private fun getDrafts(listGuid: String?): DataItem? {
        var res: DataItem? = null
        // A null or blank guid returns null without opening any Realm.
        if (listGuid.isNullOrBlank()) return res
        // When there is no current user the Realm is opened with an empty name; use closes it when
        // the block ends.
        RealmProvider.getDraftRealm(userProvider.currentUser?.guid ?: "").use { realm ->
            val item = realm.where(Item::class.java).equalTo("guid", listGuid).findFirst()
            item?.let {
                // copyFromRealm detaches the object so the mapped result can still be read after
                // use closes the Realm.
                res = realm.copyFromRealm(it).mapToDataItem()
            }
        }
        return res
    }

}
