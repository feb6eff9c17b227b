/*
 * Koin module that provides a single MarkdownDependencies under its qualifier, taking the network
 * from Koin.
 */
package sib.melrovio.ru.common.markdownConfig

import org.koin.core.qualifier.named
import org.koin.dsl.module

val markdownModule = module {
    single(named("markdownModule")) {
        MarkdownDependencies(
            name = "markdownModule", coreNetwork = get()
        )
    }
}
