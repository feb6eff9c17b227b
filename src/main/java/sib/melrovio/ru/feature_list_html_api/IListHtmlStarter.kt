/*
 * Contract for opening a viewer from a nullable activity, item guid, index and container id.
 */
package sib.melrovio.ru.feature_list_html_api

import androidx.fragment.app.FragmentActivity

interface IListHtmlStarter {
    fun startViewer(activity: FragmentActivity?, itemGuid: String, itemIndex: Int, fragmentContainer: Int);
}
