/*
 * Holds a field expression and a value that FilterStringBuilder concatenates; both default to
 * null.
 */
package sib.melrovio.ru.feature_list_menu.presentation

data class SearchData(
    val searchArea: String? = null,
    val searchValue: String? = null
)
