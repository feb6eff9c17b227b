/*
 * Moxy view state for IGenericViewerView: each view call becomes a command object recorded in
 * mViewCommands, so it can be replayed to views that attach later. Every method keeps the same
 * order: beforeApply records the command, an early return skips delivery when no view is attached,
 * each attached view gets the call, then afterApply lets the strategy update its record. All
 * commands use AddToEndSingleStrategy, so only the newest command of each kind is kept.
 */
package sib.melrovio.ru.feature_viewer_generic.presentation

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.mediator_models.data_item.DataItemGenerics
import sib.melrovio.ru.mediator_models.item.Item

/**
 * Open and implementing the view interface, so the presenter calls it exactly like a view while it
 * buffers commands.
 */
open class `IGenericViewerView$$State` : MvpViewState<IGenericViewerView>(), IGenericViewerView {
    /**
     * Under AddToEndSingleStrategy beforeApply keeps the latest list, so a view attaching later
     * still receives it.
     */
    override fun setList(data: List<DataItemGenerics>) {
        val command: ViewCommand<IGenericViewerView> = SetListCommand(data)
        // Recording must precede the view check; moving it below hasNotView would drop commands
        // issued while the screen is detached.
        this.mViewCommands.beforeApply(command)
        // With no view attached, afterApply is not reached either; delivery waits for a later
        // replay.
        if (hasNotView()) return
        mViews.forEach { mvpView: IGenericViewerView -> mvpView.setList(data) }
        this.mViewCommands.afterApply(command)
    }

    override fun setIsFromPush() {
        // The command carries no arguments and only replays the call.
        val command: ViewCommand<IGenericViewerView> = SetIsFromPushCommand()
        this.mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { mvpView: IGenericViewerView -> mvpView.setIsFromPush() }
        this.mViewCommands.afterApply(command)
    }

    override fun setData(data: Item) {
        val command: ViewCommand<IGenericViewerView> = SetDataCommand(data)
        // The command keeps a reference to this Item until a later setData replaces it.
        this.mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { mvpView: IGenericViewerView -> mvpView.setData(data) }
        this.mViewCommands.afterApply(command)
    }

    override fun showError(errorType: ItemErrorType) {
        // showError and hideError have different tags, so both can be stored at once; calling
        // showError, then hideError leaves them in that order, and replay ends with the error
        // hidden.
        val command: ViewCommand<IGenericViewerView> = ShowErrorCommand(errorType)
        this.mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { mvpView: IGenericViewerView ->
            mvpView.showError(errorType)
        }
        this.mViewCommands.afterApply(command)
    }

    override fun hideError() {
        val command: ViewCommand<IGenericViewerView> = HideErrorCommand()
        this.mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { mvpView: IGenericViewerView -> mvpView.hideError() }
        this.mViewCommands.afterApply(command)
    }

    override fun onItemDeleted(deleted: Boolean) {
        // The latest deletion result stays stored and is replayed to every view that attaches
        // later, not just once.
        val command: ViewCommand<IGenericViewerView> = OnItemDeletedCommand(deleted)
        this.mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { mvpView: IGenericViewerView ->
            mvpView.onItemDeleted(deleted)
        }
        this.mViewCommands.afterApply(command)
    }

    override fun tenantGone() {
        val command: ViewCommand<IGenericViewerView> = TenantGoneCommand()
        this.mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { mvpView: IGenericViewerView -> mvpView.tenantGone() }
        this.mViewCommands.afterApply(command)
    }

    override fun showLoading(show: Boolean) {
        // Calling with true and then false keeps only the false command, so a reattached view sees
        // loading hidden.
        val command: ViewCommand<IGenericViewerView> = ShowLoadingCommand(show)
        this.mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { mvpView: IGenericViewerView ->
            mvpView.showLoading(show)
        }
        this.mViewCommands.afterApply(command)
    }

    override fun showRefreshingBar(show: Boolean) {
        // As with loading, only the latest show value of the refresh bar survives for replay.
        val command: ViewCommand<IGenericViewerView> = ShowRefreshingBarCommand(show)
        this.mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { mvpView: IGenericViewerView ->
            mvpView.showRefreshingBar(
                show
            )
        }
        this.mViewCommands.afterApply(command)
    }

    /**
     * Each command's tag string equals its method name, and apply forwards the stored argument to
     * the view unchanged.
     */
    inner class ShowRefreshingBarCommand(val show: Boolean) : ViewCommand<IGenericViewerView>(
        "showRefreshingBar", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: IGenericViewerView) {
            mvpView.showRefreshingBar(show)
        }
    }

    inner class ShowLoadingCommand(val show: Boolean) : ViewCommand<IGenericViewerView>(
        "showLoading", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: IGenericViewerView) {
            mvpView.showLoading(show)
        }
    }

    inner class TenantGoneCommand : ViewCommand<IGenericViewerView>(
        "tenantGone", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: IGenericViewerView) {
            mvpView.tenantGone()
        }
    }

    inner class OnItemDeletedCommand(val deleted: Boolean) : ViewCommand<IGenericViewerView>(
        "onItemDeleted", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: IGenericViewerView) {
            mvpView.onItemDeleted(deleted)
        }
    }

    inner class HideErrorCommand : ViewCommand<IGenericViewerView>(
        "hideError", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: IGenericViewerView) {
            mvpView.hideError()
        }
    }

    inner class ShowErrorCommand(val errorType: ItemErrorType) : ViewCommand<IGenericViewerView>(
        "showError", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: IGenericViewerView) {
            mvpView.showError(errorType)
        }
    }

    inner class SetDataCommand(val data: Item) : ViewCommand<IGenericViewerView>(
        "setData", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: IGenericViewerView) {
            mvpView.setData(data)
        }
    }

    inner class SetIsFromPushCommand() : ViewCommand<IGenericViewerView>(
        "setIsFromPush", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: IGenericViewerView) {
            mvpView.setIsFromPush()
        }
    }

    /**
     * Only the latest list is kept and replayed when a view attaches.
     */
    inner class SetListCommand(val data: List<DataItemGenerics>) :
        ViewCommand<IGenericViewerView>("setList", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IGenericViewerView) {
            mvpView.setList(data)
        }
    }
}
