/*
 * Moxy view state for IHtmlViewerView that sits between the presenter and any attached views. Each
 * call builds a command, records it in mViewCommands, and then invokes the same method on every
 * attached view. When no view is attached, the command is still recorded and is replayed through
 * its apply method once a view attaches. All commands use AddToEndSingleStrategy, so the queue
 * keeps only the latest call of each kind.
 */
package sib.melrovio.ru.feature_viewer_html.presentation

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.mediator_models.item.Item

class `IHtmlViewerView$$State` : MvpViewState<IHtmlViewerView>(), IHtmlViewerView {
    override fun setIsFromPush() {
        // Every method below follows this same pattern, differing only in the command type and
        // arguments.
        val setIsFromPushCommand = SetIsFromPushCommand()
        // The command is recorded before the view check, so a call made while no view is attached
        // is not lost and is replayed on attach.
        mViewCommands.beforeApply(setIsFromPushCommand)
        // With no views attached, afterApply is skipped and the call exists only as the recorded
        // command.
        if (hasNotView()) return
        for (mView in mViews) {
            mView!!.setIsFromPush()
        }
        // afterApply runs only after the call has reached the attached views, which lets the
        // strategy decide whether the command stays in the queue.
        mViewCommands.afterApply(setIsFromPushCommand)
    }

    override fun setData(data: Item) {
        val setDataCommand = SetDataCommand(data)
        mViewCommands.beforeApply(setDataCommand)
        if (hasNotView()) return
        for (mView in mViews) {
            mView!!.setData(data)
        }
        mViewCommands.afterApply(setDataCommand)
    }

    override fun showError(error: ItemErrorType) {
        val showErrorCommand = ShowErrorCommand(error)
        mViewCommands.beforeApply(showErrorCommand)
        if (hasNotView()) return
        for (mView in mViews) {
            mView!!.showError(error)
        }
        mViewCommands.afterApply(showErrorCommand)
    }

    override fun hideError() {
        val hideErrorCommand = HideErrorCommand()
        mViewCommands.beforeApply(hideErrorCommand)
        if (hasNotView()) return
        for (mView in mViews) {
            mView!!.hideError()
        }
        mViewCommands.afterApply(hideErrorCommand)
    }

    override fun onItemDeleted(isDeleted: Boolean) {
        val onItemDeletedCommand = OnItemDeletedCommand(isDeleted)
        mViewCommands.beforeApply(onItemDeletedCommand)
        if (hasNotView()) return
        for (mView in mViews) {
            mView!!.onItemDeleted(isDeleted)
        }
        mViewCommands.afterApply(onItemDeletedCommand)
    }

    override fun tenantGone() {
        val tenantGoneCommand = TenantGoneCommand()
        mViewCommands.beforeApply(tenantGoneCommand)
        if (hasNotView()) return
        for (mView in mViews) {
            mView!!.tenantGone()
        }
        mViewCommands.afterApply(tenantGoneCommand)
    }

    override fun showLoading(isLoading: Boolean) {
        // Example: showLoading(true) followed by showLoading(false) with no view attached leaves
        // one ShowLoadingCommand(false) in the queue, so a view attaching later sees loading off.
        val showLoadingCommand = ShowLoadingCommand(isLoading)
        mViewCommands.beforeApply(showLoadingCommand)
        if (hasNotView()) return
        for (mView in mViews) {
            mView!!.showLoading(isLoading)
        }
        mViewCommands.afterApply(showLoadingCommand)
    }

    override fun showRefreshingBar(isRefreshing: Boolean) {
        val showRefreshingBarCommand = ShowRefreshingBarCommand(isRefreshing)
        mViewCommands.beforeApply(showRefreshingBarCommand)
        if (hasNotView()) return
        for (mView in mViews) {
            mView!!.showRefreshingBar(isRefreshing)
        }
        mViewCommands.afterApply(showRefreshingBarCommand)
    }

    /**
     * With AddToEndSingleStrategy, recording this command removes an earlier
     * ShowRefreshingBarCommand from the queue and appends the new one at the end.
     */
    inner class ShowRefreshingBarCommand(val isRefreshing: Boolean) :
        ViewCommand<IHtmlViewerView>("showRefreshingBar", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IHtmlViewerView?) {
            mvpView!!.showRefreshingBar(isRefreshing)
        }
    }

    /**
     * Holds the isLoading value from the call so that a replay passes the same argument to the
     * view.
     */
    inner class ShowLoadingCommand(val isLoading: Boolean) :
        ViewCommand<IHtmlViewerView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IHtmlViewerView?) {
            mvpView!!.showLoading(isLoading)
        }
    }

    inner class TenantGoneCommand :
        ViewCommand<IHtmlViewerView>("tenantGone", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IHtmlViewerView?) {
            mvpView!!.tenantGone()
        }
    }

    /**
     * The isDeleted flag is captured when the command is created; replaying it uses that original
     * value, not any later one.
     */
    inner class OnItemDeletedCommand(val isDeleted: Boolean) :
        ViewCommand<IHtmlViewerView>("onItemDeleted", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IHtmlViewerView?) {
            mvpView!!.onItemDeleted(isDeleted)
        }
    }

    inner class HideErrorCommand : ViewCommand<IHtmlViewerView>(
        "hideError",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: IHtmlViewerView?) {
            mvpView!!.hideError()
        }
    }

    /**
     * Because of the single strategy, only the most recent error is kept, so a view attaching
     * later sees the last reported error.
     */
    inner class ShowErrorCommand(val error: ItemErrorType) :
        ViewCommand<IHtmlViewerView>("showError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IHtmlViewerView?) {
            mvpView!!.showError(error)
        }
    }

    /**
     * Holds the Item reference passed to setData, and each replay hands that same reference to the
     * newly attached view.
     */
    inner class SetDataCommand(val data: Item) :
        ViewCommand<IHtmlViewerView>("setData", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IHtmlViewerView?) {
            mvpView!!.setData(data)
        }
    }

    /**
     * Takes no arguments, so replaying it simply calls setIsFromPush again on the attached view.
     */
    inner class SetIsFromPushCommand :
        ViewCommand<IHtmlViewerView>("setIsFromPush", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IHtmlViewerView?) {
            mvpView!!.setIsFromPush()
        }
    }
}
