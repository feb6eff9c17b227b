/*
 * Registers one shared NavigationProvider as INavigationProvider, with its constructor argument
 * resolved by Koin.
 */
package ru.melrovio.smp.mylunch.di

import org.koin.core.module.Module
import org.koin.dsl.module
import ru.melrovio.smp.mylunch.NavigationProvider
import sib.melrovio.ru.common.providers.INavigationProvider

val navigatorModule: Module = module {

    single<INavigationProvider> {
        NavigationProvider(get())
    }

}
