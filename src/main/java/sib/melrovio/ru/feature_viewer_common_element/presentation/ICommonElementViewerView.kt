/*
 * Declares the view contract for the common element viewer. Each StateStrategyType annotation
 * fixes how the matching command in the generated state class is stored and replayed when a view
 * reattaches. Methods such as setData, showError and showLoading come through the two parent view
 * interfaces, and the state class implements them as well.
 */
package sib.melrovio.ru.feature_viewer_common_element.presentation

import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import io.reactivex.Observable
import java.io.File
import java.io.InputStream
import ru.melrovio.smp.core.ui.base.list.models.DIffModel
import sib.melrovio.ru.common.triggers.TriggerActions
import sib.melrovio.ru.core_base.baseClasses.presentation.view.IBaseRepositoryItemView
import sib.melrovio.ru.feature_view_form_components.viewer.delegate.IFormViewerMvpView
import sib.melrovio.ru.mediator_models.data_item.DataFormComponent
import sib.melrovio.ru.mediator_models.data_item.DataItem
import sib.melrovio.ru.mediator_models.item.Item

interface ICommonElementViewerView : IBaseRepositoryItemView<Item>, IFormViewerMvpView {

    /**
     * Skip means a call made while no view is attached is dropped, so the list, date period and
     * trigger calls reach only views present at that moment.
     */
    @StateStrategyType(SkipStrategy::class)
    fun setListData(data: List<DIffModel>)

    @StateStrategyType(SkipStrategy::class)
    fun initDatePeriod(dataItem: DataItem)

    @StateStrategyType(SkipStrategy::class)
    fun handleTriggerHandlers(action: TriggerActions)

    /**
     * The generated state queues setAvatarImage with AddToEndStrategy and replays it on every
     * reattach; the file commands run once.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openFileOnPhone(file: File, data: DataFormComponent)
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun createFileFromStream(data: DataFormComponent, observable: Observable<InputStream>)
    fun setAvatarImage(data: Item)
}
