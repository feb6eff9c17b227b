package ru.melrovio.container_common_space.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ContainerCommonScope
