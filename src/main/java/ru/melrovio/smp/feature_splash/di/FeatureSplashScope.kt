package ru.melrovio.smp.feature_splash.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Use when you need a new instance of dependency
 * for each feature module / activity
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class FeatureSplashScope
