package ru.melrovio.container_common_space.di

import com.example.feature_service.di.FeatureServiceComponent

import dagger.Component

import ru.melrovio.container_common_space.ui.CommonSpaceActivity
import ru.melrovio.container_common_space.ui.CommonSpacePresenter
import ru.melrovio.smp.core.Core
import ru.melrovio.smp.core.di.CoreComponent
import ru.melrovio.smp.feature_chat.di.FeatureChatComponent
import ru.melrovio.smp.feature_tenant.di.FeatureTenantComponent

@ContainerCommonScope
@Component(
    dependencies = [
        CoreComponent::class,
        FeatureServiceComponent::class,
        FeatureTenantComponent::class,
        FeatureChatComponent::class
    ],
    modules = [
        ContainerCommonModule::class
    ]
)
interface ContainerCommonComponent {
    fun inject(activity: CommonSpaceActivity)

    val presenter: CommonSpacePresenter

    companion object {
        fun build(): ContainerCommonComponent = DaggerContainerCommonComponent
            .builder()
            .coreComponent(Core.getCoreDependency())
            .featureServiceComponent(FeatureServiceComponent.build())
            .featureTenantComponent(FeatureTenantComponent.build())
            .featureChatComponent(FeatureChatComponent.build())
            .build()
    }
}
