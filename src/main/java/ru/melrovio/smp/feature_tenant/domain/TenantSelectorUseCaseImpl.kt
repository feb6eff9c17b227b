/*
 * Drives the tenant selector through the tenant repository, user data, notification topics and
 * analytics. Opening the screen subscribes to the common broadcast topic. Choosing a tenant saves
 * its GUID, logs the event and subscribes to the tenant topic. The result is then replaced with
 * whether the user's required profile fields are filled, so the caller learns both steps from one
 * Single.
 */
package ru.melrovio.smp.feature_tenant.domain

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

import ru.melrovio.smp.core.data.DataSource
import ru.melrovio.smp.feature_notificator.fcm.NotificationTopicHandler
import ru.melrovio.smp.feature_tenant.data.repositories.TenantRepository
import ru.melrovio.smp.feature_user.data.UserRepository
import ru.melrovio.smp.feature_user.domain.UserUseCase

import sib.melrovio.ru.common.providers.FirebaseAnalyticsProvider
import sib.melrovio.ru.common.providers.TenantProvider
import sib.melrovio.ru.mediator_models.item.Item

class TenantSelectorUseCaseImpl @Inject constructor(
    private val tenantRepository: TenantRepository,
    private val userUseCase: UserUseCase,
    private val userRepository: UserRepository,
    private val notificationTopicHandler: NotificationTopicHandler,
    private val tenantUseCase: TenantUseCase
): TenantSelectorUseCase {

    override fun onInitScreen() {

        notificationTopicHandler.subscribeToTopic(getTopicNameCommon())
    }

    /**
     * A true value completes. A false value errors with "Select tenant", which ends any chain
     * built on this Completable.
     */
    override fun checkIfTenantSelected(value: Boolean): Completable {

        return Completable.create {

            if (value) it.onComplete()
            else it.onError(Throwable("Select tenant"))
        }
    }

    /**
     * Initial load reads with DataSource.FRESH. updateTenants below reads with DataSource.REMOTE
     * instead.
     */
    override fun getTenants(): Single<Item> = tenantRepository.getTenants(DataSource.FRESH)

    override fun updateTenants(): Single<Item> = tenantRepository.getTenants(DataSource.REMOTE)

    /**
     * If the save fails, the Single errors and the analytics, topic and profile steps are skipped.
     * The topic subscription happens only when the save emits true. The profile check runs
     * whatever the save emitted.
     */
    override fun onTenantSelected(tenantGuid: String): Single<Boolean> =
        tenantRepository.saveCurrentTenantGuid(tenantGuid).doOnSuccess {

            // The logged tenant comes from TenantProvider.tenant, not from tenantGuid.
            FirebaseAnalyticsProvider.notify("Choose new tenant:" + TenantProvider.tenant, "MESSAGE", "SMP_TENANT_EVENT")

            if (it) {

                tenantUseCase.subscribeToTopic()
            }

        }.flatMap {

            isUserProfileRequiredFieldsFilled()
        }

    /**
     * Loads the user with DataSource.FRESH, then delegates the required-field check to the user
     * use case.
     */
    override fun isUserProfileRequiredFieldsFilled(): Single<Boolean> =

        userRepository.getUser(DataSource.FRESH).flatMap {

            userUseCase.isUserProfileRequiredFieldsFilled(it)
        }

    override fun getCurrentTenantGuid(): Single<String> = tenantRepository.getCurrentTenantGuidAsync()

    private fun getTopicNameCommon() = TOPIC_COMMON

    companion object {

        private const val TOPIC_COMMON = "android_broadcast"
    }

}
