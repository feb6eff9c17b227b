/*
 * Dagger scope tying bindings to one ServicesComponent instance.
 */
package com.example.feature_service.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ServicesScope
