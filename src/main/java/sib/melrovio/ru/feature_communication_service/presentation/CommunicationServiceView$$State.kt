/*
 * Buffers and forwards every CommunicationServiceView call for a Moxy presenter. Each override
 * wraps its arguments in a matching inner ViewCommand and passes it to mViewCommands.beforeApply.
 * If views are attached, it then calls the same method on each one in mViews and finishes with
 * afterApply. The strategy given to each command decides what survives. AddToEndSingleStrategy
 * keeps only the newest command of its class and replays it to a view that attaches later.
 * SkipStrategy commands are one-shot and never replayed.
 */
package sib.melrovio.ru.feature_communication_service.presentation

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.feature_communication_service.models.CommunicationItem
import sib.melrovio.ru.feature_communication_service.models.CommunicationServiceState
import sib.melrovio.ru.mediator_models.item.Item
import sib.melrovio.ru.mediator_models.web.WebViewData

/**
 * Acts both as the state holder used by the presenter and as a CommunicationServiceView itself, so
 * presenter code calls these overrides as if on a real view.
 */
class `CommunicationServiceView$$State` : MvpViewState<CommunicationServiceView>(), CommunicationServiceView {

    /**
     * SkipStrategy: opening the FAQ for itemGuid reaches only views attached at call time.
     */
    inner class OpenFaqCommand(val itemGuid: String) : ViewCommand<CommunicationServiceView>("openFaq", SkipStrategy::class.java) {
        override fun apply(mvpView: CommunicationServiceView) {
            mvpView.openFaq(itemGuid)
        }
    }

    /**
     * Only the newest ShowErrorCommand stays queued, so after two failures a view that attaches
     * later sees just the second errorType.
     */
    inner class ShowErrorCommand(val errorType: ItemErrorType) : ViewCommand<CommunicationServiceView>("showError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CommunicationServiceView) {
            mvpView.showError(errorType)
        }
    }

    /**
     * A true followed by false leaves only the false command queued, so a reattached view does not
     * show a stuck refresh bar.
     */
    inner class ShowRefreshingBarCommand(val isRefreshing: Boolean) : ViewCommand<CommunicationServiceView>("showRefreshingBar", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CommunicationServiceView) {
            mvpView.showRefreshingBar(isRefreshing)
        }
    }

    /**
     * Kept as state, so a view recreated after the deletion result still receives the latest
     * isDeleted flag.
     */
    inner class OnItemDeletedCommand(val isDeleted: Boolean) : ViewCommand<CommunicationServiceView>("onItemDeleted", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CommunicationServiceView) {
            mvpView.onItemDeleted(isDeleted)
        }
    }

    inner class ShowLoadingCommand(val isLoading: Boolean) : ViewCommand<CommunicationServiceView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CommunicationServiceView) {
            mvpView.showLoading(isLoading)
        }
    }

    /**
     * Not replayed, so a view recreated after navigating does not navigate to feedback a second
     * time.
     */
    inner class NavigateToFeedBackCommand(val item: Item) : ViewCommand<CommunicationServiceView>("navigateToFeedBack", SkipStrategy::class.java) {
        override fun apply(mvpView: CommunicationServiceView) {
            mvpView.navigateToFeedBack(item)
        }
    }

    inner class NavigateToServiceWebViewCommand(val data: WebViewData) : ViewCommand<CommunicationServiceView>("navigateToServiceWebView", SkipStrategy::class.java) {
        override fun apply(mvpView: CommunicationServiceView) {
            mvpView.navigateToServiceWebView(data)
        }
    }

    /**
     * Queued apart from ShowErrorCommand because they are different classes, so showError then
     * hideError both replay in that order and the error ends hidden.
     */
    inner class HideErrorCommand : ViewCommand<CommunicationServiceView>("hideError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CommunicationServiceView) {
            mvpView.hideError()
        }
    }

    /**
     * One-shot, so a recreated view does not start sending the email again.
     */
    inner class SendEmailCommand(val item: CommunicationItem) : ViewCommand<CommunicationServiceView>("sendEmail", SkipStrategy::class.java) {
        override fun apply(mvpView: CommunicationServiceView) {
            mvpView.sendEmail(item)
        }
    }

    inner class CallPhoneCommand(val item: CommunicationItem) : ViewCommand<CommunicationServiceView>("callPhone", SkipStrategy::class.java) {
        override fun apply(mvpView: CommunicationServiceView) {
            mvpView.callPhone(item)
        }
    }

    /**
     * Queued, so a view that attaches after the call still learns of it.
     */
    inner class TenantGoneCommand : ViewCommand<CommunicationServiceView>("tenantGone", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CommunicationServiceView) {
            mvpView.tenantGone()
        }
    }

    /**
     * SkipStrategy means bound state is not restored on reattach; a new view gets only what the
     * queued commands replay.
     */
    inner class BindStateCommand(val state: CommunicationServiceState) : ViewCommand<CommunicationServiceView>("bindState", SkipStrategy::class.java) {
        override fun apply(mvpView: CommunicationServiceView) {
            mvpView.bindState(state)
        }
    }

    /**
     * Only the most recent item is kept for replay.
     */
    inner class SetDataCommand(val item: Item) : ViewCommand<CommunicationServiceView>("setData", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CommunicationServiceView) {
            mvpView.setData(item)
        }
    }

    /**
     * beforeApply runs first, so the command is queued even with no view attached. The early
     * return then leaves it waiting for the next attach. With views present, each view is updated
     * directly, and afterApply lets the strategy settle the queue.
     */
    override fun setData(item: Item) {
        val command = SetDataCommand(item)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.setData(item)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Under SkipStrategy, beforeApply keeps nothing, so a call made while no view is attached is
     * lost.
     */
    override fun bindState(state: CommunicationServiceState) {
        val command = BindStateCommand(state)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.bindState(state)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Every attached view receives the call, so with two views both act on the same item.
     */
    override fun callPhone(item: CommunicationItem) {
        val command = CallPhoneCommand(item)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.callPhone(item)
        }
        mViewCommands.afterApply(command)
    }

    override fun sendEmail(item: CommunicationItem) {
        val command = SendEmailCommand(item)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.sendEmail(item)
        }
        mViewCommands.afterApply(command)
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

    override fun navigateToFeedBack(item: Item) {
        val command = NavigateToFeedBackCommand(item)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.navigateToFeedBack(item)
        }
        mViewCommands.afterApply(command)
    }

    override fun navigateToServiceWebView(data: WebViewData) {
        val command = NavigateToServiceWebViewCommand(data)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.navigateToServiceWebView(data)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Replays the last isLoading value to views that attach later.
     */
    override fun showLoading(isLoading: Boolean) {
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

    override fun showError(errorType: ItemErrorType) {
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

    /**
     * The Boolean is forwarded as given; false is delivered and queued like true.
     */
    override fun onItemDeleted(isDeleted: Boolean) {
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

    /**
     * Same as callPhone: dropped entirely if no view is attached at this moment.
     */
    override fun openFaq(itemGuid: String) {
        val command = OpenFaqCommand(itemGuid)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.openFaq(itemGuid)
        }
        mViewCommands.afterApply(command)
    }

    override fun showRefreshingBar(isRefreshing: Boolean) {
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

}
