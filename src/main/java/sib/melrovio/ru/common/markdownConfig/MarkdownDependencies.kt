/*
 * Holder for a name and the core network that Koin injects.
 */
package sib.melrovio.ru.common.markdownConfig

import sib.melrovio.ru.core_network_api.ICoreNetwork

class MarkdownDependencies (
    val name: String,
    val coreNetwork: ICoreNetwork
)
