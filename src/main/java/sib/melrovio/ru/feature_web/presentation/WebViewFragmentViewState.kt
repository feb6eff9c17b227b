/*
 * Implements WebViewFragmentView as a relay that records each view call as a command object and
 * forwards it to the attached views. Every method follows one order: build the command, queue it
 * with beforeApply, stop if no view is attached, call each view in mViews, then call afterApply.
 * The command is queued before the view check, so a view attached later still receives it when
 * Moxy replays the queue. Every command class uses AddToEndSingleStrategy, so only the newest
 * command of each kind is kept.
 */
package sib.melrovio.ru.feature_web.presentation

import android.os.Bundle
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.mediator_models.item.Item

/**
 * Covers the three screen methods and the eight base view methods, each with a matching inner
 * command class below.
 */
class `WebViewFragmentView$$State` :
    MvpViewState<WebViewFragmentView>(),
    WebViewFragmentView {
    override fun showNotUseVpnDialog() {
        val showNotUseVpnDialogCommand = ShowNotUseVpnDialogCommand()
        // Queued before the view check, so a view that attaches later still shows the dialog; any
        // earlier queued dialog command is replaced.
        mViewCommands.beforeApply(showNotUseVpnDialogCommand)

        if (hasNotView()) {
            // With no view attached, the call ends here after queuing, and afterApply is skipped.
            return
        }

        // mViews may hold more than one view, and each one receives the same call.
        for (view in mViews) {
            view.showNotUseVpnDialog()
        }

        // Runs only after every attached view has handled the command.
        mViewCommands.afterApply(showNotUseVpnDialogCommand)
    }

    override fun navigateToFeedBack(item: Item, feedBackBundle: Bundle) {
        // The command holds the item and Bundle, so a replay passes those same values to a newly
        // attached view.
        val navigateToFeedBackCommand = NavigateToFeedBackCommand(item, feedBackBundle)
        mViewCommands.beforeApply(navigateToFeedBackCommand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.navigateToFeedBack(item, feedBackBundle)
        }

        mViewCommands.afterApply(navigateToFeedBackCommand)
    }

    override fun openWebView(url: String) {
        // Only the last url stays in the queue: openWebView("a") then openWebView("b") leaves just
        // the command for "b".
        val openWebViewCommand = OpenWebViewCommand(url)
        mViewCommands.beforeApply(openWebViewCommand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.openWebView(url)
        }

        mViewCommands.afterApply(openWebViewCommand)
    }

    override fun setIsFromPush() {
        val setIsFromPushCommand = SetIsFromPushCommand()
        mViewCommands.beforeApply(setIsFromPushCommand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setIsFromPush()
        }

        mViewCommands.afterApply(setIsFromPushCommand)
    }

    /**
     * Replaces any earlier queued setData, so a reattached view is given only the latest Item.
     */
    override fun setData(data: Item) {
        val setDataCommand = SetDataCommand(data)
        mViewCommands.beforeApply(setDataCommand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setData(data)
        }

        mViewCommands.afterApply(setDataCommand)
    }

    override fun showError(error: ItemErrorType) {
        // ShowErrorCommand and HideErrorCommand are different kinds, so a later hideError does not
        // remove a queued showError. Both stay queued and replay in the order they were last
        // added.
        val showErrorCommand = ShowErrorCommand(error)
        mViewCommands.beforeApply(showErrorCommand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showError(error)
        }

        mViewCommands.afterApply(showErrorCommand)
    }

    override fun hideError() {
        val hideErrorCommand = HideErrorCommand()
        mViewCommands.beforeApply(hideErrorCommand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.hideError()
        }

        mViewCommands.afterApply(hideErrorCommand)
    }

    override fun onItemDeleted(result: Boolean) {
        val onItemDeletedCommand = OnItemDeletedCommand(result)
        mViewCommands.beforeApply(onItemDeletedCommand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.onItemDeleted(result)
        }

        mViewCommands.afterApply(onItemDeletedCommand)
    }

    override fun tenantGone() {
        val tenantGoneCommand = TenantGoneCommand()
        mViewCommands.beforeApply(tenantGoneCommand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.tenantGone()
        }

        mViewCommands.afterApply(tenantGoneCommand)
    }

    override fun showLoading(show: Boolean) {
        // For showLoading(true) followed by showLoading(false), only the false command stays
        // queued, so a reattached view sees loading hidden.
        val showLoadingCommand = ShowLoadingCommand(show)
        mViewCommands.beforeApply(showLoadingCommand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showLoading(show)
        }

        mViewCommands.afterApply(showLoadingCommand)
    }

    override fun showRefreshingBar(show: Boolean) {
        val showRefreshingBarCommand = ShowRefreshingBarCommand(show)
        mViewCommands.beforeApply(showRefreshingBarCommand)

        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showRefreshingBar(show)
        }

        mViewCommands.afterApply(showRefreshingBarCommand)
    }

    /**
     * The name string and strategy class given to ViewCommand tell the view state how to queue
     * this command; AddToEndSingleStrategy drops earlier ones of the same kind.
     */
    inner class ShowRefreshingBarCommand(val show: Boolean) : ViewCommand<WebViewFragmentView>("showRefreshingBar", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: WebViewFragmentView) {
            mvpView.showRefreshingBar(show)
        }
    }

    inner class ShowLoadingCommand(val show: Boolean) : ViewCommand<WebViewFragmentView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: WebViewFragmentView) {
            mvpView.showLoading(show)
        }
    }

    inner class TenantGoneCommand : ViewCommand<WebViewFragmentView>("tenantGone", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: WebViewFragmentView) {
            mvpView.tenantGone()
        }
    }

    inner class OnItemDeletedCommand(val result: Boolean) : ViewCommand<WebViewFragmentView>("onItemDeleted", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: WebViewFragmentView) {
            mvpView.onItemDeleted(result)
        }
    }

    inner class HideErrorCommand : ViewCommand<WebViewFragmentView>("hideError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: WebViewFragmentView) {
            mvpView.hideError()
        }
    }

    inner class ShowErrorCommand(val error: ItemErrorType) : ViewCommand<WebViewFragmentView>("showError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: WebViewFragmentView) {
            mvpView.showError(error)
        }
    }

    /**
     * Holds the Item given to setData, so apply can pass it again when the queue is replayed.
     */
    inner class SetDataCommand(val data: Item) : ViewCommand<WebViewFragmentView>("setData", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: WebViewFragmentView) {
            mvpView.setData(data)
        }
    }

    inner class SetIsFromPushCommand : ViewCommand<WebViewFragmentView>("setIsFromPush", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: WebViewFragmentView) {
            mvpView.setIsFromPush()
        }
    }

    inner class OpenWebViewCommand(val url: String) : ViewCommand<WebViewFragmentView>("openWebView", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: WebViewFragmentView) {
            mvpView.openWebView(url)
        }
    }

    inner class NavigateToFeedBackCommand(val item: Item, val feedBackBundle: Bundle) : ViewCommand<WebViewFragmentView>("navigateToFeedBack", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: WebViewFragmentView) {
            mvpView.navigateToFeedBack(item, feedBackBundle)
        }
    }

    /**
     * Takes no arguments, like TenantGoneCommand and HideErrorCommand; apply repeats the dialog
     * call on the given view.
     */
    inner class ShowNotUseVpnDialogCommand : ViewCommand<WebViewFragmentView>("showNotUseVpnDialog", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: WebViewFragmentView) {
            mvpView.showNotUseVpnDialog()
        }
    }
}
