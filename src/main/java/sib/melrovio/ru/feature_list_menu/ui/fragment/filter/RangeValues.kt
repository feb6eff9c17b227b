/*
 * Holds one filter range's minimum and maximum bounds as strings.
 */
package sib.melrovio.ru.feature_list_menu.ui.fragment.filter

data class RangeValues(var minValue: String, var maxValue: String)
