package sib.melrovio.ru.feature_cart.ui.fragment

/**
 * Sealed, so a when over these six actions needs no else branch.
 */
sealed class CartActions {
    object FirstRun: CartActions()
    object Refresh: CartActions()
    object RefreshAfterBottomSheet: CartActions()
    object ClearCart: CartActions()
    object OrderBuy: CartActions()
    data class ItemClick(val position: Int): CartActions()
}
