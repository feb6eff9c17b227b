package sib.melrovio.ru.feature_list_menu.presentation

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import sib.melrovio.ru.common.triggers.TriggerActions
import sib.melrovio.ru.feature_list_common.ui.base.IStickyListView
import sib.melrovio.ru.mediator_models.item.Item

interface IMenuListView : IStickyListView {

    /**
     * Skip: not queued, so a view that attaches later never sees this call.
     */
    @StateStrategyType(SkipStrategy::class)
    fun handleTriggerHandlers(action: TriggerActions)

    @StateStrategyType(SkipStrategy::class)
    fun showBanner(item: Item, isShow: Boolean)

    /**
     * Only the latest filter list is kept and replayed to a new view.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setGroupFilter(filterGroups: List<Pair<String, Boolean>>)

    @StateStrategyType(SkipStrategy::class)
    fun setCartCounter(cartCounter: Int?)
}
