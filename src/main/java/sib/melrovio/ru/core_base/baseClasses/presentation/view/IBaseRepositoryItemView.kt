/*
 * Adds a push-origin command to the item view; Moxy replays only its latest call.
 */
package sib.melrovio.ru.core_base.baseClasses.presentation.view

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface IBaseRepositoryItemView<T> : IBaseRepositoryView<T> {
    fun setIsFromPush()
}
