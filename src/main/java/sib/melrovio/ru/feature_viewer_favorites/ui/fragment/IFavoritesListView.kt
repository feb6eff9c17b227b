/*
 * Declares the favorites list view, which adds nothing beyond what IStickyListView declares.
 */
package sib.melrovio.ru.feature_viewer_favorites.ui.fragment

import sib.melrovio.ru.feature_list_common.ui.base.IStickyListView

interface IFavoritesListView : IStickyListView
