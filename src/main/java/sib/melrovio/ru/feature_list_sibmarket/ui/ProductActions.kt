package sib.melrovio.ru.feature_list_sibmarket.ui

/**
 * Each action is a data-less singleton, so a `when` over these three is exhaustive.
 */
sealed class ProductActions {
    object FirstRun : ProductActions()
    object Refresh : ProductActions()
    object ClearSearchData : ProductActions()
}
