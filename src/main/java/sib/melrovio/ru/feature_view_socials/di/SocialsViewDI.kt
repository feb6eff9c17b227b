/*
 * Registers one SocialsViewDependencies under a name qualifier, taking the core network from Koin.
 */
package sib.melrovio.ru.feature_view_socials.di

import org.koin.core.qualifier.named
import org.koin.dsl.module

val socialsViewModule = module {
    single(named("socialsViewModule")) {
        SocialsViewDependencies(
            name = "socialsViewModule",
            coreNetwork = get()
        )
    }
}
