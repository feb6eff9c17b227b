/*
 * Defines the three list actions, first run, update and refresh, as singleton cases of a sealed
 * class.
 */
package sib.melrovio.ru.feature_list_common.ui.fragment

sealed class CommonActions {
    object FirstRun : CommonActions()
    object Update : CommonActions()
    object Refresh: CommonActions()

}
