/*
 * Dagger component holding the user feature's shared graph: it takes bindings from CoreComponent,
 * adds the ones in FeatureUserModule, and exposes them through provision methods.
 */
package ru.melrovio.smp.feature_user.di

import android.content.SharedPreferences
import dagger.Component
import ru.melrovio.smp.core.Core
import ru.melrovio.smp.core.di.CoreComponent
import ru.melrovio.smp.feature_user.data.UserRepository
import ru.melrovio.smp.feature_user.data.datasource.local.UserSharedPreferences
import ru.melrovio.smp.feature_user.data.datasource.remote.UserApi
import ru.melrovio.smp.feature_user.domain.UserUseCase

@FeatureUserScope
@Component(
    dependencies = [CoreComponent::class],
    modules = [FeatureUserModule::class]
)
/**
 * Screen components list this as a dependency and see only what these methods return, so anything
 * they need from it must appear here.
 */
interface FeatureUserComponent {
    fun restApi(): UserApi
    fun userSharedPrefsRepository(): UserSharedPreferences
    fun userRepository(): UserRepository
    fun userUseCase(): UserUseCase
    fun sharedPrefs(): SharedPreferences

    companion object {
        /**
         * Each call builds a new graph, so FeatureUserScope instances are not shared between
         * components built separately; Dagger rejects a null coreDependency here.
         */
        fun build(): FeatureUserComponent = DaggerFeatureUserComponent.builder()
            .coreComponent(Core.coreDependency)
            .build()
    }
}
