/*
 * Declares the image list screen's view contract: the base repository list view over Item, plus
 * one call that hands mapped DataItem rows to the grid.
 */
package sib.melrovio.ru.feature_list_images.presentation.view

import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import sib.melrovio.ru.core_base.baseClasses.presentation.view.IBaseRepositoryListView
import sib.melrovio.ru.mediator_models.data_item.DataItem
import sib.melrovio.ru.mediator_models.item.Item

interface IImageListView : IBaseRepositoryListView<Item> {

    /**
     * Skipped rather than stored, so a view that attaches later never receives this list.
     */
    @StateStrategyType(value = SkipStrategy::class)
    fun setListData(data: List<DataItem>)
}
