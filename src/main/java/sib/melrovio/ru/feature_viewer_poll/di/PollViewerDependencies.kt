/*
 * Bundles the network and user-provider services that the poll viewer module hands out under its
 * name.
 */
package sib.melrovio.ru.feature_viewer_poll.di

import sib.melrovio.ru.core_network_api.ICoreNetwork
import sib.melrovio.ru.core_user_provider_api.IUserProvider

class PollViewerDependencies(
    val name: String,
    val coreNetwork: ICoreNetwork,
    val userProvider: IUserProvider,
)
