/*
 * Declares the calls a presenter makes on the project viewer screen through Moxy: state setters, a
 * one-shot file creation from a stream, and two actions that are never stored. It also inherits
 * the item and form-viewer calls. The view state records unannotated methods with
 * AddToEndStrategy, so on reattach they are replayed in the order they were sent.
 */
package sib.melrovio.ru.feature_viewer_project.presentation

import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

import io.reactivex.Observable

import java.io.InputStream

import sib.melrovio.ru.common.triggers.TriggerActions
import sib.melrovio.ru.core_base.baseClasses.presentation.view.IBaseRepositoryItemView
import sib.melrovio.ru.feature_view_form_components.viewer.delegate.IFormViewerMvpView
import sib.melrovio.ru.feature_viewer_project.ui.state.AmountState
import sib.melrovio.ru.feature_viewer_project.ui.state.AvatarState
import sib.melrovio.ru.feature_viewer_project.ui.state.OrderState
import sib.melrovio.ru.feature_viewer_project.ui.state.ProductAttributesState
import sib.melrovio.ru.mediator_models.data_item.DataFormComponent
import sib.melrovio.ru.mediator_models.item.Item

interface IProjectViewerView : IBaseRepositoryItemView<Item>, IFormViewerMvpView {

    fun showIsSynchronized(value: Boolean)

    fun setAvatarImage(avatarState: AvatarState)

    fun setAmountState(amountState: AmountState)

    fun setProductAttributes(productAttributesState: ProductAttributesState)

    fun setOrderState(orderState: OrderState)

    fun initButtons(card: String?)

    /**
     * Run once by a view, not replayed on reattach.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun createFileFromStream(
        data: DataFormComponent,
        observable: Observable<InputStream>
    )

    /**
     * SkipStrategy sends the call only to views attached right now and never stores it. A trigger
     * action issued while no view is attached is lost.
     */
    @StateStrategyType(SkipStrategy::class)
    fun handleTriggerHandlers(action: TriggerActions)

    /**
     * A cart navigation requested with no view attached is dropped, so it is not run later when a
     * view attaches.
     */
    @StateStrategyType(SkipStrategy::class)
    fun navigateToCart()
}
