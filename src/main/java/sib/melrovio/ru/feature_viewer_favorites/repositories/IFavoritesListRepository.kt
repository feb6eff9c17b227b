/*
 * Declares no members; FavoritesListRepository implements it as a type tag.
 */
package sib.melrovio.ru.feature_viewer_favorites.repositories

interface IFavoritesListRepository
