/*
 * Stands between the presenter and the notifications list views, recording each view call as a
 * command so that views attaching later can be brought up to date. Every override builds a
 * ViewCommand, passes it to mViewCommands.beforeApply, returns early when no view is attached,
 * otherwise calls the same method on each attached view, and finally calls afterApply. What the
 * command queue keeps depends on the strategy class each command names: AddToEndSingleStrategy
 * keeps only the latest command of that kind, AddToEndStrategy keeps every one, and SkipStrategy
 * keeps none. The inner command classes carry the call arguments so that apply can repeat the call
 * on a given view.
 */
package sib.melrovio.ru.feature_list_notifications.ui

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import ru.melrovio.smp.core.ui.base.list.models.DIffModel
import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.mediator_models.item.Item

/**
 * Implements the view interface itself, so the presenter calls it exactly as it would call a view;
 * mViews and mViewCommands come from MvpViewState.
 */
class `INotificationsListView$$State` : MvpViewState<INotificationsListView>(),
    INotificationsListView {
    override fun notificationsCounterDecrease() {
        val command = NotificationsCounterDecreaseCommand()
        // The command is queued before the view check so the call is not lost when no view is
        // attached; it is replayed once a view attaches.
        mViewCommands.beforeApply(command)

        // With no view attached the method stops here, and afterApply is not reached.
        if (hasNotView()) return

        for (view in mViews) {
            view.notificationsCounterDecrease()
        }

        // afterApply runs only after every attached view has received the call, giving the
        // command's strategy its post-delivery step.
        mViewCommands.afterApply(command)
    }

    /**
     * SetListDataCommand uses SkipStrategy, so nothing is queued: a list sent while no view is
     * attached is dropped, and a view attaching later does not get that list from the queue.
     */
    override fun setListData(list: List<DIffModel>) {
        val command = SetListDataCommand(list)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.setListData(list)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Search results use AddToEndStrategy, so three calls with items A, B and C are all queued and
     * are replayed as A, B, C in that order.
     */
    override fun setSearchResult(item: Item) {
        val command = SetSearchResultCommand(item)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.setSearchResult(item)
        }

        mViewCommands.afterApply(command)
    }

    override fun setSearchEmpty(errorType: ItemErrorType) {
        val command = SetSearchEmptyCommand(errorType)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.setSearchEmpty(errorType)
        }

        mViewCommands.afterApply(command)
    }

    override fun setData(item: Item) {
        val command = SetDataCommand(item)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.setData(item)
        }

        mViewCommands.afterApply(command)
    }

    override fun showError(errorType: ItemErrorType) {
        val command = ShowErrorCommand(errorType)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showError(errorType)
        }

        mViewCommands.afterApply(command)
    }

    override fun hideError() {
        val command = HideErrorCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.hideError()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Like the other single-strategy commands, a later onItemDeleted call replaces the earlier one
     * in the queue, so a reattached view sees only the last deleted flag.
     */
    override fun onItemDeleted(deleted: Boolean) {
        val command = OnItemDeletedCommand(deleted)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.onItemDeleted(deleted)
        }

        mViewCommands.afterApply(command)
    }

    override fun tenantGone() {
        val command = TenantGoneCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.tenantGone()
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Loading state uses AddToEndSingleStrategy: a call with true followed by a call with false
     * leaves only the false command queued, so it is the only one replayed.
     */
    override fun showLoading(isLoading: Boolean) {
        val command = ShowLoadingCommand(isLoading)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showLoading(isLoading)
        }

        mViewCommands.afterApply(command)
    }

    override fun showRefreshingBar(isRefreshing: Boolean) {
        val command = ShowRefreshingBarCommand(isRefreshing)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showRefreshingBar(isRefreshing)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Each command class keeps the call's arguments as vals and passes its tag and strategy class
     * to ViewCommand; apply re-issues the same call on one view.
     */
    inner class ShowRefreshingBarCommand(val isRefreshing: Boolean) :
        ViewCommand<INotificationsListView>(
            "showRefreshingBar",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(mvpView: INotificationsListView) {
            mvpView.showRefreshingBar(isRefreshing)
        }
    }

    inner class ShowLoadingCommand(val isLoading: Boolean) :
        ViewCommand<INotificationsListView>(
            "showLoading",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(mvpView: INotificationsListView) {
            mvpView.showLoading(isLoading)
        }
    }

    inner class TenantGoneCommand :
        ViewCommand<INotificationsListView>(
            "tenantGone",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(mvpView: INotificationsListView) {
            mvpView.tenantGone()
        }
    }

    inner class OnItemDeletedCommand(val deleted: Boolean) :
        ViewCommand<INotificationsListView>(
            "onItemDeleted",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(mvpView: INotificationsListView) {
            mvpView.onItemDeleted(deleted)
        }
    }

    inner class HideErrorCommand :
        ViewCommand<INotificationsListView>(
            "hideError",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(mvpView: INotificationsListView) {
            mvpView.hideError()
        }
    }

    inner class ShowErrorCommand(val errorType: ItemErrorType) :
        ViewCommand<INotificationsListView>(
            "showError",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(mvpView: INotificationsListView) {
            mvpView.showError(errorType)
        }
    }

    inner class SetDataCommand(val item: Item) :
        ViewCommand<INotificationsListView>(
            "setData",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(mvpView: INotificationsListView) {
            mvpView.setData(item)
        }
    }

    /**
     * Unlike most commands here, the search-empty command is appended on every call rather than
     * replacing the previous one.
     */
    inner class SetSearchEmptyCommand(val errorType: ItemErrorType) :
        ViewCommand<INotificationsListView>(
            "setSearchEmpty",
            AddToEndStrategy::class.java
        ) {
        override fun apply(mvpView: INotificationsListView) {
            mvpView.setSearchEmpty(errorType)
        }
    }

    inner class SetSearchResultCommand(val item: Item) :
        ViewCommand<INotificationsListView>(
            "setSearchResult",
            AddToEndStrategy::class.java
        ) {
        override fun apply(mvpView: INotificationsListView) {
            mvpView.setSearchResult(item)
        }
    }

    /**
     * The list is held by reference and not copied here; apply passes that same reference to the
     * view.
     */
    inner class SetListDataCommand(val list: List<DIffModel>) :
        ViewCommand<INotificationsListView>(
            "setListData",
            SkipStrategy::class.java
        ) {
        override fun apply(mvpView: INotificationsListView) {
            mvpView.setListData(list)
        }
    }

    /**
     * Appended on every call, so two decreases made while no view is attached are replayed as two
     * decreases, not one.
     */
    inner class NotificationsCounterDecreaseCommand :
        ViewCommand<INotificationsListView>(
            "notificationsCounterDecrease",
            AddToEndStrategy::class.java
        ) {
        override fun apply(mvpView: INotificationsListView) {
            mvpView.notificationsCounterDecrease()
        }
    }
}
