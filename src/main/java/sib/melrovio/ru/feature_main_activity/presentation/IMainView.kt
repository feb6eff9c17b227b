/*
 * Declares the main screen's view contract, which adds a cart counter update to the base item
 * view.
 */
package sib.melrovio.ru.feature_main_activity.presentation

import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

import sib.melrovio.ru.core_base.baseClasses.presentation.view.IBaseRepositoryItemView
import sib.melrovio.ru.mediator_models.item.Item

interface IMainView : IBaseRepositoryItemView<Item> {
    /**
     * Skip means a counter sent while no view is attached is dropped and never replayed.
     */
    @StateStrategyType(SkipStrategy::class)
    fun updateCartCounter(count: Int, countDifference: Int)
}
