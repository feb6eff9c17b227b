/*
 * Holds the menu filter's price range, calorific range and compound text; each stays null until
 * set.
 */
package sib.melrovio.ru.feature_list_menu.ui.fragment.filter

data class FilterInfo(
    var priceRange: RangeValues? = null,
    var calorificRange: RangeValues? = null,
    var compound: String? = null
)
