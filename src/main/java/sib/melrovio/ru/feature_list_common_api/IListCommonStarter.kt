/*
 * Declares how callers open the common list viewer inside a given fragment container.
 */
package sib.melrovio.ru.feature_list_common_api

import androidx.fragment.app.FragmentActivity

interface IListCommonStarter {
    fun startViewer(activity : FragmentActivity, itemGuid: String, itemIndex: Int, myRaiting: Boolean, isShowAll: Boolean, fragmentContainer : Int, isCommon : Boolean)
}
