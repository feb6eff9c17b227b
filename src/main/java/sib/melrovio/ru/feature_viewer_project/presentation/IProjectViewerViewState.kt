/*
 * Turns every presenter call on the project viewer screen into a command object. It sends the call
 * at once to each attached view and keeps the command in Moxy's queue according to its strategy,
 * so a view that attaches later reaches the same state. Every override follows the same steps:
 * build the command, let the queue's strategy update the stored list, return early if no view is
 * attached, otherwise call every view, then let the strategy finish. The inherited base calls
 * mostly keep a single latest command, while this screen's own setters keep every call.
 */
package sib.melrovio.ru.feature_viewer_project.presentation

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

import io.reactivex.Observable

import java.io.InputStream

import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.common.triggers.TriggerActions
import sib.melrovio.ru.feature_viewer_project.ui.state.AmountState
import sib.melrovio.ru.feature_viewer_project.ui.state.AvatarState
import sib.melrovio.ru.feature_viewer_project.ui.state.OrderState
import sib.melrovio.ru.feature_viewer_project.ui.state.ProductAttributesState
import sib.melrovio.ru.mediator_models.data_item.DataFormComponent
import sib.melrovio.ru.mediator_models.item.Item

/**
 * The $$State suffix is how Moxy finds the view state for IProjectViewerView. The fields mViews
 * and mViewCommands come from MvpViewState.
 */
class `IProjectViewerView$$State` : MvpViewState<IProjectViewerView>(), IProjectViewerView {

    override fun showIsSynchronized(value: Boolean) {
        val command = ShowIsSynchronizedCommand(value)
        // The strategy sees the command before the no-view check, so a call made while the screen
        // is detached is still stored. With AddToEndStrategy it is appended:
        // showIsSynchronized(true) then showIsSynchronized(false) while detached keeps both, and a
        // new view receives true and then false.
        mViewCommands.beforeApply(command)

        // With no attached view nothing runs and afterApply is skipped. The stored command waits
        // in the queue for the next attach.
        if (hasNotView()) {
            return
        }

        // Several views may be attached at once, and each one receives the same value in the order
        // of mViews.
        for (view in mViews) {
            view.showIsSynchronized(value)
        }

        // Runs only after the views have been called. AddToEndStrategy does nothing here, but
        // OneExecutionStateStrategy uses this step to drop the command.
        mViewCommands.afterApply(command)
    }

    /**
     * Holds the argument so the queue can call a view again with the same value when it restores
     * state. The string is the command's tag.
     */
    inner class ShowIsSynchronizedCommand(val value: Boolean) :
        ViewCommand<IProjectViewerView>("showIsSynchronized", AddToEndStrategy::class.java) {

        override fun apply(mvpView: IProjectViewerView) {
            mvpView.showIsSynchronized(value)
        }
    }

    override fun setAvatarImage(avatarState: AvatarState) {
        val command = SetAvatarImageCommand(avatarState)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setAvatarImage(avatarState)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Avatar, amount, attributes, order and buttons all use the same append rule. Every state
     * object sent is kept, and a new view receives them all in order, ending with the latest.
     */
    inner class SetAvatarImageCommand(val avatarState: AvatarState) :
        ViewCommand<IProjectViewerView>("setAvatarImage", AddToEndStrategy::class.java) {

        override fun apply(mvpView: IProjectViewerView) {
            mvpView.setAvatarImage(avatarState)
        }
    }

    override fun setAmountState(amountState: AmountState) {
        val command = SetAmountStateCommand(amountState)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setAmountState(amountState)
        }

        mViewCommands.afterApply(command)
    }

    inner class SetAmountStateCommand(val amountState: AmountState) :
        ViewCommand<IProjectViewerView>("setAmountState", AddToEndStrategy::class.java) {

        override fun apply(mvpView: IProjectViewerView) {
            mvpView.setAmountState(amountState)
        }
    }

