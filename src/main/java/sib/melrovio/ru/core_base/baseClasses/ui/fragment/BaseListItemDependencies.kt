/*
 * Holds the display name and navigation provider that the list fragment resolves through Koin.
 */
package sib.melrovio.ru.core_base.baseClasses.ui.fragment

import sib.melrovio.ru.common.providers.INavigationProvider

class BaseListItemDependencies(val name: String, val navigator: INavigationProvider)
