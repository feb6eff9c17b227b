/*
 * Contract of the FAQ screen view: besides the base view's data, error and loading calls, it takes
 * a whole FaqState and a back signal, and neither is kept for replay.
 */
package sib.melrovio.ru.feature_faq.presentation

import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

import sib.melrovio.ru.core_base.baseClasses.presentation.view.IBaseRepositoryView
import sib.melrovio.ru.feature_faq.state.FaqState
import sib.melrovio.ru.mediator_models.item.faq.DataArticles

interface IFaqView : IBaseRepositoryView<DataArticles> {

    @StateStrategyType(SkipStrategy::class)
    fun bind(state: FaqState)

    @StateStrategyType(SkipStrategy::class)
    fun onBack()

}
