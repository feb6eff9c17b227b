/*
 * Scope marking bindings that live once per FeatureChatComponent.
 */
package ru.melrovio.smp.feature_chat.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME) annotation class FeatureChatScope
