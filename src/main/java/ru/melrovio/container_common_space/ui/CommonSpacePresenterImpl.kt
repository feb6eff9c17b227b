/*
 * Drives the hub activity's Moxy view from the launch extras and the badge counts. init runs once
 * per presenter: it may clear the current tenant, then opens the services and optionally a profile
 * editor or a start tab. onStart loads the stored counts and registers with EventBus, whose two
 * handlers push later counts to the view, and onStop unregisters. A tenant choice is passed on to
 * the use case.
 */
package ru.melrovio.container_common_space.ui

import android.os.Bundle

import javax.inject.Inject

import moxy.InjectViewState

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import ru.melrovio.container_common_space.domain.CommonSpaceUseCase
import ru.melrovio.container_common_space.ui.CommonSpaceActivity.Companion.StartupTabPage
import ru.melrovio.smp.core.util.extension.performOnIO
import ru.melrovio.smp.feature_chat.data.event.UnreadMessageCountInConversationsEvent
import ru.melrovio.smp.feature_notificator.FeatureNotificator

import timber.log.Timber

@InjectViewState
class CommonSpacePresenterImpl @Inject constructor(
    private val commonSpaceUseCase: CommonSpaceUseCase
) : CommonSpacePresenter() {

    companion object {
        /**
         * Boolean extra keys; a missing key reads as false.
         */
        private const val CLEAR_TENANT = "CLEAR_TENANT"
        private const val PROFILE_NOT_FILL = "PROFILE_NOT_FILL"
        private const val PROFILE_NOT_FILL_FROM_PUSH = "PROFILE_NOT_FILL_FROM_PUSH"
    }

    /**
     * The presenter outlives a recreated activity, which calls init again; the first screen is
     * opened only once.
     */
    private var isFirstScreenShown = false

    /**
     * The services open first; a profile to fill or a start tab opens over them.
     */
    override fun init(extras: Bundle?) {
        if (isFirstScreenShown) return
        isFirstScreenShown = true

        if (extras?.getBoolean(CLEAR_TENANT) == true) {
            // The clear's result is not awaited: the navigation below runs regardless, and an
            // error is only logged.
            addDisposable(
                commonSpaceUseCase.clearCurrentTenant()
                    .performOnIO()
                    .subscribe({ Timber.i("Current tenant cleared") }, { Timber.e(it) })
            )
        }

        viewState.navigateToServiceSelector()
        // The first match wins: a push-driven profile request beats a plain one, and either beats
        // a start tab. For example, extras with PROFILE_NOT_FILL and ARG_STARTUP_TAB set to
        // PROFILE open the editor with false and select no tab.
        when {
            extras?.getBoolean(PROFILE_NOT_FILL_FROM_PUSH) == true -> viewState.navigateToProfileEditor(true)
            extras?.getBoolean(PROFILE_NOT_FILL) == true -> viewState.navigateToProfileEditor(false)
            else -> when (extras?.getSerializable(CommonSpaceActivity.ARG_STARTUP_TAB) as? StartupTabPage) {
                StartupTabPage.NOTIFICATION_LIST -> viewState.selectNotificationTab()
                StartupTabPage.CONVERSATION_LIST -> viewState.selectConversationTab()
                StartupTabPage.PROFILE -> viewState.selectProfileTab()
                null -> Unit
            }
        }
    }

    /**
     * Shows the counts stored so far, then follows the pushes while the screen is started.
     */
    override fun onStart() {
        // EventBus throws if the same subscriber registers twice, so each onStart needs the
        // matching onStop to have run first.
        EventBus.getDefault().register(this)
        addDisposable(
            commonSpaceUseCase.loadCounters()
                .performOnIO()
                .subscribe({
                    viewState.setNotificationsBadge(it.notificationCounter)
                    viewState.setConversationsBadge(it.conversationCounter)
                }, { Timber.e(it) })
        )
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * Both handlers are delivered on the main thread, where the view state is updated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FeatureNotificator.BadgeNotificatorHandler.NotificationCenterCounterEvent) {
        viewState.setNotificationsBadge(event.count)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UnreadMessageCountInConversationsEvent) {
        viewState.setConversationsBadge(event.count)
    }

    override fun navigateOnTenantSelected() {
        commonSpaceUseCase.navigateOnTenantSelected()
    }
}
