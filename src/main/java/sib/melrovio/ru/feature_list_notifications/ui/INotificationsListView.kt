/*
 * Declares the notifications list view: the sticky list view contract plus a counter-decrease
 * call.
 */
package sib.melrovio.ru.feature_list_notifications.ui

import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import sib.melrovio.ru.feature_list_common.ui.base.IStickyListView

interface INotificationsListView :
    IStickyListView {

    /**
     * Each call is queued and replayed in order to a view that attaches later.
     */
    @StateStrategyType(value = AddToEndStrategy::class)
    fun notificationsCounterDecrease()
}
