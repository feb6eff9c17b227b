package sib.melrovio.ru.feature_filtered_search.presenter

import android.view.View

import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

import sib.melrovio.ru.core_base.baseClasses.presentation.view.IBaseRepositoryView
import sib.melrovio.ru.mediator_models.item.Item

interface ISearchFilterView : IBaseRepositoryView<Item> {
    /**
     * Never kept, so a View of a destroyed layout is not replayed to a new one.
     */
    @StateStrategyType(value = SkipStrategy::class)
    fun showFirstInvalidAttributeView(invalidView: View)

    /**
     * Never kept, so a filter result reaches only views attached at that moment.
     */
    @StateStrategyType(value = SkipStrategy::class)
    fun applyFilter(arrayComponents: HashMap<String, ArrayList<String>>)
}
