/*
 * Closed set of two stateless actions for favorites: first run and refresh.
 */
package sib.melrovio.ru.feature_viewer_favorites.ui.fragment

sealed class FavoritesActions {
    object FirstRun : FavoritesActions()
    object Refresh : FavoritesActions()
}
