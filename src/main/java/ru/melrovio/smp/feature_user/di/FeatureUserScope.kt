/*
 * Scope under which each FeatureUserComponent keeps one instance of every binding marked with it.
 */
package ru.melrovio.smp.feature_user.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

@Scope
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
annotation class FeatureUserScope
