/*
 * Registers a named Koin singleton that builds BaseRepositoryDependencies from three Koin-resolved
 * dependencies.
 */
@file:JvmName("BaseRepositoryKt")

package sib.melrovio.ru.core_base.baseClasses.repository

import org.koin.core.qualifier.named
import org.koin.dsl.module

val baseRepositoryModule = module {
    single(named("baseRepositoryModule")) {
        BaseRepositoryDependencies("baseRepositoryModule", get(), get(), get())
    }
}
