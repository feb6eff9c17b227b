/*
 * Registers a Koin module that builds each interceptor as a lazily created singleton and binds
 * ICoreNetwork to a CoreNetwork whose nine constructor arguments Koin resolves by type.
 */
package sib.melrovio.ru.core_network

import okhttp3.logging.HttpLoggingInterceptor
import org.koin.dsl.module
import ru.melrovio.smp.core.data.remote.interceptors.UserAgentInterceptor
import sib.melrovio.ru.core_network.interceptor.AccessTokenInterceptor
import sib.melrovio.ru.core_network.interceptor.CacheInterceptor
import sib.melrovio.ru.core_network.interceptor.ClientInterceptor
import sib.melrovio.ru.core_network.interceptor.LanguageInterceptor
import sib.melrovio.ru.core_network.interceptor.LoggingInterceptor
import sib.melrovio.ru.core_network.interceptor.RefreshTokenInterceptor
import sib.melrovio.ru.core_network.interceptor.TenantInterceptor
import sib.melrovio.ru.core_network_api.ICoreNetwork
import sib.melrovio.ru.core_provider_communicator.LoggerCommunicator

val networkModule = module {

    single { provideLoggingInterceptor() }

    single { TenantInterceptor() }

    single { AccessTokenInterceptor() }

    single { CacheInterceptor() }

    // Its one argument is resolved by type from the Koin graph the first time this singleton is
    // requested.
    single { UserAgentInterceptor(get()) }

    single { ClientInterceptor() }

    single { LanguageInterceptor() }

    single { RefreshTokenInterceptor() }

    // Consumers request the interface, and any get() with no matching definition fails when this
    // is first resolved.
    single<ICoreNetwork> {
        CoreNetwork(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
}

fun provideLoggingInterceptor(): LoggingInterceptor {

    return LoggingInterceptor().also {
        // This runs only when the singleton is built, so turning logging on later leaves the level
        // unchanged; BODY logs headers and bodies, and NONE logs nothing.
        it.setLevel(
            if (LoggerCommunicator.isLoggingEnabled()) {
                HttpLoggingInterceptor.Level.BODY
            } else {
                HttpLoggingInterceptor.Level.NONE
            }
        )
    }
}
