/*
 * Dagger scope, kept at runtime, for objects shared within one FeatureTenantComponent.
 */
package ru.melrovio.smp.feature_tenant.di

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class TenantScope
