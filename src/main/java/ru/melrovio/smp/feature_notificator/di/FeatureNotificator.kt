/*
 * Dagger scope annotation; its bindings live once per component instance.
 */
package ru.melrovio.smp.feature_notificator.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class FeatureNotificator
