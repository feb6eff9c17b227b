/*
 * Marks bindings that live once per stories component instance.
 */
package ru.melrovio.feature_story.di

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class StoriesScope
