/*
 * Declares the entry points other modules use to open profile screens. The own profile is viewed
 * and edited in a fragment container, while another person's or user's profile opens in an
 * activity, optionally flagged as launched from a push.
 */
package sib.melrovio.ru.feature_viewer_profile_api

import android.app.Activity
import android.content.Context
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

interface IViewerProfileStarter {
    fun startViewer(activity: FragmentActivity, @IdRes fragmentContainer: Int)
    fun startEditor(activity: FragmentActivity, @IdRes fragmentContainer: Int, requestFillRequiredFields: Boolean, cause: String)
    /**
     * Unlike the overload above, this one takes a fragment manager directly and no cause string.
     */
    fun startEditor(fm: FragmentManager, @IdRes fragmentContainer: Int, requestFillRequiredFields: Boolean)
    /**
     * splash defaults to false when omitted.
     */
    fun startAddEditor(fm: FragmentManager, @IdRes fragmentContainer: Int, requestFillRequiredFields: Boolean, splash: Boolean = false)

    fun startPersonViewer(context: Context,
                          itemGuid: String,
                          itemIndex: Int,
                          isFromPush: Boolean)

    fun startOthersProfileViewer(activity: Activity, itemGuid: String, isFromPush: Boolean)
}
