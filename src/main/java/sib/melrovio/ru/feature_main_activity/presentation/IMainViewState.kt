/*
 * Records and forwards each call made on the main view, so Moxy can replay it to views that attach
 * later. Each IMainView method wraps its arguments in a matching command and hands it to the
 * shared mViewCommands queue. It then calls the same method on each view in mViews. Commands built
 * with AddToEndSingle stay queued for replay, one per kind. The cart counter command uses Skip and
 * is never kept.
 */
package sib.melrovio.ru.feature_main_activity.presentation

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.mediator_models.item.Item

/**
 * Implements IMainView itself, so the presenter calls this object rather than the real views.
 */
class `IMainView$$State` : MvpViewState<IMainView>(), IMainView {

    /**
     * Carries both counter values so the dispatched call matches the original exactly.
     */
    inner class UpdateCartCounterCommand(val count: Int, val countDifference: Int) : ViewCommand<IMainView>(
            "updateCartCounter", SkipStrategy::class.java) {
        override fun apply(mvpView: IMainView) {
            mvpView.updateCartCounter(this.count, this.countDifference)
        }
    }
    /**
     * Takes no arguments, so the queue holds at most one such entry to replay.
     */
    inner class SetIsFromPushCommand : ViewCommand<IMainView>(
            "setIsFromPush", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IMainView) {
            mvpView.setIsFromPush()
        }
    }
    /**
     * AddToEndSingle keeps only the latest setData command.
     */
    inner class SetDataCommand(val item: Item) : ViewCommand<IMainView>(
            "setData", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IMainView) {
            mvpView.setData(this.item)
        }
    }
    /**
     * A newer showError replaces the older one, but hideError is a separate kind. For example,
     * showError then hideError queues [ShowError, HideError] and replays as show then hide. A
     * second showError then makes it [HideError, ShowError], so the error ends up shown.
     */
    inner class ShowErrorCommand(val errorType: ItemErrorType) : ViewCommand<IMainView>(
            "showError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IMainView) {
            mvpView.showError(this.errorType)
        }
    }
    inner class HideErrorCommand : ViewCommand<IMainView>(
            "hideError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IMainView) {
            mvpView.hideError()
        }
    }
    inner class OnItemDeletedCommand(val deleted: Boolean) : ViewCommand<IMainView>(
            "onItemDeleted", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IMainView) {
            mvpView.onItemDeleted(this.deleted)
        }
    }
    inner class TenantGoneCommand: ViewCommand<IMainView>(
            "tenantGone", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IMainView) {
            mvpView.tenantGone()
        }
    }

    /**
     * Example: showLoading(true) followed by showLoading(false) while no view is attached leaves
     * only the false command, so a view that attaches later replays showLoading(false) alone.
     */
    inner class ShowLoadingCommand(val show: Boolean) : ViewCommand<IMainView>(
            "showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IMainView) {
            mvpView.showLoading(show)
        }
    }

    inner class ShowRefreshingBarCommand(val show: Boolean) : ViewCommand<IMainView>(
            "showRefreshingBar", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IMainView) {
            mvpView.showRefreshingBar(show)
        }
    }

    /**
     * beforeApply runs before the view check so the command is stored even when nothing is
     * attached, and the queue replays it on attach. The early return skips afterApply, which only
     * follows a real dispatch.
     */
    override fun showLoading(show: Boolean) {
        val command = ShowLoadingCommand(show)
        this.mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showLoading(show)
        }
        this.mViewCommands.afterApply(command)
    }

    override fun showRefreshingBar(show: Boolean) {
        val command = ShowRefreshingBarCommand(show)
        this.mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showRefreshingBar(show)
        }
        this.mViewCommands.afterApply(command)
    }

    /**
     * Under Skip, beforeApply stores nothing, so an update made while hasNotView is true is lost;
     * only a later call reaches the view.
     */
    override fun updateCartCounter(count: Int, countDifference: Int) {
        val command = UpdateCartCounterCommand(count, countDifference)
        this.mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.updateCartCounter(count, countDifference)
        }
        this.mViewCommands.afterApply(command)
    }

    override fun setIsFromPush() {
        val command = SetIsFromPushCommand()
        this.mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setIsFromPush()
        }
        this.mViewCommands.afterApply(command)
    }

    override fun setData(item: Item) {
        val command = SetDataCommand(item)
        this.mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.setData(item)
        }
        this.mViewCommands.afterApply(command)
    }

    override fun showError(errorType: ItemErrorType) {
        val command = ShowErrorCommand(errorType)
        this.mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.showError(errorType)
        }
        this.mViewCommands.afterApply(command)
    }

    override fun hideError() {
        val command = HideErrorCommand()
        this.mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.hideError()
        }
        this.mViewCommands.afterApply(command)
    }

    override fun onItemDeleted(deleted: Boolean) {
        val command = OnItemDeletedCommand(deleted)
        this.mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.onItemDeleted(deleted)
        }
        this.mViewCommands.afterApply(command)
    }

    /**
     * Follows the same record-then-dispatch order as the other overrides, so a view that attaches
     * afterwards still receives tenantGone.
     */
    override fun tenantGone() {
        val command = TenantGoneCommand()
        this.mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }

        for (view in mViews) {
            view.tenantGone()
        }
        this.mViewCommands.afterApply(command)
    }

}
