/*
 * Extends the sticky list view contract with menu-specific view calls. Each @StateStrategyType
 * decides whether Moxy's view state queues the call for views that attach later. The Skip calls
 * reach only views attached at call time, while setGroupFilter keeps just its latest call for
 * replay.
 */
package sib.melrovio.ru.feature_list_menu.presentation

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import sib.melrovio.ru.common.triggers.TriggerActions
import sib.melrovio.ru.feature_list_common.ui.base.IStickyListView
import sib.melrovio.ru.mediator_models.item.Item
import sib.melrovio.ru.mediator_models.item.ItemSettings

interface IMenuListView : IStickyListView {

    /**
     * Skip: delivered only to views attached right now and never queued.
     */
    @StateStrategyType(SkipStrategy::class)
    fun handleTriggerHandlers(action: TriggerActions)

    @StateStrategyType(SkipStrategy::class)
    fun showBanner(item: Item, isShow: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setGroupFilter(filterGroups: List<Pair<String, Boolean>>)

    /**
     * Skip: a view attached later shows no counter until the presenter calls this again.
     */
    @StateStrategyType(SkipStrategy::class)
    fun setCartCounter(cartCounter: Int?)

    /**
     * Skip: a tapped item is opened once and never replayed to a view attached later.
     */
    @StateStrategyType(SkipStrategy::class)
    fun navigateToContentViewer(
        parentItemGuid: String,
        itemGuid: String,
        itemIndex: Int,
        type: String?,
        layout: String?,
        settings: ItemSettings?,
        totalCount: Int?,
        isDraft: Boolean,
        isMeeting: Boolean,
        list: String?
    )
}
