/*
 * Declares the view contract for the poll answers list, extending the shared repository list view
 * with a list setter and a poll state setter.
 */
package sib.melrovio.ru.feature_viewer_poll.presentation.view

import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import sib.melrovio.ru.core_base.baseClasses.presentation.view.IBaseRepositoryListView
import sib.melrovio.ru.mediator_models.data_item.DataItemIcon
import sib.melrovio.ru.mediator_models.data_item.DataPollPass
import sib.melrovio.ru.mediator_models.item.Item

interface IPollAnswersListView: IBaseRepositoryListView<Item> {

    @StateStrategyType(SkipStrategy::class)
    fun setList(data: MutableList<DataPollPass>, icon: DataItemIcon)

    /**
     * Unannotated; its generated state queues every call with AddToEndStrategy.
     */
    fun setPollState(value: Int)
}
