/*
 * Buffers and forwards the poll screen's view calls for the Moxy library. Each override wraps its
 * arguments in a command and lets the command queue apply the command's strategy. It then returns
 * if no view is attached, or calls the same method on every attached view. The inner command
 * classes keep the arguments and replay them through apply when a view attaches later.
 * AddToEndSingleStrategy matches commands by their tag string when it drops an earlier command, so
 * each method needs a distinct tag. Commands built with SkipStrategy are never queued, so those
 * calls reach only views attached at that moment.
 */
package sib.melrovio.ru.feature_viewer_poll.presentation.view

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import sib.melrovio.ru.common.enumerations.FormStateType
import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.mediator_models.item.Item

class `IPollActivity$$State`: MvpViewState<IPollActivity>(), IPollActivity {

    /**
     * Skip strategy: with no view attached the fragment is not queued, so the call is lost rather
     * than replayed.
     */
    override fun showFragment(fragment: androidx.fragment.app.Fragment, tag: String) {
        val showFragmentCommand = ShowFragmentCommand(fragment, tag)
        // Runs before the view check so a queueable command is recorded even when no view is
        // present; for this skip command it records nothing.
        mViewCommands.beforeApply(showFragmentCommand)
        // With no view attached the method ends here, and any queued command waits for the next
        // attach.
        if (hasNotView()) {
            return
        }

        // Each attached view gets the call directly; the queue is not replayed here.
        for (view in mViews!!) {
            view.showFragment(fragment, tag)
        }

        // Reached only when at least one view was present, after every view has handled the call.
        mViewCommands.afterApply(showFragmentCommand)
    }

    /**
     * Inherits the -1 default from the interface, so openPoll() called on this state forwards -1.
     */
    override fun openPoll(position: Int) {
        val openPollCommand = OpenPollCommand(position)
        mViewCommands.beforeApply(openPollCommand)
        if (hasNotView()) {
            return
        }

        for (view in mViews!!) {
            view.openPoll(position)
        }

        mViewCommands.afterApply(openPollCommand)
    }

    override fun showFormState(state: FormStateType) {
        // AddToEndSingleStrategy: showFormState(A) then showFormState(B) while detached leaves
        // only B queued, so a view attaching later sees B once.
        val showFormStateCommand = ShowFormStateCommand(state)
        mViewCommands.beforeApply(showFormStateCommand)
        if (hasNotView()) {
            return
        }

        for (view in mViews!!) {
            view.showFormState(state)
        }

        mViewCommands.afterApply(showFormStateCommand)
    }

    /**
     * AddToEndSingle keeps one copy however many times this is called before a view attaches.
     */
    override fun setIsFromPush() {
        val setIsFromPushCommand = SetIsFromPushCommand()
        mViewCommands.beforeApply(setIsFromPushCommand)
        if (hasNotView()) {
            return
        }

        for (view in mViews!!) {
            view.setIsFromPush()
        }

        mViewCommands.afterApply(setIsFromPushCommand)
    }

    override fun setData(item: Item) {
        // Keeps the Item reference for replay; only the latest one survives in the queue.
        val setDataCommand = SetDataCommand(item)
        mViewCommands.beforeApply(setDataCommand)
        if (hasNotView()) {
            return
        }

        for (view in mViews!!) {
            view.setData(item)
        }

        mViewCommands.afterApply(setDataCommand)
    }

