/*
 * Stands between WebViewActivityPresenter and its views: each WebViewActivityView call becomes a
 * ViewCommand that is recorded in mViewCommands and then applied to every attached view, so a view
 * that attaches later is brought up to date by replaying the queue. Every command uses
 * AddToEndSingleStrategy, which keeps only the newest command of each kind at the end of the
 * queue; showLoading(true) then showLoading(false) while detached replays just showLoading(false).
 */
package sib.melrovio.ru.feature_web.presentation

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.mediator_models.item.Item
import sib.melrovio.ru.mediator_models.web.WebViewData

class `WebViewActivityView$$State` : MvpViewState<WebViewActivityView>(), WebViewActivityView {
    override fun setWebData(webViewData: WebViewData) {
        val setWebDataCommand = SetWebDataCommand(webViewData)
        // Recorded before the view check, so a call made with no view attached is still replayed
        // on attach.
        mViewCommands.beforeApply(setWebDataCommand)
        // With no view, the call stops here and afterApply is skipped.
        if (hasNotView()) return
        // mViews holds the currently attached views; each receives the same call.
        for (mView in mViews) {
            mView!!.setWebData(webViewData)
        }
        // Completes the strategy's handling of the command once the views have received it.
        mViewCommands.afterApply(setWebDataCommand)
    }

    /**
     * Same steps as setWebData: record, stop if no view, call each view, then afterApply; this
     * command carries no arguments.
     */
    override fun setIsFromPush() {
        val setIsFromPushCommand = SetIsFromPushCommand()
        mViewCommands.beforeApply(setIsFromPushCommand)
        if (hasNotView()) return
        for (mView in mViews) {
            mView!!.setIsFromPush()
        }
        mViewCommands.afterApply(setIsFromPushCommand)
    }

    /**
     * setData and the calls below come from IBaseRepositoryItemView and follow the same
     * record-then-apply steps.
     */
    override fun setData(data: Item) {
        val setDataCommand = SetDataCommand(data)
        mViewCommands.beforeApply(setDataCommand)
        if (hasNotView()) return
        for (mView in mViews) {
            mView!!.setData(data)
        }
        mViewCommands.afterApply(setDataCommand)
    }

    /**
     * A later showError replaces the earlier one in the queue, while hideError is a separate kind
     * of command, so both can be replayed.
     */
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

    override fun onItemDeleted(success: Boolean) {
        val onItemDeletedCommand = OnItemDeletedCommand(success)
        mViewCommands.beforeApply(onItemDeletedCommand)
        if (hasNotView()) return
        for (mView in mViews) {
            mView!!.onItemDeleted(success)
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

    /**
     * Loading and refreshing states are queued separately, so the last value of each is what a
     * newly attached view gets.
     */
    override fun showLoading(value: Boolean) {
        val showLoadingCommand = ShowLoadingCommand(value)
        mViewCommands.beforeApply(showLoadingCommand)
        if (hasNotView()) return
        for (mView in mViews) {
            mView!!.showLoading(value)
        }
        mViewCommands.afterApply(showLoadingCommand)
    }

    override fun showRefreshingBar(value: Boolean) {
        val showRefreshingBarCommand = ShowRefreshingBarCommand(value)
        mViewCommands.beforeApply(showRefreshingBarCommand)
        if (hasNotView()) return
        for (mView in mViews) {
            mView!!.showRefreshingBar(value)
        }
        mViewCommands.afterApply(showRefreshingBarCommand)
    }

    /**
     * Keeps the argument so the queue can replay setWebData on a view that attaches later.
     */
    inner class SetWebDataCommand(val webViewData: WebViewData) :
        ViewCommand<WebViewActivityView>("setWebData", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: WebViewActivityView?) {
            mvpView!!.setWebData(webViewData)
        }
    }

    inner class ShowRefreshingBarCommand(val value: Boolean) :
        ViewCommand<WebViewActivityView>("showRefreshingBar", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: WebViewActivityView?) {
            mvpView!!.showRefreshingBar(value)
        }
    }

    inner class ShowLoadingCommand(val value: Boolean) :
        ViewCommand<WebViewActivityView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: WebViewActivityView?) {
            mvpView!!.showLoading(value)
        }
    }

    /**
     * Commands without arguments replay the call as is.
     */
    inner class TenantGoneCommand :
        ViewCommand<WebViewActivityView>("tenantGone", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: WebViewActivityView?) {
            mvpView!!.tenantGone()
        }
    }

    inner class OnItemDeletedCommand(val success: Boolean) :
        ViewCommand<WebViewActivityView>("onItemDeleted", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: WebViewActivityView?) {
            mvpView!!.onItemDeleted(success)
        }
    }

    inner class HideErrorCommand :
        ViewCommand<WebViewActivityView>("hideError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: WebViewActivityView?) {
            mvpView!!.hideError()
        }
    }

    inner class ShowErrorCommand(val error: ItemErrorType) :
        ViewCommand<WebViewActivityView>("showError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: WebViewActivityView?) {
            mvpView!!.showError(error)
        }
    }

    /**
     * The Item given to setData is held by the command until a newer setData replaces it in the
     * queue.
     */
    inner class SetDataCommand(val data: Item) :
        ViewCommand<WebViewActivityView>("setData", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: WebViewActivityView?) {
            mvpView!!.setData(data)
        }
    }

    inner class SetIsFromPushCommand :
        ViewCommand<WebViewActivityView>("setIsFromPush", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: WebViewActivityView?) {
            mvpView!!.setIsFromPush()
        }
    }
}
