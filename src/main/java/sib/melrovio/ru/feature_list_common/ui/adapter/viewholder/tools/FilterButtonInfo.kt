/*
 * Holds a filter button's assigned flag and its click callback, which receives a code string.
 */
package sib.melrovio.ru.feature_list_common.ui.adapter.viewholder.tools

data class FilterButtonInfo(
    val isButtonAssigned: Boolean,
    val onFilterClick: (code: String) -> Unit,
)
