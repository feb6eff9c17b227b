package ru.melrovio.container_common_space.domain

import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

import ru.melrovio.smp.core.Core
import ru.melrovio.smp.core.navigation.Navigation
import ru.melrovio.smp.feature_chat.data.repository.ConversationRepository
import ru.melrovio.smp.feature_tenant.data.repositories.TenantRepository

class CommonSpaceUseCaseImpl @Inject constructor(
    private val tenantRepository: TenantRepository,
    private val navigation: Navigation,
    private val conversationRepository: ConversationRepository
) : CommonSpaceUseCase {
    override fun clearCurrentTenant(): Single<Boolean> {
        return tenantRepository.saveCurrentTenantGuid("")
    }

    override fun navigateOnTenantSelected() {
        navigation.navigate("NAVIGATION_TENANT_SELECTED")
    }

    override fun loadCounters(): Single<CountersModel> {
        return Single.zip(
            loadNotificationCounter(),
            loadConversationCounter()
        ) { notificationCounter, conversationCounter ->
            CountersModel(
                notificationCounter = notificationCounter,
                conversationCounter = conversationCounter
            )
        }.onErrorResumeNext {
            Single.just(
                CountersModel(
                    notificationCounter = 0,
                    conversationCounter = 0
                )
            )
        }
    }

    private fun loadNotificationCounter(): Single<Int> {
        return Single.create<Int> {
            it.onSuccess(
                Core.getCoreDependency().sharedPref().getInt("PREFS_KEY_UNREAD_NOTIFICATIONS_COUNT", -1)
            )
        }.onErrorResumeNext { Single.just(0) }
    }

    private fun loadConversationCounter(): Single<Int> {
        return conversationRepository.getConversationsCounter().onErrorResumeNext { Single.just(0) }
    }
}
