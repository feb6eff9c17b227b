/*
 * Stands between the services presenter and its views for Moxy. Each ServicesView call is wrapped
 * in a command and handed to the command queue before any view sees it, so a view that attaches
 * later can be brought up to date. The display calls use AddToEndSingleStrategy and keep only the
 * latest command of their kind, while the three navigation calls use OneExecutionStateStrategy and
 * are dropped once applied. When no view is attached, a call stops after queuing and is applied
 * when a view attaches.
 */
package com.example.feature_service.ui.services

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import sib.melrovio.ru.mediator_models.data_item.DataItem
import sib.melrovio.ru.mediator_models.item.Item
import sib.melrovio.ru.mediator_models.web.WebViewData

class `ServicesView$$State` : MvpViewState<ServicesView>(), ServicesView {

    override fun showServices(tenants: Item) {
        val command = ShowServicesCommand(tenants)
        // beforeApply records the command first, so it is kept even when no view is attached and
        // the method returns below.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        // Every attached view receives the same call.
        for (view in views) {
            view.showServices(tenants)
        }

        // The strategy's afterApply hook runs here; AddToEndSingle keeps the command so it can be
        // replayed later.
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

    override fun navigateToServiceWebView(data: WebViewData) {
        val command = NavigateToServiceWebViewCommand(data)
        viewCommands.beforeApply(command)

        // A navigation issued while no view is attached waits in the queue and runs once on the
        // next attach; after that it is not repeated.
        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.navigateToServiceWebView(data)
        }

        // Removes the navigation command from the queue, so a later reattach does not open the
        // screen again.
        viewCommands.afterApply(command)
    }

    override fun navigateToMenu(currentTitle: String) {
        val command = NavigateToMenuCommand(currentTitle)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.navigateToMenu(currentTitle)
        }

        viewCommands.afterApply(command)
    }

    override fun navigateToCommunicationService(item: Item) {
        val command = NavigateToCommunicationServiceCommand(item)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.navigateToCommunicationService(item)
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

    override fun setList(list: List<DataItem>) {
        // Only the latest list survives: if setList is called twice while detached, only the
        // second list is replayed.
        val command = SetListCommand(list)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.setList(list)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Each command class counts as its own kind, so showEmptyState and showError replace only
     * their own earlier calls. For example, after showError and then showServices, both commands
     * stay queued and replay in that order, which ends with the list visible.
     */
    inner class ShowServicesCommand(val tenants: Item) : ViewCommand<ServicesView>("showServices", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ServicesView) {
            mvpView.showServices(tenants)
        }
    }

    inner class ShowEmptyStateCommand : ViewCommand<ServicesView>("showEmptyState", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ServicesView) {
            mvpView.showEmptyState()
        }
    }

    /**
     * Carries the WebViewData to the view when the command runs, which may happen after a later
     * attach.
     */
    inner class NavigateToServiceWebViewCommand(val data: WebViewData) : ViewCommand<ServicesView>("navigateToServiceWebView", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ServicesView) {
            mvpView.navigateToServiceWebView(data)
        }
    }

    inner class NavigateToMenuCommand(val currentTitle: String) : ViewCommand<ServicesView>("navigateToMenu", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ServicesView) {
            mvpView.navigateToMenu(currentTitle)
        }
    }

    inner class NavigateToCommunicationServiceCommand(val item: Item) : ViewCommand<ServicesView>("navigateToCommunicationService", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ServicesView) {
            mvpView.navigateToCommunicationService(item)
        }
    }

    inner class ShowErrorCommand : ViewCommand<ServicesView>("showError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ServicesView) {
            mvpView.showError()
        }
    }

    inner class SetListCommand(val list: List<DataItem>) : ViewCommand<ServicesView>("setList", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: ServicesView) {
            mvpView.setList(list)
        }
    }
}
