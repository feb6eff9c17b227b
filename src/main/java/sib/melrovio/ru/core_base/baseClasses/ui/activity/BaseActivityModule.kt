/*
 * Defines a Koin module with one singleton, qualified "baseActivityModule", wrapping the injected
 * navigation provider for BaseActivity.
 */
@file:JvmName("BaseActivityKt")

package sib.melrovio.ru.core_base.baseClasses.ui.activity

import org.koin.core.qualifier.named
import org.koin.dsl.module

val baseActivityModule = module {
    single(named("baseActivityModule")) {
        BaseActivityDependencies("baseActivityModule", get())
    }
}
