package ru.melrovio.container_common_space.ui

import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

import ru.melrovio.smp.core.ui.base.BaseView

/**
 * The hub screen: the first screen it opens and the badges of its bottom bar.
 */
interface CommonSpaceView : BaseView {

    @AddToEndSingle
    fun setNotificationsBadge(count: Int)

    @AddToEndSingle
    fun setConversationsBadge(count: Int)

    /**
     * Navigation commands run once and are not replayed when the view reattaches.
     */
    @OneExecution
    fun navigateToServiceSelector()

    @OneExecution
    fun navigateToProfileEditor(fromPush: Boolean)

    @OneExecution
    fun selectNotificationTab()

    @OneExecution
    fun selectConversationTab()

    @OneExecution
    fun selectProfileTab()
}
