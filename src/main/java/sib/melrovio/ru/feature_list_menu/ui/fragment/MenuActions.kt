/*
 * Closed set of one-off actions the menu screen can be told to perform.
 */
package sib.melrovio.ru.feature_list_menu.ui.fragment

sealed class MenuActions {

    object Update : MenuActions()
    object RefreshAfterBottomSheet : MenuActions()
    object ClearSearchData: MenuActions()
}
