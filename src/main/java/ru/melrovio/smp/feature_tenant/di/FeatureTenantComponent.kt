/*
 * Builds the tenant feature's Dagger graph on top of the core and notificator components. It
 * exposes the tenant repository, preferences and use case so that dependent components can inject
 * them.
 */
package ru.melrovio.smp.feature_tenant.di

import dagger.Component

import ru.melrovio.smp.core.Core
import ru.melrovio.smp.core.di.CoreComponent
import ru.melrovio.smp.feature_notificator.di.NotificatorComponent
import ru.melrovio.smp.feature_tenant.data.datasource.local.TenantSharedPreferences
import ru.melrovio.smp.feature_tenant.data.repositories.TenantRepository
import ru.melrovio.smp.feature_tenant.domain.TenantUseCase

@Component(
    dependencies = [CoreComponent::class, NotificatorComponent::class],
    modules = [FeatureTenantModule::class]
)
@TenantScope
interface FeatureTenantComponent {

    fun tenantRepository(): TenantRepository
    fun tenantSharedPreferences(): TenantSharedPreferences
    fun tenantUseCase(): TenantUseCase

    companion object {

        /**
         * Each call creates a new component, so tenant-scoped objects are shared only within one
         * returned instance. The selector and container components each call this and get separate
         * graphs.
         */
        fun build(): FeatureTenantComponent {

            return DaggerFeatureTenantComponent
                .builder()
                .coreComponent(Core.getCoreDependency())
                .notificatorComponent(NotificatorComponent.build())
                .build()
        }
    }
}
