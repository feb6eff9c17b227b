/*
 * Wires the tenant container activity and its presenter and use case. It depends only on the core
 * component and a freshly built tenant feature component.
 */
package ru.melrovio.smp.feature_tenant.di

import dagger.Component

import ru.melrovio.smp.core.Core
import ru.melrovio.smp.core.di.CoreComponent
import ru.melrovio.smp.feature_tenant.ui.TenantContainerActivity
import ru.melrovio.smp.feature_tenant.ui.TenantContainerPresenter

@Component(
    dependencies = [CoreComponent::class, FeatureTenantComponent::class],
    modules = [TenantSelectorContainerModule::class]
)
@ContainerTenantSelectorScope
interface TenantSelectorContainerComponent {

    fun getPresenter(): TenantContainerPresenter

    fun inject(target: TenantContainerActivity)

    companion object {

        fun build(): TenantSelectorContainerComponent {

            return DaggerTenantSelectorContainerComponent
                .builder()
                .coreComponent(Core.getCoreDependency())
                .featureTenantComponent(FeatureTenantComponent.build())
                .build()
        }
    }
}
