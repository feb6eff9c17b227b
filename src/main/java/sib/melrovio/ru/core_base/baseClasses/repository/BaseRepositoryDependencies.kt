/*
 * Holds the name, network core, user provider and Android context passed at construction, as
 * read-only properties.
 */
package sib.melrovio.ru.core_base.baseClasses.repository

import android.content.Context

import sib.melrovio.ru.core_network_api.ICoreNetwork
import sib.melrovio.ru.core_user_provider_api.IUserProvider

class BaseRepositoryDependencies(
    val name: String,
    val coreNetwork: ICoreNetwork,
    val userProvider: IUserProvider,
    val context: Context
)
