/*
 * Maps the auth screen's presenter and use case interfaces to their Impl classes, scoped so each
 * ScreenAuthComponent keeps one of each.
 */
package ru.melrovio.smp.feature_user.di

import dagger.Binds
import dagger.Module
import ru.melrovio.smp.feature_user.domain.AuthUseCase
import ru.melrovio.smp.feature_user.domain.AuthUseCaseImpl
import ru.melrovio.smp.feature_user.ui.authactivity.AuthPresenter
import ru.melrovio.smp.feature_user.ui.authactivity.AuthPresenterImpl

@Module
abstract class ScreenAuthModule {

    @AuthScope
    @Binds
    abstract fun bindPresenter(impl: AuthPresenterImpl): AuthPresenter

    @AuthScope
    @Binds
    abstract fun bindUseCase(impl: AuthUseCaseImpl): AuthUseCase
}
