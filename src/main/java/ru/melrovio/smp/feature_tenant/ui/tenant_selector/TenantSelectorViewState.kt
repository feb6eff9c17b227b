/*
 * Routes every TenantSelectorView call through Moxy's command queue, so screen state survives a
 * view detaching and reattaching. Each override wraps its arguments in a matching inner
 * ViewCommand and registers it with beforeApply. It then forwards the call to every attached view
 * and finally calls afterApply. The command's strategy decides what is replayed: AddToEndSingle
 * keeps only the newest command of the same kind, and OneExecution drops a command once it has
 * run.
 */
package ru.melrovio.smp.feature_tenant.ui.tenant_selector

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

import ru.melrovio.smp.core.ui.base.list.models.DIffModel

open class `TenantSelectorView$$State`: MvpViewState<TenantSelectorView>(), TenantSelectorView{
    /**
     * Registering the command before the no-view check is what lets a later view receive this
     * call; if the order were reversed, calls made while detached would be lost.
     */
    override fun showTenants(items: List<DIffModel>, title: String) {
        val command = ShowTenantsCommand(items, title)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showTenants(items, title)
        }

        // afterApply lets the strategy post-process a command that has run; for OneExecution this
        // removes it, so navigation is not repeated when a view reattaches.
        viewCommands.afterApply(command)
    }

    override fun showEmptyState() {
        val command = ShowEmptyStateCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showEmptyState()
        }

        viewCommands.afterApply(command)
    }

    override fun navigateToProfileEditor() {
        val command = NavigateToProfileEditorCommand()
        viewCommands.beforeApply(command)

        // With no view attached, the method returns before afterApply, so the navigation command
        // stays queued and runs once on the next view that attaches.
        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.navigateToProfileEditor()
        }

        viewCommands.afterApply(command)
    }

    override fun navigateOnTenantSelected() {
        val command = NavigateOnTenantSelectedCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.navigateOnTenantSelected()
        }

        viewCommands.afterApply(command)
    }

    override fun showError() {
        val command = ShowErrorCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showError()
        }

        viewCommands.afterApply(command)
    }

    override fun showUnknownError() {
        val command = ShowUnknownErrorCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showUnknownError()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Example: showLoading(true) followed by showLoading(false) leaves only the false command
     * queued, so a reattached view is shown without the loading state.
     */
    override fun showLoading(state: Boolean) {
        val command = ShowLoadingCommand(state)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showLoading(state)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The first constructor argument is the command's tag and the second its strategy; these match
     * the strategy annotated on the interface method.
     */
    inner class ShowLoadingCommand(val state: Boolean): ViewCommand<TenantSelectorView>("showLoading",
        AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: TenantSelectorView) {
            mvpView.showLoading(state)
        }

    }

    inner class ShowUnknownErrorCommand : ViewCommand<TenantSelectorView>("showUnknownError",
        AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: TenantSelectorView) {
            mvpView.showUnknownError()
        }

    }

    inner class ShowErrorCommand : ViewCommand<TenantSelectorView>("showError",
        AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: TenantSelectorView) {
            mvpView.showError()
        }

    }

    /**
     * Navigation commands use OneExecutionStateStrategy, so they are never replayed after they
     * have run on a view.
     */
    inner class NavigateOnTenantSelectedCommand : ViewCommand<TenantSelectorView>(
        "navigateOnTenantSelected", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TenantSelectorView) {
            mvpView.navigateOnTenantSelected()
        }

    }

    inner class NavigateToProfileEditorCommand : ViewCommand<TenantSelectorView>(
        "navigateToProfileEditor", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TenantSelectorView) {
            mvpView.navigateToProfileEditor()
        }

    }

    inner class ShowEmptyStateCommand : ViewCommand<TenantSelectorView>("showEmptyState",
        AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: TenantSelectorView) {
            mvpView.showEmptyState()
        }

    }

    /**
     * Holds the list and title given at call time, so a view that attaches later is shown the same
     * tenants and title.
     */
    inner class ShowTenantsCommand(val items: List<DIffModel>, val title: String): ViewCommand<TenantSelectorView>("showTenants",
        AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: TenantSelectorView) {
            mvpView.showTenants(items, title)
        }

    }
}
