/*
 * Holds one app-wide INavigationProvider; setNavigator must run before any read, or lateinit
 * access throws.
 */
package sib.melrovio.ru.common.providers

object Navigator{
    lateinit var navigator: INavigationProvider

    @JvmName("navigatorOrThrow")
    fun getNavigator(): INavigationProvider = navigator

    @JvmName("assignNavigator")
    fun setNavigator(navigator: INavigationProvider) {
        this.navigator = navigator
    }
}
