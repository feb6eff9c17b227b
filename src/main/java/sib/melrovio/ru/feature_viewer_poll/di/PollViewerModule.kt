/*
 * Registers one PollViewerDependencies singleton under a qualifier equal to its name field. Koin
 * resolves the network and user provider from the container.
 */
package sib.melrovio.ru.feature_viewer_poll.di

import org.koin.core.qualifier.named
import org.koin.dsl.module

val pollViewerModule = module {
    single<PollViewerDependencies>(named("pollViewerModule")) {
        PollViewerDependencies(
            name = "pollViewerModule",
            coreNetwork = get(),
            userProvider = get(),
        )
    }
}
