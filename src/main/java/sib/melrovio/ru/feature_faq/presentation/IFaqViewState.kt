/*
 * Sits between the presenter and any attached FAQ views: each IFaqView call becomes a command
 * object, goes into the shared queue, and is then forwarded to every attached view. The command's
 * strategy decides whether it stays queued for a view that attaches later. The data, error,
 * loading, refreshing, deletion and tenant calls use AddToEndSingleStrategy, while bind and onBack
 * use SkipStrategy and are not kept. Every method follows the same order: queue first, stop if no
 * view is attached, deliver, then notify the queue.
 */
package sib.melrovio.ru.feature_faq.presentation

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.feature_faq.state.FaqState
import sib.melrovio.ru.mediator_models.item.faq.DataArticles

/**
 * Implements IFaqView itself so the presenter can call it like a view; the views it forwards to
 * are the inherited mViews.
 */
class `IFaqView$$State` : MvpViewState<IFaqView>(), IFaqView {
    override fun bind(state: FaqState) {
        val bindCommand = BindCommand(state)
        // Queueing comes before the view check, so a call made while no view is attached is still
        // kept for replay if its strategy allows it.
        this.mViewCommands.beforeApply(bindCommand)
        // With no view attached the call ends here and afterApply is not reached. A bind made at
        // this point is lost, because SkipStrategy keeps nothing for replay.
        if (this.hasNotView()) {
            return
        }

        // Every attached view receives the same state reference.
        for (v in this.mViews) {
            v.bind(state)
        }

        this.mViewCommands.afterApply(bindCommand)
    }

    override fun onBack() {
        val onBackCommand = OnBackCommand()
        this.mViewCommands.beforeApply(onBackCommand)
        if (this.hasNotView()) {
            return
        }

        for (v in this.mViews) {
            v.onBack()
        }

        this.mViewCommands.afterApply(onBackCommand)
    }

    override fun setData(data: DataArticles) {
        val setDataCommand = SetDataCommand(data)
        this.mViewCommands.beforeApply(setDataCommand)
        if (this.hasNotView()) {
            return
        }

        for (v in this.mViews) {
            v.setData(data)
        }

        this.mViewCommands.afterApply(setDataCommand)
    }

    override fun showError(error: ItemErrorType) {
        val showErrorCommand = ShowErrorCommand(error)
        this.mViewCommands.beforeApply(showErrorCommand)
        if (this.hasNotView()) {
            return
        }

        for (v in this.mViews) {
            v.showError(error)
        }

        this.mViewCommands.afterApply(showErrorCommand)
    }

    override fun hideError() {
        val hideErrorCommand = HideErrorCommand()
        this.mViewCommands.beforeApply(hideErrorCommand)
        if (this.hasNotView()) {
            return
        }

        for (v in this.mViews) {
            v.hideError()
        }

        this.mViewCommands.afterApply(hideErrorCommand)
    }

    /**
     * The last isDeleted value is replayed to a view that attaches later, and a newer
     * onItemDeleted replaces the older one in the queue.
     */
    override fun onItemDeleted(isDeleted: Boolean) {
        val onItemDeletedCommand = OnItemDeletedCommand(isDeleted)
        this.mViewCommands.beforeApply(onItemDeletedCommand)
        if (this.hasNotView()) {
            return
        }

        for (v in this.mViews) {
            v.onItemDeleted(isDeleted)
        }

        this.mViewCommands.afterApply(onItemDeletedCommand)
    }

    override fun tenantGone() {
        val tenantGoneCommand = TenantGoneCommand()
        this.mViewCommands.beforeApply(tenantGoneCommand)
        if (this.hasNotView()) {
            return
        }

        for (v in this.mViews) {
            v.tenantGone()
        }

        this.mViewCommands.afterApply(tenantGoneCommand)
    }

    override fun showLoading(isLoading: Boolean) {
        // Worked case: showLoading(true) then showLoading(false) while detached leaves only the
        // second command queued, so a view attaching afterwards is told false.
        val showLoadingCommand = ShowLoadingCommand(isLoading)
        this.mViewCommands.beforeApply(showLoadingCommand)
        if (this.hasNotView()) {
            return
        }

        for (v in this.mViews) {
            v.showLoading(isLoading)
        }

        this.mViewCommands.afterApply(showLoadingCommand)
    }

    override fun showRefreshingBar(isRefreshing: Boolean) {
        val showRefreshingBarCommand = ShowRefreshingBarCommand(isRefreshing)
        this.mViewCommands.beforeApply(showRefreshingBarCommand)
        if (this.hasNotView()) {
            return
        }

        for (v in this.mViews) {
            v.showRefreshingBar(isRefreshing)
        }

        this.mViewCommands.afterApply(showRefreshingBarCommand)
    }

    /**
     * Each command keeps its arguments in a field so the queue can repeat the exact call later.
     */
    inner class ShowRefreshingBarCommand(@JvmField val isRefreshing: Boolean) :
        ViewCommand<IFaqView>(
            "showRefreshingBar",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(mvpView: IFaqView) {
            mvpView.showRefreshingBar(isRefreshing)
        }
    }

    inner class ShowLoadingCommand(@JvmField val isLoading: Boolean) :
        ViewCommand<IFaqView>(
            "showLoading",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(mvpView: IFaqView) {
            mvpView.showLoading(isLoading)
        }
    }

    inner class TenantGoneCommand :
        ViewCommand<IFaqView>(
            "tenantGone",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(mvpView: IFaqView) {
            mvpView.tenantGone()
        }
    }

    inner class OnItemDeletedCommand(@JvmField val isDeleted: Boolean) :
        ViewCommand<IFaqView>(
            "onItemDeleted",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(mvpView: IFaqView) {
            mvpView.onItemDeleted(isDeleted)
        }
    }

    inner class HideErrorCommand :
        ViewCommand<IFaqView>(
            "hideError",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(mvpView: IFaqView) {
            mvpView.hideError()
        }
    }

    /**
     * showError and hideError are separate command classes, so each keeps its own latest entry and
     * both may be queued. The order decides the outcome: showError, hideError, showError leaves
     * hideError then showError, and the replayed error stays visible.
     */
    inner class ShowErrorCommand(@JvmField val error: ItemErrorType) :
        ViewCommand<IFaqView>(
            "showError",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(mvpView: IFaqView) {
            mvpView.showError(error)
        }
    }

    /**
     * Only the most recent data is replayed.
     */
    inner class SetDataCommand(@JvmField val data: DataArticles) :
        ViewCommand<IFaqView>(
            "setData",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(mvpView: IFaqView) {
            mvpView.setData(data)
        }
    }

    /**
     * Back navigation reaches only views attached at the moment of the call and is never replayed
     * to a view attached later.
     */
    inner class OnBackCommand : ViewCommand<IFaqView>(
        "onBack",
        SkipStrategy::class.java
    ) {
        override fun apply(mvpView: IFaqView) {
            mvpView.onBack()
        }
    }

    /**
     * Also skipped, so a view that reattaches gets no earlier FaqState from here and must receive
     * a fresh bind.
     */
    inner class BindCommand(@JvmField val state: FaqState) :
        ViewCommand<IFaqView>(
            "bind",
            SkipStrategy::class.java
        ) {
        override fun apply(mvpView: IFaqView) {
            mvpView.bind(state)
        }
    }
}
