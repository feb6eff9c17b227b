/*
 * Forwards profile viewer commands from a presenter to every attached view and keeps a command
 * queue that MvpViewState replays to views that attach later. Each method builds a command, offers
 * it to the queue through beforeApply, stops if no view is attached, otherwise calls each view and
 * then afterApply. Most commands use AddToEndSingleStrategy, so only the newest command of each
 * class stays queued. showFCVComponents uses AddToEndStrategy, so every list passed to it is kept
 * and replayed in order.
 */
package sib.melrovio.ru.feature_viewer_profile.presentation

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.mediator_models.data_item.DataFormComponent
import sib.melrovio.ru.mediator_models.item.Item

class `IProfileViewerView$$State` : MvpViewState<IProfileViewerView>(), IProfileViewerView {
    override fun setData(item: Item) {
        val viewCommand: ViewCommand<IProfileViewerView> = SetDataCommand(item)
        // Queueing precedes the view check, so an Item delivered while detached is still shown
        // once a view attaches.
        mViewCommands.beforeApply(viewCommand)
        // When detached, the command lives only in the queue, and afterApply is skipped.
        if (hasNotView()) {
            return
        }
        for (_view: IProfileViewerView in mViews) {
            _view.setData(item)
        }
        mViewCommands.afterApply(viewCommand)
    }

    /**
     * Error state replays by queue position: after showError then hideError, a re-attached view
     * shows and then hides the error, ending with it hidden.
     */
    override fun showError(errorType: ItemErrorType) {
        val viewCommand: ViewCommand<IProfileViewerView> = ShowErrorCommand(errorType)
        mViewCommands.beforeApply(viewCommand)
        if (hasNotView()) {
            return
        }
        for (_view: IProfileViewerView in mViews) {
            _view.showError(errorType)
        }
        mViewCommands.afterApply(viewCommand)
    }

    override fun hideError() {
        val viewCommand: ViewCommand<IProfileViewerView> = HideErrorCommand()
        mViewCommands.beforeApply(viewCommand)
        if (hasNotView()) {
            return
        }
        for (_view: IProfileViewerView in mViews) {
            _view.hideError()
        }
        mViewCommands.afterApply(viewCommand)
    }

    /**
     * Kept queued, so each view attaching later is told the last deletion result again.
     */
    override fun onItemDeleted(hasError: Boolean) {
        val viewCommand: ViewCommand<IProfileViewerView> = OnItemDeletedCommand(hasError)
        mViewCommands.beforeApply(viewCommand)
        if (hasNotView()) {
            return
        }
        for (_view: IProfileViewerView in mViews) {
            _view.onItemDeleted(hasError)
        }
        mViewCommands.afterApply(viewCommand)
    }

    override fun tenantGone() {
        val viewCommand: ViewCommand<IProfileViewerView> = TenantGoneCommand()
        mViewCommands.beforeApply(viewCommand)
        if (hasNotView()) {
            return
        }
        for (_view: IProfileViewerView in mViews) {
            _view.tenantGone()
        }
        mViewCommands.afterApply(viewCommand)
    }

    /**
     * Consecutive calls collapse: showLoading(true), showLoading(false) leaves one queued command
     * carrying false.
     */
    override fun showLoading(isLoading: Boolean) {
        val viewCommand: ViewCommand<IProfileViewerView> = ShowLoadingCommand(isLoading)
        mViewCommands.beforeApply(viewCommand)
        if (hasNotView()) {
            return
        }
        for (_view: IProfileViewerView in mViews) {
            _view.showLoading(isLoading)
        }
        mViewCommands.afterApply(viewCommand)
    }

    override fun showRefreshingBar(isLoading: Boolean) {
        val viewCommand: ViewCommand<IProfileViewerView> = ShowRefreshingBarCommand(isLoading)
        mViewCommands.beforeApply(viewCommand)
        if (hasNotView()) {
            return
        }
        for (_view: IProfileViewerView in mViews) {
            _view.showRefreshingBar(isLoading)
        }
        mViewCommands.afterApply(viewCommand)
    }

    /**
     * Unlike the other methods, this one's queue entries accumulate. Three calls leave three
     * commands, and all three lists are re-sent in call order to each newly attached view.
     */
    override fun showFCVComponents(componentsList: List<DataFormComponent>) {
        val viewCommand: ViewCommand<IProfileViewerView> = ShowFCVComponentsCommand(componentsList)
        mViewCommands.beforeApply(viewCommand)
        if (hasNotView()) {
            return
        }
        for (_view: IProfileViewerView in mViews) {
            _view.showFCVComponents(componentsList)
        }
        mViewCommands.afterApply(viewCommand)
    }

    /**
     * Keeps a reference to the list it was given for as long as the command stays queued. With
     * AddToEndStrategy, nothing here removes it.
     */
    inner class ShowFCVComponentsCommand(val components: List<DataFormComponent>) : ViewCommand<IProfileViewerView>(
        "showFCVComponents", AddToEndStrategy::class.java
    ) {
        override fun apply(mvpView: IProfileViewerView) {
            mvpView.showFCVComponents(components)
        }
    }

    /**
     * Inner class, so each queued command also keeps this state object reachable.
     */
    inner class SetDataCommand(val item: Item) : ViewCommand<IProfileViewerView>(
        "setData", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: IProfileViewerView) {
            mvpView.setData(item)
        }
    }

    inner class ShowErrorCommand(val errorType: ItemErrorType) : ViewCommand<IProfileViewerView>(
        "showError", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: IProfileViewerView) {
            mvpView.showError(errorType)
        }
    }

    /**
     * A separate class from ShowErrorCommand, so queueing hideError does not drop a queued
     * showError, and both may replay.
     */
    inner class HideErrorCommand : ViewCommand<IProfileViewerView>(
        "hideError", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: IProfileViewerView) {
            mvpView.hideError()
        }
    }

    inner class OnItemDeletedCommand(val hasError: Boolean) : ViewCommand<IProfileViewerView>(
        "onItemDeleted", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: IProfileViewerView) {
            mvpView.onItemDeleted(hasError)
        }
    }

    /**
     * Remains in the queue after running, so it is replayed on every later attach.
     */
    inner class TenantGoneCommand : ViewCommand<IProfileViewerView>(
        "tenantGone", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: IProfileViewerView) {
            mvpView.tenantGone()
        }
    }

    inner class ShowLoadingCommand(val isLoading: Boolean) : ViewCommand<IProfileViewerView>(
        "showLoading", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: IProfileViewerView) {
            mvpView.showLoading(isLoading)
        }
    }

    /**
     * Independent of ShowLoadingCommand in the queue, so the last value of each indicator is
     * restored separately.
     */
    inner class ShowRefreshingBarCommand(val isLoading: Boolean) : ViewCommand<IProfileViewerView>(
        "showRefreshingBar", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: IProfileViewerView) {
            mvpView.showRefreshingBar(isLoading)
        }
    }
}
