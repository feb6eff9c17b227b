/*
 * Acts as Moxy's view-state proxy for ICommentsView: each call on a presenter's viewState is
 * wrapped in a command, recorded in a queue and forwarded to every attached view. When no view is
 * attached the command stays queued, so a view that attaches later is brought up to date by
 * replaying the queue. Each command's strategy decides how the queue is pruned.
 */
package sib.melrovio.ru.feature_viewer_comments.presentation

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.mediator_models.comment_model.Comment

class `ICommentsView$$State`
    : MvpViewState<ICommentsView>(), ICommentsView {

    // Every method here follows the same order: beforeApply records the command first, so it is
    // kept even when delivery is skipped, and afterApply lets the strategy adjust the queue once
    // the views have it.
    override fun setData(data: List<Comment>) {
        val setDataCommand = SetDataCommand(data)
        mViewCommands.beforeApply(setDataCommand)
        // Returning here also skips afterApply, so the command stays exactly as beforeApply queued
        // it.
        if (hasNotView()) {
            return
        }
        // mViews may hold several views, and each receives the same list instance.
        for (view in mViews) {
            view.setData(data)
        }
        mViewCommands.afterApply(setDataCommand)
    }

    override fun showError(errorType: ItemErrorType) {
        val showErrorCommand = ShowErrorCommand(errorType)
        mViewCommands.beforeApply(showErrorCommand)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showError(errorType)
        }
        mViewCommands.afterApply(showErrorCommand)
    }

    override fun showLoading(show: Boolean) {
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

    override fun onItemDeleted(deleted: Boolean) {
        val onItemDeletedCommand = OnItemDeletedCommand(deleted)
        mViewCommands.beforeApply(onItemDeletedCommand)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.onItemDeleted(deleted)
        }
        mViewCommands.afterApply(onItemDeletedCommand)
    }

    // BaseCommentPresenter calls this after a successful post, once the reload has been started.
    override fun onSuccessPostComment() {
        val onSuccessPostCommentCommand = OnSuccessPostCommentCommand()
        mViewCommands.beforeApply(onSuccessPostCommentCommand)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.onSuccessPostComment()
        }
        mViewCommands.afterApply(onSuccessPostCommentCommand)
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

    // This is the only command that uses AddToEndStrategy: every success is appended and kept, so
    // two posts finished while detached replay two onSuccessPostComment calls.
    inner class OnSuccessPostCommentCommand : ViewCommand<ICommentsView>("onSuccessPostComment", AddToEndStrategy::class.java) {
        override fun apply(mvpView: ICommentsView) {
            mvpView.onSuccessPostComment()
        }
    }

    // AddToEndSingleStrategy drops an earlier queued command of the same class before appending,
    // so after setData(a) and then setData(b) while detached, only b is replayed.
    inner class SetDataCommand(val data: List<Comment>) : ViewCommand<ICommentsView>("setData", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ICommentsView) {
            mvpView.setData(data)
        }
    }

    // As with setData, only the latest error type survives in the queue.
    inner class ShowErrorCommand(val errorType: ItemErrorType) : ViewCommand<ICommentsView>("showError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ICommentsView) {
            mvpView.showError(errorType)
        }
    }

    // Its strategy matches only its own class, so a queued ShowErrorCommand stays and both replay
    // in order, which leaves the error hidden.
    inner class HideErrorCommand : ViewCommand<ICommentsView>("hideError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ICommentsView) {
            mvpView.hideError()
        }
    }

    inner class OnItemDeletedCommand(val deleted: Boolean) : ViewCommand<ICommentsView>("onItemDeleted", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ICommentsView) {
            mvpView.onItemDeleted(deleted)
        }
    }

    inner class TenantGoneCommand : ViewCommand<ICommentsView>("tenantGone", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ICommentsView) {
            mvpView.tenantGone()
        }
    }

    // Only the last flag is kept, so a reattached view sees the final loading state, for example
    // false after a post completes.
    inner class ShowLoadingCommand(val show: Boolean) : ViewCommand<ICommentsView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ICommentsView) {
            mvpView.showLoading(show)
        }
    }

    // Keeps only the latest flag, in the same way as showLoading.
    inner class ShowRefreshingBarCommand(val show: Boolean) : ViewCommand<ICommentsView>("showRefreshingBar", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ICommentsView) {
            mvpView.showRefreshingBar(show)
        }
    }
}
