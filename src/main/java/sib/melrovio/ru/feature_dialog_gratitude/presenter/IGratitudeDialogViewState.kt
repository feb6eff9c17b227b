/*
 * Forwards each call on the gratitude dialog view to every attached view and records it as a
 * command that can be replayed later. Each override builds a command and passes it to the command
 * queue's beforeApply. It stops there if no view is attached; otherwise it calls the method
 * directly on each view and then calls afterApply. The strategy in each command decides what is
 * kept: Skip commands are dropped, and an AddToEndSingle command replaces any earlier queued
 * command of the same class. When a view attaches, Moxy replays the stored commands through their
 * apply methods, so each apply must make the same call as the direct path.
 */
package sib.melrovio.ru.feature_dialog_gratitude.presenter

import android.view.View

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.common.triggers.TriggerActions
import sib.melrovio.ru.mediator_models.item.Item

// Moxy locates the view state by the "$$State" class name suffix
class `IGratitudeDialogView$$State` :
    MvpViewState<IGratitudeDialogView>(),
    IGratitudeDialogView {
    /**
     * beforeApply must run before the hasNotView check so the command is recorded even with no
     * view attached; because this command uses Skip, nothing is kept, and a call made while
     * detached is lost.
     */
    override fun showFirstInvalidAttributeView(invalidView: View) {
        val cmd = ShowFirstInvalidAttributeViewCommand(invalidView)
        mViewCommands.beforeApply(cmd)
        if (hasNotView()) return
        for (view in mViews) {
            view.showFirstInvalidAttributeView(invalidView)
        }
        mViewCommands.afterApply(cmd)
    }

    /**
     * Never queued, so no View reference outlives the call.
     */
    inner class ShowFirstInvalidAttributeViewCommand internal constructor(val invalidView: View) :
        ViewCommand<IGratitudeDialogView>(
            "showFirstInvalidAttributeView",
            SkipStrategy::class.java
        ) {
        override fun apply(mvpView: IGratitudeDialogView) {
            mvpView.showFirstInvalidAttributeView(invalidView)
        }
    }

    /**
     * Also uses Skip, so a trigger action fired while no view is attached is never delivered
     * later.
     */
    override fun handleTriggerHandlers(action: TriggerActions) {
        val cmd = HandleTriggerHandlersCommand(action)
        mViewCommands.beforeApply(cmd)
        if (hasNotView()) return
        for (view in mViews) {
            view.handleTriggerHandlers(action)
        }
        mViewCommands.afterApply(cmd)
    }

    inner class HandleTriggerHandlersCommand internal constructor(val action: TriggerActions) :
        ViewCommand<IGratitudeDialogView>("handleTriggerHandlers", SkipStrategy::class.java) {
        override fun apply(mvpView: IGratitudeDialogView) {
            mvpView.handleTriggerHandlers(action)
        }
    }

    /**
     * Only the latest Item stays queued: two setData calls made while detached replay just the
     * second Item on attach.
     */
    override fun setData(item: Item) {
        val cmd = SetDataCommand(item)
        mViewCommands.beforeApply(cmd)
        if (hasNotView()) return
        for (view in mViews) {
            view.setData(item)
        }
        mViewCommands.afterApply(cmd)
    }

    inner class SetDataCommand internal constructor(val item: Item) :
        ViewCommand<IGratitudeDialogView>("setData", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IGratitudeDialogView) {
            mvpView.setData(item)
        }
    }

    /**
     * showError and hideError use separate command classes, so each keeps its own latest entry.
     * After showError then hideError while detached, both replay in that order and the error ends
     * hidden; in the reverse order it ends shown.
     */
    override fun showError(errorType: ItemErrorType) {
        val cmd = ShowErrorCommand(errorType)
        mViewCommands.beforeApply(cmd)
        if (hasNotView()) return
        for (view in mViews) {
            view.showError(errorType)
        }
        mViewCommands.afterApply(cmd)
    }

    inner class ShowErrorCommand internal constructor(val errorType: ItemErrorType) :
        ViewCommand<IGratitudeDialogView>("showError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IGratitudeDialogView) {
            mvpView.showError(errorType)
        }
    }

    override fun hideError() {
        val cmd = HideErrorCommand()
        mViewCommands.beforeApply(cmd)
        if (hasNotView()) return
        for (view in mViews) {
            view.hideError()
        }
        mViewCommands.afterApply(cmd)
    }

    inner class HideErrorCommand internal constructor() :
        ViewCommand<IGratitudeDialogView>("hideError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IGratitudeDialogView) {
            mvpView.hideError()
        }
    }

    /**
     * Each call replaces any earlier OnItemDeletedCommand, so only the last isDeleted value is
     * replayed.
     */
    override fun onItemDeleted(isDeleted: Boolean) {
        val cmd = OnItemDeletedCommand(isDeleted)
        mViewCommands.beforeApply(cmd)
        if (hasNotView()) return
        for (view in mViews) {
            view.onItemDeleted(isDeleted)
        }
        mViewCommands.afterApply(cmd)
    }

    inner class OnItemDeletedCommand internal constructor(val isDeleted: Boolean) :
        ViewCommand<IGratitudeDialogView>("onItemDeleted", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IGratitudeDialogView) {
            mvpView.onItemDeleted(isDeleted)
        }
    }

    /**
     * Takes no argument, so repeated calls while detached collapse into a single queued command.
     */
    override fun tenantGone() {
        val cmd = TenantGoneCommand()
        mViewCommands.beforeApply(cmd)
        if (hasNotView()) return
        for (view in mViews) {
            view.tenantGone()
        }
        mViewCommands.afterApply(cmd)
    }

    inner class TenantGoneCommand internal constructor() :
        ViewCommand<IGratitudeDialogView>("tenantGone", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IGratitudeDialogView) {
            mvpView.tenantGone()
        }
    }

    /**
     * Example: showLoading(true) then showLoading(false) with no view attached leaves one
     * ShowLoadingCommand(false), so a view that attaches later sees loading off.
     */
    override fun showLoading(isLoading: Boolean) {
        val cmd = ShowLoadingCommand(isLoading)
        mViewCommands.beforeApply(cmd)
        if (hasNotView()) return
        for (view in mViews) {
            view.showLoading(isLoading)
        }
        mViewCommands.afterApply(cmd)
    }

    inner class ShowLoadingCommand internal constructor(val isLoading: Boolean) :
        ViewCommand<IGratitudeDialogView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IGratitudeDialogView) {
            mvpView.showLoading(isLoading)
        }
    }

    /**
     * Queued separately from ShowLoadingCommand, so a replay restores both indicators, each to its
     * last value.
     */
    override fun showRefreshingBar(isRefreshing: Boolean) {
        val cmd = ShowRefreshingBarCommand(isRefreshing)
        mViewCommands.beforeApply(cmd)
        if (hasNotView()) return
        for (view in mViews) {
            view.showRefreshingBar(isRefreshing)
        }
        mViewCommands.afterApply(cmd)
    }

    inner class ShowRefreshingBarCommand internal constructor(val isRefreshing: Boolean) :
        ViewCommand<IGratitudeDialogView>("showRefreshingBar", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IGratitudeDialogView) {
            mvpView.showRefreshingBar(isRefreshing)
        }
    }
}
