/*
 * Queues the hub screen's view calls for Moxy and forwards them to attached views. Both badge
 * setters use AddToEndSingleStrategy, so only the newest count for each badge is kept for replay.
 * The navigation and tab calls use OneExecutionStateStrategy: each is kept until it has been
 * applied once and then dropped. A call made while no view is attached returns after queuing.
 */
package ru.melrovio.container_common_space.ui

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `CommonSpaceView$$State` : MvpViewState<CommonSpaceView>(), CommonSpaceView {

    override fun setNotificationsBadge(count: Int) {
        val command = SetNotificationsBadgeCommand(count)
        // Queued before the view check. For example, counts of 3 and then 5 set while detached
        // replay as just 5 on attach.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.setNotificationsBadge(count)
        }

        viewCommands.afterApply(command)
    }

    override fun setConversationsBadge(count: Int) {
        val command = SetConversationsBadgeCommand(count)
        // This is a separate command class from the notification badge, so the two counts never
        // replace each other.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.setConversationsBadge(count)
        }

        viewCommands.afterApply(command)
    }

    override fun navigateToServiceSelector() {
        val command = NavigateToServiceSelectorCommand()
        viewCommands.beforeApply(command)

        // A selector request and a profile or tab request that follows it, both made while
        // detached, stay queued and are applied in that order on attach.
        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.navigateToServiceSelector()
        }

        // Drops the command once it has been applied, so recreated views do not navigate again.
        viewCommands.afterApply(command)
    }

    override fun navigateToProfileEditor(fromPush: Boolean) {
        // fromPush is stored inside the command, so a delayed replay keeps the value given at call
        // time.
        val command = NavigateToProfileEditorCommand(fromPush)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.navigateToProfileEditor(fromPush)
        }

        viewCommands.afterApply(command)
    }

    override fun selectNotificationTab() {
        // Tab selections are one-shot as well, so a view that reattaches later is not switched
        // again by this command.
        val command = SelectNotificationTabCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.selectNotificationTab()
        }

        viewCommands.afterApply(command)
    }

    override fun selectConversationTab() {
        val command = SelectConversationTabCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.selectConversationTab()
        }

        viewCommands.afterApply(command)
    }

    override fun selectProfileTab() {
        val command = SelectProfileTabCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.selectProfileTab()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Replaces any queued command of this same class, so the queue holds at most one count per
     * badge.
     */
    inner class SetNotificationsBadgeCommand(val count: Int) : ViewCommand<CommonSpaceView>("setNotificationsBadge", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CommonSpaceView) {
            mvpView.setNotificationsBadge(count)
        }
    }

    inner class SetConversationsBadgeCommand(val count: Int) : ViewCommand<CommonSpaceView>("setConversationsBadge", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CommonSpaceView) {
            mvpView.setConversationsBadge(count)
        }
    }

    /**
     * Holds no data; its only effect is the navigation call made when it is applied.
     */
    inner class NavigateToServiceSelectorCommand : ViewCommand<CommonSpaceView>("navigateToServiceSelector", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CommonSpaceView) {
            mvpView.navigateToServiceSelector()
        }
    }

    inner class NavigateToProfileEditorCommand(val fromPush: Boolean) : ViewCommand<CommonSpaceView>("navigateToProfileEditor", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CommonSpaceView) {
            mvpView.navigateToProfileEditor(fromPush)
        }
    }

    inner class SelectNotificationTabCommand : ViewCommand<CommonSpaceView>("selectNotificationTab", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CommonSpaceView) {
            mvpView.selectNotificationTab()
        }
    }

    inner class SelectConversationTabCommand : ViewCommand<CommonSpaceView>("selectConversationTab", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CommonSpaceView) {
            mvpView.selectConversationTab()
        }
    }

    inner class SelectProfileTabCommand : ViewCommand<CommonSpaceView>("selectProfileTab", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CommonSpaceView) {
            mvpView.selectProfileTab()
        }
    }
}
