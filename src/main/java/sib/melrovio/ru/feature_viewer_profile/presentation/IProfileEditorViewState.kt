/*
 * Sits between a presenter and any attached profile editor views. Each interface call is wrapped
 * in a command object, offered to the command queue, then forwarded to every attached view.
 * Queueing comes first, so a command sent while no view is attached is still kept if its strategy
 * keeps it, and MvpViewState replays it when a view attaches. SkipStrategy commands are never
 * kept. An AddToEndSingleStrategy command replaces any earlier queued command of the same class,
 * so the queue holds at most one of each kind.
 */
package sib.melrovio.ru.feature_viewer_profile.presentation

import android.view.View
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.mediator_models.item.Item

class `IProfileEditorView$$State` : MvpViewState<IProfileEditorView>(), IProfileEditorView {
    override fun onProfileSaved(success : Boolean) {
        val viewCommand: ViewCommand<IProfileEditorView> = OnProfileSavedCommand(success)
        // Must stay ahead of the view check: after the early return, a result sent while detached
        // would never be offered to the queue.
        mViewCommands.beforeApply(viewCommand)
        // With no view attached the call ends here. The command survives only if its strategy
        // queued it, and afterApply is not run.
        if (hasNotView()) {
            return
        }
        for (_view: IProfileEditorView in mViews) {
            _view.onProfileSaved(success)
        }
        mViewCommands.afterApply(viewCommand)
    }

    override fun showFirstInvalidAttributeView(invalidView : View) {
        val viewCommand: ViewCommand<IProfileEditorView> = ShowFirstInvalidAttributeViewCommand(invalidView)
        mViewCommands.beforeApply(viewCommand)
        if (hasNotView()) {
            return
        }
        for (_view: IProfileEditorView in mViews) {
            _view.showFirstInvalidAttributeView(invalidView)
        }
        mViewCommands.afterApply(viewCommand)
    }

    /**
     * Only the newest Item stays queued: setData(a) then setData(b) leaves one SetDataCommand
     * holding b to replay on attach.
     */
    override fun setData(item: Item) {
        val viewCommand: ViewCommand<IProfileEditorView> = SetDataCommand(item)
        mViewCommands.beforeApply(viewCommand)
        if (hasNotView()) {
            return
        }
        for (_view: IProfileEditorView in mViews) {
            _view.setData(item)
        }
        mViewCommands.afterApply(viewCommand)
    }

    /**
     * ShowErrorCommand and HideErrorCommand are different classes, so neither removes the other.
     * showError, hideError, showError leaves [HideError, ShowError], so a re-attached view ends up
     * showing the error.
     */
    override fun showError(errorType: ItemErrorType) {
        val viewCommand: ViewCommand<IProfileEditorView> = ShowErrorCommand(errorType)
        mViewCommands.beforeApply(viewCommand)
        if (hasNotView()) {
            return
        }
        for (_view: IProfileEditorView in mViews) {
            _view.showError(errorType)
        }
        mViewCommands.afterApply(viewCommand)
    }

    override fun hideError() {
        val viewCommand: ViewCommand<IProfileEditorView> = HideErrorCommand()
        mViewCommands.beforeApply(viewCommand)
        if (hasNotView()) {
            return
        }
        for (_view: IProfileEditorView in mViews) {
            _view.hideError()
        }
        mViewCommands.afterApply(viewCommand)
    }

    /**
     * Queued like setData, so a view attaching after the call still receives the latest deletion
     * result.
     */
    override fun onItemDeleted(hasError: Boolean) {
        val viewCommand: ViewCommand<IProfileEditorView> = OnItemDeletedCommand(hasError)
        mViewCommands.beforeApply(viewCommand)
        if (hasNotView()) {
            return
        }
        for (_view: IProfileEditorView in mViews) {
            _view.onItemDeleted(hasError)
        }
        mViewCommands.afterApply(viewCommand)
    }

    override fun tenantGone() {
        val viewCommand: ViewCommand<IProfileEditorView> = TenantGoneCommand()
        mViewCommands.beforeApply(viewCommand)
        if (hasNotView()) {
            return
        }
        for (_view: IProfileEditorView in mViews) {
            _view.tenantGone()
        }
        mViewCommands.afterApply(viewCommand)
    }

