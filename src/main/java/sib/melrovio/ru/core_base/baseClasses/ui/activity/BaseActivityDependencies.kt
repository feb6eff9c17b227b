/*
 * Holds the named navigation provider that BaseActivity copies from Koin into navigator.
 */
package sib.melrovio.ru.core_base.baseClasses.ui.activity

import sib.melrovio.ru.common.providers.INavigationProvider

class BaseActivityDependencies(val name: String, val navigator: INavigationProvider)
