package ru.melrovio.smp.core.di

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * A scoping annotation to permit objects whose lifetime should
 * conform to the life of the application single instance.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class AppScope
