/*
 * Holder for the network layer and context that the Glide module resolves from Koin.
 */
package sib.melrovio.ru.common.glide

import android.content.Context
import sib.melrovio.ru.core_network_api.ICoreNetwork

class GlideDependencies(
        val name: String,
        val coreNetwork: ICoreNetwork,
        val context: Context
)
