/*
 * Scope annotation for bindings that live as long as one FaqComponent.
 */
package sib.melrovio.ru.feature_faq.di

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

@Scope
@Retention(
    AnnotationRetention.RUNTIME
)
annotation class FaqGroupScope
