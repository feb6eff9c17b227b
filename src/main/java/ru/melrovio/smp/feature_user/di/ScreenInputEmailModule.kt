/*
 * Binds the email screen's presenter and use case interfaces to their Impl classes under
 * InputEmailScope, one instance of each per ScreenInputEmailComponent.
 */
package ru.melrovio.smp.feature_user.di

import dagger.Binds
import dagger.Module
import ru.melrovio.smp.feature_user.domain.InputEmailUseCase
import ru.melrovio.smp.feature_user.domain.InputEmailUseCaseImpl
import ru.melrovio.smp.feature_user.ui.inputemailfragment.InputEmailPresenter
import ru.melrovio.smp.feature_user.ui.inputemailfragment.InputEmailPresenterImpl

@Module
abstract class ScreenInputEmailModule {

    /**
     * Dagger must be able to construct each Impl, taking its dependencies from this component or
     * from its two parent components.
     */
    @InputEmailScope
    @Binds
    abstract fun bindPresenter(impl: InputEmailPresenterImpl): InputEmailPresenter

    @InputEmailScope
    @Binds
    abstract fun bindUseCase(impl: InputEmailUseCaseImpl): InputEmailUseCase
}
