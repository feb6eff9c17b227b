/*
 * Binds one list card that shows a data item's header rows, moderation state, icon, title,
 * description, a nested list of form components and a social bar. bind wires the click listeners,
 * fills the headers and optionally overrides them with a formatted time period, then loads the
 * icon through Glide with a type-based fallback. It attaches a new FCVAdapter to the nested
 * RecyclerView using a caller-supplied shared view pool, and refills the holder's one component
 * list with filtered, sorted components. The update methods change only the social bar in place.
 */
package sib.melrovio.ru.feature_list_common.ui.adapter.viewholder

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.melrovio.smp.core.ui.base.list.BaseAsyncViewHolder
import ru.melrovio.smp.core.util.DateFormatter
import sib.melrovio.ru.common.glide.GlideTools
import sib.melrovio.ru.common.tools.ItemUiSelector
import sib.melrovio.ru.common.tools.SocialFeatures
import sib.melrovio.ru.common.tools.setTextOrInvisible
import sib.melrovio.ru.feature_list_common.R
import sib.melrovio.ru.feature_list_common.databinding.ItemBasicWithComponentsBinding
import sib.melrovio.ru.feature_list_common.ui.adapter.viewholder.tools.HeadersSetter
import sib.melrovio.ru.feature_view_form_components.viewer.FCVAdapter
import sib.melrovio.ru.mediator_models.data_item.DataFormComponent
import sib.melrovio.ru.mediator_models.data_item.DataItem
import sib.melrovio.ru.mediator_models.data_item.mapToFeature

/**
 * onClick receives the adapter position read at click time; onVisibleItem, when given, is told the
 * layout position at the start of every bind.
 */
class BasicWithComponentsViewHolder(
    private val binding: ItemBasicWithComponentsBinding,
    private val onClick: (itemPosition: Int) -> Unit,
    private val onVisibleItem: ((position: Int) -> Unit)? = null
) : BaseAsyncViewHolder(binding) {

    private lateinit var fcvAdapter: FCVAdapter
    /**
     * The holder owns this one list across binds and hands the same instance to the adapter, so it
     * is cleared and refilled on each bind.
     */
    private val listOfItems = mutableListOf<DataFormComponent>()

    fun bind(data: DataItem, viewPool: RecyclerView.RecycledViewPool) {
        onVisibleItem?.invoke(layoutPosition)
        binding.apply {
            with(root) {
                setOnClickListener {
                    // adapterPosition is read inside the listener, so a click reports the item's
                    // current position even if it moved after binding.
                    SocialFeatures.setAdapterPosition(adapterPosition)
                    onClick(adapterPosition)
                }

                val headersSetter = HeadersSetter(
                    data.layoutSettings,
                    includeTopHeaders.root,
                    includeBottomHeaders.root
                )
                headersSetter.invoke(
                    includeTopHeaders.tvLeftTop,
                    includeTopHeaders.tvCenterTop,
                    includeTopHeaders.tvRightTop,
                    includeBottomHeaders.tvLeftBottom,
                    includeBottomHeaders.tvCenterBottom,
                    includeBottomHeaders.tvRightBottom
                )

                circleModerationBar.setState(data.status)

                // время и дата
                val (timePeriod, datePeriod) =
                    DateFormatter.formatDateTimePeriod(data).let {
                        // A key absent from the formatter result becomes an empty string through
                        // orEmpty.
                        it.getString("timePeriod").orEmpty() to it.getString("datePeriod").orEmpty()
                    }

                // A non-blank time period forces the top header visible and overwrites the left
                // and right texts set by HeadersSetter; the date text may still be empty.
                if (timePeriod.isNotBlank()) {
                    includeTopHeaders.root.isVisible = true
                    includeTopHeaders.tvLeftTop.text = timePeriod
                    includeTopHeaders.tvRightTop.text = datePeriod
                }


                ivBasicIconDecorator.setImageResource(R.drawable.mask_round_40)
                // The onFailed callback replaces the icon with a drawable chosen from the item
                // type.
                GlideTools.setImageWithGlide(
                    data.icon?.src,
                    ivBasicIcon,
                    onFailed = {
                        ivBasicIcon.setImageResource(ItemUiSelector.iconOf(data.type))
                    }
                )
                // A tint parsed from the icon takes precedence; when parseItemColor returns null
                // the type's default tint is used.
                ivBasicIconDecorator.setColorFilter(
                    ItemUiSelector.parseItemColor(data.icon?.tint)
                        ?: ItemUiSelector.tintIconOf(data.type, root.context)
                )

                // A null or blank title falls back to the type's legend text.
                headerTitle.text = if (data.title.isNullOrBlank()) {
                    ItemUiSelector.legendOf(data.type, root.context)
                } else data.title
                with(headerSubtitle) {
                    setTextOrInvisible(data.description)
                }

                circleModerationBar.setState(data.status)

                fcvAdapter = FCVAdapter()
                componentsContainer.layoutManager =
                    LinearLayoutManager(componentsContainer.context)
                componentsContainer.adapter = fcvAdapter
                // Sharing the pool lets nested component views be reused across all cards using
                // it.
                componentsContainer.setRecycledViewPool(viewPool)
                fcvAdapter.submitList(listOfItems)

                // The overlay over the components forwards clicks to the same callback but skips
                // SocialFeatures.setAdapterPosition.
                vComponentsContainerOver.setOnClickListener {
                    onClick(adapterPosition)
                }

                // Drops spacers, components not shown in the cell, and lists or image collections
                // with no content, then sorts by sortOrder; for example, shown components with
                // sortOrder 2 and 1 plus an empty form:list yield just the two, in order 1, 2.
                val components = data
                    .formComponents.orEmpty()
                    .filterNot { it.type == "viewer_attr_space" }
                    .filter { it.showInCell }
                    .filterNot {
                        when (it.type) {
                            "form:list" -> it.items.isNullOrEmpty()
                            "form:imageCollection" -> it.collectionValue.isNullOrEmpty()
                            else -> false
                        }
                    }
                    .sortedBy { it.sortOrder }

                // Clearing first keeps components from a previously bound item out of a recycled
                // holder.
                listOfItems.clear()
                listOfItems.addAll(components)
                fcvAdapter.submitList(listOfItems)

                // The component block is hidden when filtering leaves nothing.
                llComponents.isVisible = components.isNotEmpty()

                svBasicWithComponents.run {
                    isVisible = true
                    // A null features list is passed through as null rather than an empty list.
                    setData(
                        data.features?.map { it.mapToFeature() },
                        data.guid,
                        true
                    )
                }
            }
        }
    }

    fun updateCommentsCount(value: Int) {
        binding.svBasicWithComponents.addCommentsCount(value)
    }

    fun updateLikesCount(isActive: Boolean) {
        // Likes and dislikes both pass the shared SocialFeatures.thumbInverse setting to the
        // social view.
        binding.svBasicWithComponents.updateLikesCount(isActive, SocialFeatures.thumbInverse)
    }

    fun updateDislikesCount(isActive: Boolean) {
        binding.svBasicWithComponents.updateDislikesCount(isActive, SocialFeatures.thumbInverse)
    }

    fun updateFavorite(isActive: Boolean) {
        binding.svBasicWithComponents.updateFavorite(isActive)
    }
}
