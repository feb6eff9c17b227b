/*
 * Registers with Koin one shared IUserProvider, created as a UserProvider over the resolved
 * ICoreNetwork the first time it is requested.
 */
package sib.melrovio.ru.core_user_provider.di

import org.koin.core.module.Module
import org.koin.dsl.module

import sib.melrovio.ru.core_network_api.ICoreNetwork
import sib.melrovio.ru.core_user_provider.UserProvider
import sib.melrovio.ru.core_user_provider_api.IUserProvider

val userProviderModule: Module = module {

    single<IUserProvider> {
        val iCoreNetwork: ICoreNetwork = get()
        UserProvider(iCoreNetwork)
    }
}
