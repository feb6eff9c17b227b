/*
 * Dagger component for the auth activity: built on the core and user feature graphs, it provides
 * AuthPresenter and injects UserAuthActivity.
 */
package ru.melrovio.smp.feature_user.di

import dagger.Component
import ru.melrovio.smp.core.di.CoreComponent
import ru.melrovio.smp.feature_user.ui.authactivity.AuthPresenter
import ru.melrovio.smp.feature_user.ui.authactivity.UserAuthActivity

@AuthScope
@Component(
    dependencies = [CoreComponent::class, FeatureUserComponent::class],
    modules = [ScreenAuthModule::class]
)
interface ScreenAuthComponent {
    val presenter: AuthPresenter

    fun inject(activity: UserAuthActivity)
}
