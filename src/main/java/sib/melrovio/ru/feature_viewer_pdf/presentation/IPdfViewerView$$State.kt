/*
 * Queues and forwards IPdfViewerView calls for Moxy, so a view that attaches later, or reattaches
 * after recreation, gets the state it missed. Every override builds a command, lets the command
 * queue apply the command's strategy in beforeApply, forwards the call to each attached view, then
 * calls afterApply. With no view attached, the method returns right after beforeApply and leaves
 * the command queued for replay on attach.
 */
package sib.melrovio.ru.feature_viewer_pdf.presentation

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

import java.io.InputStream

import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.mediator_models.item.Item

// Moxy view state; the class name is resolved by the framework.
class `IPdfViewerView$$State` : MvpViewState<IPdfViewerView>(), IPdfViewerView {
    /**
     * OneExecutionStateStrategy keeps the call only until a view has received it once, so a stream
     * object is handed to a view a single time and is then dropped from the queue.
     */
    inner class ShowPdfFromStreamCommand(val stream: InputStream, val title: String?) : ViewCommand<IPdfViewerView>("showPdfFromStream", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: IPdfViewerView) {
            // apply is the path used on replay to an attaching view; the showPdfFromStream
            // override below calls the views directly instead.
            mvpView.showPdfFromStream(stream, title)
        }
    }

    override fun showPdfFromStream(stream: InputStream, title: String?) {
        val command = ShowPdfFromStreamCommand(stream, title)
        // beforeApply runs first so the queue is current whether or not a view is attached.
        mViewCommands.beforeApply(command)
        // Returning here skips afterApply, so even the one-shot stream command stays queued until
        // some view receives it.
        if (hasNotView()) return
        mViews.forEach { it.showPdfFromStream(stream, title) }
        // afterApply is where OneExecutionStateStrategy removes the command, now that every
        // attached view has had it.
        mViewCommands.afterApply(command)
    }

    /**
     * AddToEndSingleStrategy removes any earlier queued command of the same class before adding
     * this one, so the queue holds at most one command of each such class.
     */
    inner class SetIsFromPushCommand : ViewCommand<IPdfViewerView>("setIsFromPush", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IPdfViewerView) {
            mvpView.setIsFromPush()
        }
    }

    override fun setIsFromPush() {
        val command = SetIsFromPushCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { it.setIsFromPush() }
        mViewCommands.afterApply(command)
    }

    inner class SetDataCommand(val data: Item) : ViewCommand<IPdfViewerView>("setData", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IPdfViewerView) {
            mvpView.setData(data)
        }
    }

    /**
     * Only the latest Item is replayed, because a second setData replaces the first in the queue.
     */
    override fun setData(data: Item) {
        val command = SetDataCommand(data)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { it.setData(data) }
        mViewCommands.afterApply(command)
    }

    inner class ShowErrorCommand(val error: ItemErrorType) : ViewCommand<IPdfViewerView>("showError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IPdfViewerView) {
            mvpView.showError(error)
        }
    }

    /**
     * showError and hideError are different command classes, so both stay queued and replay runs
     * them in queue order; for example showError, hideError, showError leaves hideError then
     * showError, ending with the error shown.
     */
    override fun showError(error: ItemErrorType) {
        val command = ShowErrorCommand(error)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { it.showError(error) }
        mViewCommands.afterApply(command)
    }

    inner class HideErrorCommand : ViewCommand<IPdfViewerView>("hideError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IPdfViewerView) {
            mvpView.hideError()
        }
    }

    override fun hideError() {
        val command = HideErrorCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { it.hideError() }
        mViewCommands.afterApply(command)
    }

    inner class OnItemDeletedCommand(val isDeleted: Boolean) : ViewCommand<IPdfViewerView>("onItemDeleted", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IPdfViewerView) {
            mvpView.onItemDeleted(isDeleted)
        }
    }

    override fun onItemDeleted(isDeleted: Boolean) {
        val command = OnItemDeletedCommand(isDeleted)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { it.onItemDeleted(isDeleted) }
        mViewCommands.afterApply(command)
    }

    inner class TenantGoneCommand : ViewCommand<IPdfViewerView>("tenantGone", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IPdfViewerView) {
            mvpView.tenantGone()
        }
    }

    override fun tenantGone() {
        val command = TenantGoneCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { it.tenantGone() }
        mViewCommands.afterApply(command)
    }

    inner class ShowLoadingCommand(val isLoading: Boolean) : ViewCommand<IPdfViewerView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IPdfViewerView) {
            mvpView.showLoading(isLoading)
        }
    }

    /**
     * Calling showLoading(true) then showLoading(false) leaves only the false command queued, so a
     * reattached view ends up not loading.
     */
    override fun showLoading(isLoading: Boolean) {
        val command = ShowLoadingCommand(isLoading)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach { it.showLoading(isLoading) }
        mViewCommands.afterApply(command)
    }

    inner class ShowRefreshingBarCommand(val isShowing: Boolean) : ViewCommand<IPdfViewerView>("showRefreshingBar", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IPdfViewerView) {
            mvpView.showRefreshingBar(isShowing)
        }
    }

    override fun showRefreshingBar(isShowing: Boolean) {
        val command = ShowRefreshingBarCommand(isShowing)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        // As with showLoading, only the last isShowing value is kept for replay.
        mViews.forEach { it.showRefreshingBar(isShowing) }
        mViewCommands.afterApply(command)
    }
}
