/*
 * Contract for opening the menu list viewer in a container, with a banner flag.
 */
package sib.melrovio.ru.feature_list_menu_api

import androidx.fragment.app.FragmentActivity

interface IMenuListStarter {
    fun startViewer(activity: FragmentActivity, fragmentContainer: Int, showBannerState: Boolean)
}
