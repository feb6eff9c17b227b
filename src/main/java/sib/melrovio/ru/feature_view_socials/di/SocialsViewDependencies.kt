/*
 * Carries the module name and core network handle for the socials view.
 */
package sib.melrovio.ru.feature_view_socials.di

import sib.melrovio.ru.core_network_api.ICoreNetwork

class SocialsViewDependencies(val name: String, val coreNetwork: ICoreNetwork)
