/*
 * Declares a single entry point that takes an activity, an item guid, an index and a fragment
 * container id.
 */
package sib.melrovio.ru.feature_list_images_api

import androidx.fragment.app.FragmentActivity

interface IListImagesStarter {

    fun startViewer(
            activity: FragmentActivity,
            itemGuid: String,
            itemIndex: Int,
            fragmentContainer: Int)
}
