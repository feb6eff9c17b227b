/*
 * Declares the view contract for a sticky list of Item entries, adding one call that delivers diff
 * models to display.
 */
package sib.melrovio.ru.feature_list_common.ui.base

import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import ru.melrovio.smp.core.ui.base.list.models.DIffModel
import sib.melrovio.ru.core_base.baseClasses.presentation.view.IBaseRepositoryListView
import sib.melrovio.ru.mediator_models.item.Item

interface IStickyListView : IBaseRepositoryListView<Item> {

    /**
     * With SkipStrategy, the call is not kept in the view state, so it is not replayed to a view
     * that attaches later.
     */
    @StateStrategyType(SkipStrategy::class)
    fun setListData(data: List<DIffModel>)

}
