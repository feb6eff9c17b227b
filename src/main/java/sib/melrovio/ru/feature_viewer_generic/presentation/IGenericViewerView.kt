package sib.melrovio.ru.feature_viewer_generic.presentation

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import sib.melrovio.ru.core_base.baseClasses.presentation.view.IBaseRepositoryItemView
import sib.melrovio.ru.mediator_models.data_item.DataItemGenerics
import sib.melrovio.ru.mediator_models.item.Item

interface IGenericViewerView :IBaseRepositoryItemView<Item> {

    /**
     * AddToEndSingleStrategy keeps the latest list, so a view that attaches later, for example after
     * rotation, receives it again.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setList(data: List<DataItemGenerics>)
}
