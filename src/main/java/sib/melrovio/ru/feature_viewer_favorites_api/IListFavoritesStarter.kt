/*
 * Contract for opening the favorites list viewer inside an activity's fragment container.
 */
package sib.melrovio.ru.feature_viewer_favorites_api

import androidx.fragment.app.FragmentActivity

interface IListFavoritesStarter {

    fun startViewer(activity: FragmentActivity, fragmentContainer: Int)
}
