/*
 * Forwards each ICreateElementView call from the presenter to every attached view, and keeps a
 * replay queue for views that attach later. Each method wraps its arguments in a command and hands
 * it to mViewCommands.beforeApply, where the command's strategy decides whether it is queued. The
 * method returns if no view is attached; otherwise it calls every view and then afterApply. The
 * five screen-specific calls use SkipStrategy and are never queued. The seven calls that come
 * through IBaseRepositoryView use AddToEndSingleStrategy, so the latest of each kind stays queued
 * and is applied again through its inner command when a view attaches.
 */
package sib.melrovio.ru.feature_creator_common.presenter

import android.view.View
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.common.triggers.TriggerActions
import sib.melrovio.ru.mediator_models.base.ResponseData
import sib.melrovio.ru.mediator_models.item.Item
import sib.melrovio.ru.mediator_models.item.response.Trigger

/**
 * MvpViewState owns mViews and mViewCommands; several views may be attached at once, and each gets
 * the same call.
 */
open class `ICreateElementView$$State` : MvpViewState<ICreateElementView>(), ICreateElementView {

    override fun onElementSaved(success: Boolean, response: ResponseData<Item>?) {
        // beforeApply runs before the view check, so a queued strategy records the command even
        // when no view is attached.
        val command = OnElementSavedCommand(success, response)
        mViewCommands.beforeApply(command)
        // With no view attached the call stops here: a SkipStrategy command such as this one is
        // lost, and afterApply is not reached.
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.onElementSaved(success, response)
        }
        // Reached only when at least one view has received the call.
        mViewCommands.afterApply(command)
    }

    /**
     * Never stored, so a View of a destroyed layout is not replayed to a new one.
     */
    override fun showFirstInvalidAttributeView(invalidView: View) {
        val command = ShowFirstInvalidAttributeViewCommand(invalidView)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showFirstInvalidAttributeView(invalidView)
        }
        mViewCommands.afterApply(command)
    }

    override fun setToolbarTitle(title: String) {
        // Skipped rather than queued, so a view that attaches after this call does not receive
        // this title.
        val command = SetToolbarTitleCommand(title)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.setToolbarTitle(title)
        }
        mViewCommands.afterApply(command)
    }

    override fun handleTriggerHandlers(action: TriggerActions) {
        // A trigger action issued while no view is attached is dropped, not delayed.
        val command = HandleTriggerHandlersCommand(action)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.handleTriggerHandlers(action)
        }
        mViewCommands.afterApply(command)
    }

    override fun showSuccessGraduateStub(successTrigger: Trigger) {
        val command = ShowSuccessGraduateStubCommand(successTrigger)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showSuccessGraduateStub(successTrigger)
        }
        mViewCommands.afterApply(command)
    }

    override fun setData(data: Item) {
        // AddToEndSingleStrategy removes any queued SetDataCommand before adding this one, so
        // after setData(a) then setData(b) a later view is given only b.
        val command = SetDataCommand(data)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.setData(data)
        }
        mViewCommands.afterApply(command)
    }

    override fun showError(type: ItemErrorType) {
        // showError and hideError are separate command kinds, so each keeps one entry, and their
        // queued order decides the replay. After showError(X) then hideError(), a new view gets
        // both and ends with no error. After a further showError(Y), the queue is hideError() then
        // showError(Y), and the error is shown.
        val command = ShowErrorCommand(type)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showError(type)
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

    override fun onItemDeleted(success: Boolean) {
        // The deletion result stays queued, so a view that attaches later receives onItemDeleted
        // again with the last success value.
        val command = OnItemDeletedCommand(success)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.onItemDeleted(success)
        }
        mViewCommands.afterApply(command)
    }

    override fun tenantGone() {
        // Repeated calls leave a single queued entry.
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

    override fun showLoading(show: Boolean) {
        // Only the latest flag is kept: showLoading(true) then showLoading(false) leaves only
        // false to replay.
        val command = ShowLoadingCommand(show)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showLoading(show)
        }
        mViewCommands.afterApply(command)
    }

    override fun showRefreshingBar(show: Boolean) {
        // Queued apart from showLoading, so the last refreshing flag and the last loading flag are
        // both replayed.
        val command = ShowRefreshingBarCommand(show)
        mViewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showRefreshingBar(show)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Holds one call's arguments, and apply repeats that call on a given view during replay. The
     * string is the command's tag and the class is its strategy. With SkipStrategy, beforeApply
     * never queues this command.
     */
    inner class OnElementSavedCommand(val success: Boolean, val response: ResponseData<Item>?) : ViewCommand<ICreateElementView>("onElementSaved", SkipStrategy::class.java) {
        override fun apply(mvpView: ICreateElementView) {
            mvpView.onElementSaved(success,response)
        }
    }

    inner class ShowFirstInvalidAttributeViewCommand(val invalidView: View) : ViewCommand<ICreateElementView>("showFirstInvalidAttributeView", SkipStrategy::class.java) {
        override fun apply(mvpView: ICreateElementView) {
            mvpView.showFirstInvalidAttributeView(invalidView)
        }
    }

    inner class SetToolbarTitleCommand(val title: String) : ViewCommand<ICreateElementView>("setToolbarTitle", SkipStrategy::class.java) {
        override fun apply(mvpView: ICreateElementView) {
            mvpView.setToolbarTitle(title)
        }
    }

    inner class HandleTriggerHandlersCommand(val action: TriggerActions) : ViewCommand<ICreateElementView>("handleTriggerHandlers", SkipStrategy::class.java) {
        override fun apply(mvpView: ICreateElementView) {
            mvpView.handleTriggerHandlers(action)
        }
    }

    inner class ShowSuccessGraduateStubCommand(val successTrigger: Trigger) : ViewCommand<ICreateElementView>("showSuccessGraduateStub", SkipStrategy::class.java) {
        override fun apply(mvpView: ICreateElementView) {
            mvpView.showSuccessGraduateStub(successTrigger)
        }
    }

    /**
     * The queued command holds the Item reference, so a replay hands the view the same object that
     * was passed to setData.
     */
    inner class SetDataCommand(val data: Item) : ViewCommand<ICreateElementView>("setData", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ICreateElementView) {
            mvpView.setData(data)
        }
    }

    inner class ShowErrorCommand(val type: ItemErrorType) : ViewCommand<ICreateElementView>("showError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ICreateElementView) {
            mvpView.showError(type)
        }
    }

    /**
     * Carries no data; its place in the queue alone causes hideError on replay.
     */
    inner class HideErrorCommand : ViewCommand<ICreateElementView>("hideError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ICreateElementView) {
            mvpView.hideError()
        }
    }

    inner class OnItemDeletedCommand(val success: Boolean) : ViewCommand<ICreateElementView>("onItemDeleted", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ICreateElementView) {
            mvpView.onItemDeleted(success)
        }
    }

    inner class TenantGoneCommand : ViewCommand<ICreateElementView>("tenantGone", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ICreateElementView) {
            mvpView.tenantGone()
        }
    }

    inner class ShowLoadingCommand(val show: Boolean) : ViewCommand<ICreateElementView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ICreateElementView) {
            mvpView.showLoading(show)
        }
    }

    /**
     * As with every command here, apply only forwards the stored value to the view it is given.
     */
    inner class ShowRefreshingBarCommand(val show: Boolean) : ViewCommand<ICreateElementView>("showRefreshingBar", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ICreateElementView) {
            mvpView.showRefreshingBar(show)
        }
    }
}