    override fun showError(error: ItemErrorType) {
        // showError and hideError have different tags, so one does not remove the other:
        // showError(e1), hideError(), showError(e2) while detached leave hideError then
        // showError(e2) queued, replayed in that order.
        val showErrorCommand = ShowErrorCommand(error)
        mViewCommands.beforeApply(showErrorCommand)
        if (hasNotView()) {
            return
        }

        for (view in mViews!!) {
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

        for (view in mViews!!) {
            view.hideError()
        }

        mViewCommands.afterApply(hideErrorCommand)
    }

    override fun onItemDeleted(isDeleted: Boolean) {
        // Only the last isDeleted value is kept for replay.
        val onItemDeletedCommand = OnItemDeletedCommand(isDeleted)
        mViewCommands.beforeApply(onItemDeletedCommand)
        if (hasNotView()) {
            return
        }

        for (view in mViews!!) {
            view.onItemDeleted(isDeleted)
        }

        mViewCommands.afterApply(onItemDeletedCommand)
    }

    override fun tenantGone() {
        val tenantGoneCommand = TenantGoneCommand()
        mViewCommands.beforeApply(tenantGoneCommand)
        if (hasNotView()) {
            return
        }

        for (view in mViews!!) {
            view.tenantGone()
        }

        mViewCommands.afterApply(tenantGoneCommand)
    }

    override fun showLoading(isLoading: Boolean) {
        // showLoading(true) then showLoading(false) with no view leaves just showLoading(false) to
        // replay.
        val showLoadingCommand = ShowLoadingCommand(isLoading)
        mViewCommands.beforeApply(showLoadingCommand)
        if (hasNotView()) {
            return
        }

        for (view in mViews!!) {
            view.showLoading(isLoading)
        }

        mViewCommands.afterApply(showLoadingCommand)
    }

    override fun showRefreshingBar(isRefreshing: Boolean) {
        val showRefreshingBarCommand = ShowRefreshingBarCommand(isRefreshing)
        mViewCommands.beforeApply(showRefreshingBarCommand)
        if (hasNotView()) {
            return
        }

        for (view in mViews!!) {
            view.showRefreshingBar(isRefreshing)
        }

        mViewCommands.afterApply(showRefreshingBarCommand)
    }

    inner class ShowRefreshingBarCommand(@JvmField val isRefreshing: Boolean) : ViewCommand<IPollActivity>("showRefreshingBar", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: IPollActivity) {
            mvpView.showRefreshingBar(isRefreshing)
        }
    }

    inner class ShowLoadingCommand(@JvmField val isLoading: Boolean) : ViewCommand<IPollActivity>("showLoading", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: IPollActivity) {
            mvpView.showLoading(isLoading)
        }
    }

    inner class TenantGoneCommand : ViewCommand<IPollActivity>("tenantGone", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: IPollActivity) {
            mvpView.tenantGone()
        }
    }

    inner class OnItemDeletedCommand(@JvmField val isDeleted: Boolean) : ViewCommand<IPollActivity>("onItemDeleted", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: IPollActivity) {
            mvpView.onItemDeleted(isDeleted)
        }
    }

    inner class HideErrorCommand : ViewCommand<IPollActivity>("hideError", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: IPollActivity) {
            mvpView.hideError()
        }
    }

    inner class ShowErrorCommand(@JvmField val error: ItemErrorType) : ViewCommand<IPollActivity>("showError", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: IPollActivity) {
            mvpView.showError(error)
        }
    }

    inner class SetDataCommand(@JvmField val item: Item) : ViewCommand<IPollActivity>("setData", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: IPollActivity) {
            mvpView.setData(item)
        }
    }

    inner class SetIsFromPushCommand : ViewCommand<IPollActivity>("setIsFromPush", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: IPollActivity) {
            mvpView.setIsFromPush()
        }
    }

    inner class ShowFormStateCommand(@JvmField val state: FormStateType) : ViewCommand<IPollActivity>("showFormState", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: IPollActivity) {
            mvpView.showFormState(state)
        }
    }

    /**
     * With SkipStrategy this command never enters the queue, so the override above is its only
     * path to a view.
     */
    inner class OpenPollCommand(@JvmField val position: Int) : ViewCommand<IPollActivity>("openPoll", SkipStrategy::class.java) {

        override fun apply(mvpView: IPollActivity) {
            mvpView.openPoll(position)
        }
    }

    /**
     * The Fragment is held only for the duration of the call, since a skip command is not queued.
     */
    inner class ShowFragmentCommand(@JvmField val fragment: androidx.fragment.app.Fragment, @JvmField val tag: String) : ViewCommand<IPollActivity>("showFragment", SkipStrategy::class.java) {

        override fun apply(mvpView: IPollActivity) {
            mvpView.showFragment(fragment, tag)
        }
    }
}
