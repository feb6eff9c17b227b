/*
 * Declares the list screen's view contract, adding trigger handling and content-viewer navigation
 * on top of IStickyListView. Both methods use SkipStrategy, so a generated view state runs them
 * only on views that are attached at call time and never stores them for replay.
 */
package sib.melrovio.ru.feature_list_common.ui.fragment

import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

import sib.melrovio.ru.common.triggers.TriggerActions
import sib.melrovio.ru.feature_list_common.ui.base.IStickyListView
import sib.melrovio.ru.mediator_models.item.ItemSettings

interface ICommonListView : IStickyListView {

    /**
     * Skip: a trigger action reaches only the views attached when it is sent and is not kept for
     * views that attach later.
     */
    @StateStrategyType(SkipStrategy::class)
    fun handleTriggerHandlers(action: TriggerActions)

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
