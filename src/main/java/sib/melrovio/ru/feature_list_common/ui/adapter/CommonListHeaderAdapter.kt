/*
 * A RecyclerView adapter for sticky-header lists that turns each DIffModel's viewType into one of
 * the feature's view holders and feeds it the model's data. getItemViewType reads the viewType
 * from currentList, onCreateViewHolder inflates the matching binding and wires in the constructor
 * callbacks, and onBindViewHolder casts the same entry to DIffHeader or DIffItemData and binds it.
 * The sticky-header hooks reuse viewType 0, so the floating header is built the same way as
 * in-list headers. The viewPool and the mutable filterButtonInfo are adapter-wide state read
 * during binding.
 */
package sib.melrovio.ru.feature_list_common.ui.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.melrovio.feature_story.data.model.Story
import ru.melrovio.feature_story.ui.list.StoriesContainerViewHolder
import ru.melrovio.smp.core.ui.base.list.BaseAsyncViewHolder
import ru.melrovio.smp.core.ui.base.list.models.DIffHeader
import ru.melrovio.smp.core.ui.base.list.models.DIffItemData
import ru.melrovio.smp.core.ui.base.list.models.DIffModel
import ru.melrovio.smp.core.util.extension.orFalse
import sib.melrovio.ru.feature_list_common.databinding.ItemBasicBinding
import sib.melrovio.ru.feature_list_common.databinding.ItemBasicWithComponentsBinding
import sib.melrovio.ru.feature_list_common.databinding.ItemContentExtNewsBinding
import sib.melrovio.ru.feature_list_common.databinding.ItemDraftBinding
import sib.melrovio.ru.feature_list_common.databinding.ItemHeaderCardBinding
import sib.melrovio.ru.feature_list_common.databinding.ItemHorizontalImageBinding
import sib.melrovio.ru.feature_list_common.databinding.ItemImageBinding
import sib.melrovio.ru.feature_list_common.databinding.ItemNewBinding
import sib.melrovio.ru.feature_list_common.databinding.ItemPersonBinding
import sib.melrovio.ru.feature_list_common.databinding.ItemPollBinding
import sib.melrovio.ru.feature_list_common.databinding.ItemProductBinding
import sib.melrovio.ru.feature_list_common.databinding.ItemStatusBinding
import sib.melrovio.ru.feature_list_common.databinding.ItemTopPostBinding
import sib.melrovio.ru.feature_list_common.databinding.ItemVerticalImageBinding
import sib.melrovio.ru.feature_list_common.ui.adapter.viewholder.BasicWithComponentsViewHolder
import sib.melrovio.ru.feature_list_common.ui.adapter.viewholder.CommonItemViewHolder
import sib.melrovio.ru.feature_list_common.ui.adapter.viewholder.DraftViewHolder
import sib.melrovio.ru.feature_list_common.ui.adapter.viewholder.ExtNewViewHolder
import sib.melrovio.ru.feature_list_common.ui.adapter.viewholder.HeaderViewHolder
import sib.melrovio.ru.feature_list_common.ui.adapter.viewholder.HorizontalImageInfoButtonViewHolder
import sib.melrovio.ru.feature_list_common.ui.adapter.viewholder.ImageViewHolder
import sib.melrovio.ru.feature_list_common.ui.adapter.viewholder.NewViewHolder
import sib.melrovio.ru.feature_list_common.ui.adapter.viewholder.PersonViewHolder
import sib.melrovio.ru.feature_list_common.ui.adapter.viewholder.PollViewHolder
import sib.melrovio.ru.feature_list_common.ui.adapter.viewholder.ProductViewHolder
import sib.melrovio.ru.feature_list_common.ui.adapter.viewholder.StatusItemViewHolder
import sib.melrovio.ru.feature_list_common.ui.adapter.viewholder.TopPostViewHolder
import sib.melrovio.ru.feature_list_common.ui.adapter.viewholder.VerticalImageInfoButtonViewHolder
import sib.melrovio.ru.feature_list_common.ui.adapter.viewholder.tools.FilterButtonInfo
import sib.melrovio.ru.feature_list_common.ui.stikyheaders.StickyItemAdapter

