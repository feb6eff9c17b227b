/*
 * Records each call made on the list view as a command object, passes it to every attached view,
 * and keeps it in a queue so it can be replayed to views that attach later. Each override builds
 * its command and queues it before checking for views, then applies it, so calls made while no
 * view is attached are still remembered. The nested command classes pair each call with a replay
 * strategy that decides which queued commands survive.
 */
package sib.melrovio.ru.feature_list_html.presentation.view

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy

import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.mediator_models.item.Item

class `IHtmlListView$$State` : MvpViewState<IHtmlListView>(), IHtmlListView {
    /**
     * Every override follows the same order: queue the command, stop if no view is attached, call
     * each attached view, then let the command's strategy finish with the queue.
     */
    override fun setSearchResult(item: Item) {
        val command = SetSearchResultCommand(item)
        mViewCommands.beforeApply(command)
        // Returning here leaves the command queued, so a view that attaches later still receives
        // this result on replay.
        if (hasNotView()) return
        for (view in mViews) view.setSearchResult(item)
        // afterApply runs only after the views have handled the call, so the strategy can adjust
        // the queue once the command has been delivered.
        mViewCommands.afterApply(command)
    }

    override fun setSearchEmpty(errorType: ItemErrorType) {
        val command = SetSearchEmptyCommand(errorType)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) view.setSearchEmpty(errorType)
        mViewCommands.afterApply(command)
    }

    override fun setData(item: Item) {
        val command = SetDataCommand(item)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) view.setData(item)
        mViewCommands.afterApply(command)
    }

    override fun showError(errorType: ItemErrorType) {
        val command = ShowErrorCommand(errorType)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) view.showError(errorType)
        mViewCommands.afterApply(command)
    }

    override fun hideError() {
        val command = HideErrorCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) view.hideError()
        mViewCommands.afterApply(command)
    }

    /**
     * The deleted flag is replayed as given, so a reattached view sees the last outcome whether it
     * was true or false.
     */
    override fun onItemDeleted(deleted: Boolean) {
        val command = OnItemDeletedCommand(deleted)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) view.onItemDeleted(deleted)
        mViewCommands.afterApply(command)
    }

    /**
     * Carries no data, so replaying it to a reattached view simply repeats the notice once.
     */
    override fun tenantGone() {
        val command = TenantGoneCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) view.tenantGone()
        mViewCommands.afterApply(command)
    }

    override fun showLoading(loading: Boolean) {
        val command = ShowLoadingCommand(loading)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) view.showLoading(loading)
        mViewCommands.afterApply(command)
    }

    override fun showRefreshingBar(refreshing: Boolean) {
        val command = ShowRefreshingBarCommand(refreshing)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) view.showRefreshingBar(refreshing)
        mViewCommands.afterApply(command)
    }

    /**
     * Under AddToEndSingleStrategy a new command removes the queued one of the same kind before
     * being added, so only the latest value replays; showRefreshingBar(true) then
     * showRefreshingBar(false) leaves just false in the queue.
     */
    inner class ShowRefreshingBarCommand(val refreshing: Boolean) :
        ViewCommand<IHtmlListView>("showRefreshingBar", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IHtmlListView) = mvpView.showRefreshingBar(refreshing)
    }

    inner class ShowLoadingCommand(val loading: Boolean) :
        ViewCommand<IHtmlListView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IHtmlListView) = mvpView.showLoading(loading)
    }

    inner class TenantGoneCommand :
        ViewCommand<IHtmlListView>("tenantGone", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IHtmlListView) = mvpView.tenantGone()
    }

    inner class OnItemDeletedCommand(val deleted: Boolean) :
        ViewCommand<IHtmlListView>("onItemDeleted", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IHtmlListView) = mvpView.onItemDeleted(deleted)
    }

    /**
     * Hiding and showing the error are separate command kinds, so hideError does not remove a
     * queued showError; both stay queued and replay in the order they were made.
     */
    inner class HideErrorCommand :
        ViewCommand<IHtmlListView>("hideError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IHtmlListView) = mvpView.hideError()
    }

    inner class ShowErrorCommand(val errorType: ItemErrorType) :
        ViewCommand<IHtmlListView>("showError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IHtmlListView) = mvpView.showError(errorType)
    }

    inner class SetDataCommand(val item: Item) :
        ViewCommand<IHtmlListView>("setData", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IHtmlListView) = mvpView.setData(item)
    }

    /**
     * AddToEndStrategy keeps every call, so each empty-search notice and each search result is
     * replayed in order to a newly attached view, and the queue grows with every search.
     */
    inner class SetSearchEmptyCommand(val errorType: ItemErrorType) :
        ViewCommand<IHtmlListView>("setSearchEmpty", AddToEndStrategy::class.java) {
        override fun apply(mvpView: IHtmlListView) = mvpView.setSearchEmpty(errorType)
    }

    inner class SetSearchResultCommand(val item: Item) :
        ViewCommand<IHtmlListView>("setSearchResult", AddToEndStrategy::class.java) {
        override fun apply(mvpView: IHtmlListView) = mvpView.setSearchResult(item)
    }
}
