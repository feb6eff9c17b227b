/*
 * Binds the code screen's presenter and use case, and builds the presenter's Args from the
 * fragment bound into the component.
 */
package ru.melrovio.smp.feature_user.di

import dagger.Binds
import dagger.Module
import dagger.Provides
import ru.melrovio.smp.feature_user.domain.InputCodeUseCase
import ru.melrovio.smp.feature_user.domain.InputCodeUseCaseImpl
import ru.melrovio.smp.feature_user.ui.inputcodefragment.InputCodeFragment
import ru.melrovio.smp.feature_user.ui.inputcodefragment.InputCodePresenter
import ru.melrovio.smp.feature_user.ui.inputcodefragment.InputCodePresenterImpl

@Module
abstract class ScreenInputCodeModule {

    @Binds
    @InputCodeScope
    abstract fun bindPresenter(impl: InputCodePresenterImpl): InputCodePresenter

    @Binds
    @InputCodeScope
    abstract fun bindUseCase(impl: InputCodeUseCaseImpl): InputCodeUseCase

    companion object {
        /**
         * Because this is scoped, userEmail is read once, when Args is first requested, and that
         * value stays in the cached Args for the component's life.
         */
        @Provides
        @InputCodeScope
        fun provideParams(fragment: InputCodeFragment): InputCodePresenterImpl.Args {
            return InputCodePresenterImpl.Args(
                userEmail = fragment.userEmail
            )
        }
    }


}