/**
 * Callbacks are handed out per holder type: onPersonClick goes only to NewViewHolder,
 * onBasketClick only to VerticalImageInfoButtonViewHolder, and getActivity only to the stories
 * container. HeaderViewHolder and TopPostViewHolder receive none.
 */
class CommonListHeaderAdapter(
    private val onItemClick: (Int) -> Unit,
    private val onPersonClick: ((String?) -> Unit)? = null,
    private val onBasketClick: ((String, Float) -> Unit)? = null,
    private val onVisibleItem: ((Int) -> Unit)? = null,
    private val getActivity: (LinearLayoutManager) -> Activity
) : StickyItemAdapter() {

    /**
     * The same pool instance is passed to every type-10 bind, so the nested lists in
     * BasicWithComponentsViewHolder rows draw recycled views from one shared pool.
     */
    private val viewPool = RecyclerView.RecycledViewPool()

    /**
     * This is read only when a type-0 row is bound. Changing it affects headers bound afterwards;
     * nothing here triggers a rebind.
     */
    var filterButtonInfo: FilterButtonInfo? = null

    /**
     * The sticky header for a row is the position stored in that row's sectionIndex. For example,
     * rows 5 through 9 with sectionIndex 4 all float the header at position 4.
     */
    override fun getHeaderPositionForItem(itemPosition: Int): Int =
        (currentList[itemPosition] as DIffModel).sectionIndex

    /**
     * createViewHolder routes to onCreateViewHolder with type 0, so the sticky header is a
     * HeaderViewHolder built from ItemHeaderCardBinding.
     */
    override fun onCreateHeaderViewHolder(parent: ViewGroup): BaseAsyncViewHolder {
        return this.createViewHolder(parent, 0)
    }

    /**
     * The floating header is bound through the single-String bind with an empty string, not the
     * three-argument bind used for in-list headers.
     */
    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, headerPosition: Int) {
        (holder as HeaderViewHolder).bind("")
    }

    /**
     * Each branch inflates its binding without attaching it to the parent, leaving attachment to
     * RecyclerView. The type numbers must match the branches in onBindViewHolder, because binding
     * casts the holder to the class created here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAsyncViewHolder {
        return when (viewType) {
            0 -> {
                val binding = ItemHeaderCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                HeaderViewHolder(binding)
            }
            1 -> {
                val binding = ItemBasicBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CommonItemViewHolder(binding, onItemClick, onVisibleItem)
            }
            2 -> {
                val binding = ItemPollBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                PollViewHolder(binding, onItemClick, onVisibleItem)
            }
            3 -> {
                val binding = ItemPersonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                PersonViewHolder(binding, onItemClick, onVisibleItem)
            }
            4 -> {
                val binding = ItemNewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                NewViewHolder(binding, onItemClick, onPersonClick, onVisibleItem)
            }
            5 -> {
                val binding = ItemImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ImageViewHolder(binding, onItemClick, onVisibleItem)
            }
            6 -> {
                val binding = ItemContentExtNewsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ExtNewViewHolder(binding, onItemClick, onVisibleItem)
            }
            7 -> {
                val binding = ItemDraftBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                DraftViewHolder(binding, onItemClick, onVisibleItem)
            }
            8 -> {
                val binding = ItemTopPostBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TopPostViewHolder(binding)
            }
            // Types with no branch of their own, such as 9 or 14, fall through to else and get a
            // CommonItemViewHolder. This matches the else in onBindViewHolder.
            10 -> {
                val binding = ItemBasicWithComponentsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                BasicWithComponentsViewHolder(binding, onItemClick, onVisibleItem)
            }
            // The stories container builds its own view from the parent and receives getActivity
            // instead of the click callbacks.
            11 -> StoriesContainerViewHolder.create(parent, getActivity)
            12 -> {
                val binding = ItemVerticalImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                VerticalImageInfoButtonViewHolder(binding, onItemClick, onBasketClick, onVisibleItem)
            }
            13 -> {
                val binding = ItemHorizontalImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                HorizontalImageInfoButtonViewHolder(binding, onVisibleItem)
            }
            15 -> {
                val binding = ItemStatusBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                StatusItemViewHolder(binding, onItemClick, onVisibleItem)
            }
            21 -> {
                val binding = ItemProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ProductViewHolder(binding, onItemClick, onVisibleItem)
            }
            else -> {
                // This fallback is the same holder as type 1, so unknown types still render as
                // basic items.
                val binding = ItemBasicBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CommonItemViewHolder(binding, onItemClick, onVisibleItem)
            }
        }
    }

    /**
     * The type comes from the model, so a list entry that is not a DIffModel fails here with a
     * ClassCastException.
     */
    override fun getItemViewType(position: Int): Int {
        return (currentList[position] as DIffModel).viewType
    }

    /**
     * The count always equals currentList.size; there are no extra rows beyond the list.
     */
    override fun getItemCount(): Int {
        return currentList.size
    }

    /**
     * Binding casts both the holder and the model. Type 0 requires a DIffHeader and every other
     * type a DIffItemData, otherwise the cast throws. An unknown type is bound as a
     * CommonItemViewHolder, mirroring creation.
     */
    override fun onBindViewHolder(holder: BaseAsyncViewHolder, position: Int) {
        when ((currentList[position] as DIffModel).viewType) {
            // Only in-list headers get their position and the current filterButtonInfo.
            0 ->
                (holder as HeaderViewHolder).bind((currentList[position] as DIffHeader).item, position, filterButtonInfo)
            1 ->
                (holder as CommonItemViewHolder).bind((currentList[position] as DIffItemData).item)
            3 ->
                (holder as PersonViewHolder).bind((currentList[position] as DIffItemData).item)
            4 ->
                (holder as NewViewHolder).bind((currentList[position] as DIffItemData).item)
            5 ->
                (holder as ImageViewHolder).bind((currentList[position] as DIffItemData).item)
            6 ->
                (holder as ExtNewViewHolder).bind((currentList[position] as DIffItemData).item)
            7 ->
                (holder as DraftViewHolder).bind((currentList[position] as DIffItemData).item)
            8 ->
                (holder as TopPostViewHolder).bind((currentList[position] as DIffItemData).item)
            2 ->
                (holder as PollViewHolder).bind((currentList[position] as DIffItemData).item)
            11 -> {
                // Collect the inner story cells into the stories container
                val item = (currentList[position] as DIffItemData).item
                // A fresh list is built on every bind, so the container always receives exactly
                // the story cells of the current item. A null items yields an empty list.
                val listOfStory: MutableList<Story> = mutableListOf()
                // For example, with three inner cells where two have layout "cell:stories:view",
                // two Story objects are added and the third is skipped.
                item.items?.forEach { currentInnerItem ->
                    if (currentInnerItem.cellLayout == "cell:stories:view") {
                        // The background is the image link of the first collection value of the
                        // first form component. Any missing link in that chain gives "".
                        val backgroundLink = currentInnerItem.formComponents?.firstOrNull()?.collectionValue?.firstOrNull()?.links?.image ?: ""
                        // Only the first feature of type "feature:viewed" counts, and orFalse is
                        // applied to its possibly null state.
                        val storyViewed = currentInnerItem.features?.find { it.type == "feature:viewed" }?.state.orFalse()
                        // Icon tint and source stay nullable, while a missing title becomes "".
                        val newStory = Story(
                            currentInnerItem.guid,
                            backgroundLink,
                            currentInnerItem.icon?.tint,
                            currentInnerItem.icon?.src,
                            currentInnerItem.title ?: "",
                            storyViewed
                        )
                        listOfStory.add(newStory)
                    }
                }
                (holder as StoriesContainerViewHolder).bind(listOfStory)
            }
            // This is the only bind that also receives the adapter's shared viewPool.
            10 ->
                (holder as BasicWithComponentsViewHolder).bind((currentList[position] as DIffItemData).item, viewPool)
            12 ->
                (holder as VerticalImageInfoButtonViewHolder).bind((currentList[position] as DIffItemData).item)
            15 ->
                (holder as StatusItemViewHolder).bind((currentList[position] as DIffItemData).item)
            21 ->
                (holder as ProductViewHolder).bind((currentList[position] as DIffItemData).item)
            // If this type is missing from onCreateViewHolder, the cast here fails, because the
            // else branch there creates a CommonItemViewHolder.
            13 ->
                (holder as HorizontalImageInfoButtonViewHolder).bind((currentList[position] as DIffItemData).item)
            else ->
                (holder as CommonItemViewHolder).bind((currentList[position] as DIffItemData).item)
        }
    }
}