    /**
     * showLoading(true) then showLoading(false) leaves only the false command queued, so a
     * re-attached view is not left with a spinner.
     */
    override fun showLoading(isLoading: Boolean) {
        val viewCommand: ViewCommand<IProfileEditorView> = ShowLoadingCommand(isLoading)
        mViewCommands.beforeApply(viewCommand)
        if (hasNotView()) {
            return
        }
        for (_view: IProfileEditorView in mViews) {
            _view.showLoading(isLoading)
        }
        mViewCommands.afterApply(viewCommand)
    }

    /**
     * Queued separately from showLoading, so the last value of each indicator is replayed on its
     * own.
     */
    override fun showRefreshingBar(isLoading: Boolean) {
        val viewCommand: ViewCommand<IProfileEditorView> = ShowRefreshingBarCommand(isLoading)
        mViewCommands.beforeApply(viewCommand)
        if (hasNotView()) {
            return
        }
        for (_view: IProfileEditorView in mViews) {
            _view.showRefreshingBar(isLoading)
        }
        mViewCommands.afterApply(viewCommand)
    }

    /**
     * Has a value field but no queue entry. apply is used only by the library's own dispatch,
     * never by a replay of this command.
     */
    inner class OnProfileSavedCommand(val success : Boolean) : ViewCommand<IProfileEditorView>(
        "onProfileSaved", SkipStrategy::class.java
    ) {
        override fun apply(mvpView: IProfileEditorView) {
            mvpView.onProfileSaved(success)
        }
    }

    /**
     * SkipStrategy keeps this command out of the queue, so no View instance is held for a later
     * view.
     */
    inner class ShowFirstInvalidAttributeViewCommand(val invalidView : View) : ViewCommand<IProfileEditorView>(
        "showFirstInvalidAttributeView", SkipStrategy::class.java
    ) {
        override fun apply(mvpView: IProfileEditorView) {
            mvpView.showFirstInvalidAttributeView(invalidView)
        }
    }

    /**
     * Inner class, so every queued command keeps a reference to this state object as long as it
     * stays in the queue.
     */
    inner class SetDataCommand(val item: Item) : ViewCommand<IProfileEditorView>(
        "setData", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: IProfileEditorView) {
            mvpView.setData(item)
        }
    }

    inner class ShowErrorCommand(val errorType: ItemErrorType) : ViewCommand<IProfileEditorView>(
        "showError", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: IProfileEditorView) {
            mvpView.showError(errorType)
        }
    }

    /**
     * Has no arguments. Its class alone identifies it for AddToEndSingleStrategy, so repeated
     * hideError calls collapse into one entry.
     */
    inner class HideErrorCommand : ViewCommand<IProfileEditorView>(
        "hideError", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: IProfileEditorView) {
            mvpView.hideError()
        }
    }

    inner class OnItemDeletedCommand(val hasError: Boolean) : ViewCommand<IProfileEditorView>(
        "onItemDeleted", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: IProfileEditorView) {
            mvpView.onItemDeleted(hasError)
        }
    }

    /**
     * Stays queued after it runs, so every later attach of a view replays tenantGone again.
     */
    inner class TenantGoneCommand : ViewCommand<IProfileEditorView>(
        "tenantGone", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: IProfileEditorView) {
            mvpView.tenantGone()
        }
    }

    inner class ShowLoadingCommand(val isLoading: Boolean) : ViewCommand<IProfileEditorView>(
        "showLoading", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: IProfileEditorView) {
            mvpView.showLoading(isLoading)
        }
    }

    /**
     * Carries the same flag name as ShowLoadingCommand but is a separate class, so the two never
     * replace each other.
     */
    inner class ShowRefreshingBarCommand(val isLoading: Boolean) : ViewCommand<IProfileEditorView>(
        "showRefreshingBar", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: IProfileEditorView) {
            mvpView.showRefreshingBar(isLoading)
        }
    }
}
