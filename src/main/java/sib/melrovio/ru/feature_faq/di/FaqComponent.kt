/*
 * Dagger component for the FAQ feature. It injects FaqFragment and provides FaqPresenter, taking
 * shared bindings from CoreComponent.
 */
package sib.melrovio.ru.feature_faq.di

import dagger.Component

import ru.melrovio.smp.core.Core
import ru.melrovio.smp.core.di.CoreComponent

import sib.melrovio.ru.feature_faq.presentation.FaqPresenter
import sib.melrovio.ru.feature_faq.ui.FaqFragment

@FaqGroupScope
@Component(
    dependencies = [CoreComponent::class],
    modules = [FaqModule::class]
)
interface FaqComponent {
    fun inject(fragment: FaqFragment)

    fun getFaqPresenter(): FaqPresenter

    companion object {
        /**
         * Each call builds a new component, so FaqGroupScope bindings are shared only within that
         * one instance.
         */
        fun build(): FaqComponent {
            return DaggerFaqComponent
                .builder()
                .coreComponent(Core.getCoreDependency())
                .build()
        }
    }
}