    override fun setProductAttributes(productAttributesState: ProductAttributesState) {
        val command = SetProductAttributesCommand(productAttributesState)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setProductAttributes(productAttributesState)
        }

        mViewCommands.afterApply(command)
    }

    inner class SetProductAttributesCommand(val productAttributesState: ProductAttributesState) :
        ViewCommand<IProjectViewerView>("setProductAttributes", AddToEndStrategy::class.java) {

        override fun apply(mvpView: IProjectViewerView) {
            mvpView.setProductAttributes(productAttributesState)
        }
    }

    override fun setOrderState(orderState: OrderState) {
        val command = SetOrderStateCommand(orderState)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setOrderState(orderState)
        }

        mViewCommands.afterApply(command)
    }

    inner class SetOrderStateCommand(val orderState: OrderState) :
        ViewCommand<IProjectViewerView>("setOrderState", AddToEndStrategy::class.java) {

        override fun apply(mvpView: IProjectViewerView) {
            mvpView.setOrderState(orderState)
        }
    }

    override fun initButtons(card: String?) {
        val command = InitButtonsCommand(card)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.initButtons(card)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * card may be null, and the null is stored and passed on unchanged when the command is
     * replayed.
     */
    inner class InitButtonsCommand(val card: String?) :
        ViewCommand<IProjectViewerView>("initButtons", AddToEndStrategy::class.java) {

        override fun apply(mvpView: IProjectViewerView) {
            mvpView.initButtons(card)
        }
    }

    /**
     * The Observable is only stored and passed on here, not subscribed. Whichever view runs the
     * command receives that same Observable instance.
     */
    override fun createFileFromStream(
        data: DataFormComponent,
        observable: Observable<InputStream>
    ) {
        val command = CreateFileFromStreamCommand(data, observable)
        // OneExecutionStateStrategy appends the command here just like AddToEndStrategy. It is
        // removed later, in afterApply.
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.createFileFromStream(data, observable)
        }

        // Reached only when at least one view has run the call, and this is the point where the
        // command leaves the queue.
        mViewCommands.afterApply(command)
    }

    /**
     * OneExecutionStateStrategy keeps this command only until a view has run it once.
     */
    inner class CreateFileFromStreamCommand(
        val data: DataFormComponent,
        val observable: Observable<InputStream>
    ) : ViewCommand<IProjectViewerView>("createFileFromStream", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: IProjectViewerView) {
            mvpView.createFileFromStream(data, observable)
        }
    }

    override fun handleTriggerHandlers(action: TriggerActions) {
        val command = HandleTriggerHandlersCommand(action)
        // SkipStrategy ignores the command in both beforeApply and afterApply, so nothing is
        // stored. An action sent while no view is attached is never replayed.
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.handleTriggerHandlers(action)
        }

        mViewCommands.afterApply(command)
    }

    inner class HandleTriggerHandlersCommand(val action: TriggerActions) :
        ViewCommand<IProjectViewerView>("handleTriggerHandlers", SkipStrategy::class.java) {

        override fun apply(mvpView: IProjectViewerView) {
            mvpView.handleTriggerHandlers(action)
        }
    }

    override fun navigateToCart() {
        val command = NavigateToCartCommand()
        // Like trigger actions, this command is never queued, so a view that attaches later does
        // not navigate on its own.
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.navigateToCart()
        }

        mViewCommands.afterApply(command)
    }

    inner class NavigateToCartCommand :
        ViewCommand<IProjectViewerView>("navigateToCart", SkipStrategy::class.java) {

        override fun apply(mvpView: IProjectViewerView) {
            mvpView.navigateToCart()
        }
    }

    /**
     * setIsFromPush and every override below it implement calls inherited from the base
     * interfaces.
     */
    override fun setIsFromPush() {
        val command = SetIsFromPushCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setIsFromPush()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * AddToEndSingleStrategy removes any stored command of the same class before appending. At
     * most one SetIsFromPushCommand is kept, however often it is called.
     */
    inner class SetIsFromPushCommand :
        ViewCommand<IProjectViewerView>("setIsFromPush", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: IProjectViewerView) {
            mvpView.setIsFromPush()
        }
    }

    override fun setData(item: Item) {
        val command = SetDataCommand(item)
        // Only the latest Item survives: setData(a) then setData(b) leaves just SetDataCommand(b)
        // in the queue.
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setData(item)
        }

        mViewCommands.afterApply(command)
    }

    inner class SetDataCommand(val item: Item) :
        ViewCommand<IProjectViewerView>("setData", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: IProjectViewerView) {
            mvpView.setData(item)
        }
    }

    override fun showError(errorType: ItemErrorType) {
        // ShowErrorCommand and HideErrorCommand are different classes, so neither replaces the
        // other. After showError then hideError both stay, and a new view receives the error first
        // and then the hide.
        val command = ShowErrorCommand(errorType)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showError(errorType)
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowErrorCommand(val errorType: ItemErrorType) :
        ViewCommand<IProjectViewerView>("showError", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: IProjectViewerView) {
            mvpView.showError(errorType)
        }
    }

    override fun hideError() {
        val command = HideErrorCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.hideError()
        }

        mViewCommands.afterApply(command)
    }

    inner class HideErrorCommand :
        ViewCommand<IProjectViewerView>("hideError", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: IProjectViewerView) {
            mvpView.hideError()
        }
    }

    override fun onItemDeleted(isDeleted: Boolean) {
        // Only the most recent deletion result is kept for replay.
        val command = OnItemDeletedCommand(isDeleted)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.onItemDeleted(isDeleted)
        }

        mViewCommands.afterApply(command)
    }

    inner class OnItemDeletedCommand(val isDeleted: Boolean) :
        ViewCommand<IProjectViewerView>("onItemDeleted", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: IProjectViewerView) {
            mvpView.onItemDeleted(isDeleted)
        }
    }

    override fun tenantGone() {
        val command = TenantGoneCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.tenantGone()
        }

        mViewCommands.afterApply(command)
    }

    inner class TenantGoneCommand :
        ViewCommand<IProjectViewerView>("tenantGone", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: IProjectViewerView) {
            mvpView.tenantGone()
        }
    }

    override fun showLoading(isLoading: Boolean) {
        // showLoading(true) then showLoading(false) leaves only the false command, so a view that
        // attaches afterwards is told not to show loading.
        val command = ShowLoadingCommand(isLoading)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showLoading(isLoading)
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowLoadingCommand(val isLoading: Boolean) :
        ViewCommand<IProjectViewerView>("showLoading", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: IProjectViewerView) {
            mvpView.showLoading(isLoading)
        }
    }

    override fun showRefreshingBar(isRefreshing: Boolean) {
        // Uses the same single-command rule as showLoading but has its own command class, so
        // loading and refreshing states are stored independently.
        val command = ShowRefreshingBarCommand(isRefreshing)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showRefreshingBar(isRefreshing)
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowRefreshingBarCommand(val isRefreshing: Boolean) :
        ViewCommand<IProjectViewerView>("showRefreshingBar", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: IProjectViewerView) {
            mvpView.showRefreshingBar(isRefreshing)
        }
    }

    override fun showFCVComponents(components: List<DataFormComponent>) {
        val command = ShowFCVComponentsCommand(components)
        mViewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showFCVComponents(components)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Unlike the other inherited calls, this one uses AddToEndStrategy, so every list is kept.
     * After three calls, a newly attached view receives all three lists in the order they were
     * sent.
     */
    inner class ShowFCVComponentsCommand(val components: List<DataFormComponent>) :
        ViewCommand<IProjectViewerView>("showFCVComponents", AddToEndStrategy::class.java) {

        override fun apply(mvpView: IProjectViewerView) {
            mvpView.showFCVComponents(components)
        }
    }
}
