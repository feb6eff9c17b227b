/*
 * Wires the tenant selector screen. The presenter and use case come from TenantSelectorModule, and
 * the tenant, user, notificator and core dependencies are supplied as component dependencies.
 */
package ru.melrovio.smp.feature_tenant.di

import dagger.Component

import ru.melrovio.smp.core.Core
import ru.melrovio.smp.core.di.CoreComponent
import ru.melrovio.smp.feature_notificator.di.NotificatorComponent
import ru.melrovio.smp.feature_tenant.ui.tenant_selector.TenantSelectorFragment
import ru.melrovio.smp.feature_tenant.ui.tenant_selector.TenantSelectorPresenter
import ru.melrovio.smp.feature_user.di.FeatureUserComponent

@Component(
    dependencies = [
        CoreComponent::class,
        FeatureTenantComponent::class,
        FeatureUserComponent::class,
        NotificatorComponent::class
    ],
    modules = [TenantSelectorModule::class]
)
@TenantSelectorScope
interface TenantSelectorComponent {

    fun getPresenter(): TenantSelectorPresenter

    fun inject(target: TenantSelectorFragment)

    companion object {

        // Each build creates new tenant, user and notificator components. Tenant-scoped objects
        // here are therefore separate from those in the container activity's graph.
        fun build(): TenantSelectorComponent {

            return DaggerTenantSelectorComponent
                .builder()
                .coreComponent(Core.getCoreDependency())
                .featureTenantComponent(FeatureTenantComponent.build())
                .featureUserComponent(FeatureUserComponent.build())
                .notificatorComponent(NotificatorComponent.build())
                .build()
        }
    }
}
