/*
 * Declares what the poll screen's presenter can ask of its view, beyond the shared repository item
 * view; the strategy annotations decide which calls are replayed to a view that attaches later.
 */
package sib.melrovio.ru.feature_viewer_poll.presentation.view

import androidx.fragment.app.Fragment
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import sib.melrovio.ru.common.enumerations.FormStateType
import sib.melrovio.ru.core_base.baseClasses.presentation.view.IBaseRepositoryItemView
import sib.melrovio.ru.mediator_models.item.Item

interface IPollActivity: IBaseRepositoryItemView<Item> {

    @StateStrategyType(SkipStrategy::class)
    fun showFragment(fragment: Fragment, tag: String)

    /**
     * Omitting position passes -1.
     */
    @StateStrategyType(SkipStrategy::class)
    fun openPoll(position: Int = -1)

    /**
     * Only the newest form state is kept for replay.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showFormState(state: FormStateType)
}
