/*
 * Declares the navigation entry points for opening screens, dialogs and viewers from an Activity,
 * FragmentActivity, Fragment or Context. Methods that open dialogs return the DialogFragment to
 * the caller; all others return Unit. Several accept an optional rootFragment or a
 * fragmentContainer Int alongside the host. Default values declared here apply to calls made
 * through the interface, and Kotlin does not let implementations redeclare them.
 */
package sib.melrovio.ru.common.providers

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import sib.melrovio.ru.common.enumerations.CreatorStarterParams
import sib.melrovio.ru.common.enumerations.EditorStarterParams
import sib.melrovio.ru.mediator_models.item.ItemSettings
import sib.melrovio.ru.mediator_models.web.WebViewData

interface INavigationProvider {
    /**
     * Overloaded with the FragmentActivity, container and WebViewData version below; the call is
     * picked by argument types.
     */
    fun openWebView(activity: Activity, webViewData: String)
    fun showPhotoFromFile(path: String)
    fun openPdfFromFile(path: String)

    fun openMainActivity(activity: Activity, bundle: Bundle? = null)

    fun openCompany(activity: Activity, itemGuid: String)

    fun openProject(activity: Activity, itemGuid: String)
    /**
     * Defaulted parameters come before required ones such as parentItemGuid, so a caller that
     * skips rootFragment or limit must pass the later arguments by name.
     */
    fun openContentViewer(
        rootFragment: Int? = null,
        limit: Int? = null,
        parentItemGuid: String,
        itemGuid: String,
        itemIndex: Int,
        layout: String,
        isMyRaiting: Boolean,
        isShowAll: Boolean = false,
        activity: Activity,
        isMeeting: Boolean,
        isFromPush: Boolean = false,
        type: String? = null,
        list: String? = null
    )
    /**
     * Returns the created dialog so the caller holds the instance.
     */
    fun openShareQRCodeFragment(activity: FragmentActivity): DialogFragment
    fun openScanner(activity: FragmentActivity): DialogFragment
    fun openElementCreator(
        activity: FragmentActivity,
        creatorParams: CreatorStarterParams
    ) : DialogFragment
    fun openElementEditor(
        activity: FragmentActivity,
        editorParams: EditorStarterParams
    ) : DialogFragment

    fun openFavoritesViewer(activity: FragmentActivity, rootFragment: Int? = null)

    fun openCart(activity: FragmentActivity, rootFragment: Int? = null)

    fun openFavoritesViewerExtra(activity: FragmentActivity, rootFragment: Int? = null)

    fun openNotificationsViewerExtra(activity: FragmentActivity)

    fun openNotificationsViewerTenant(activity: FragmentActivity)

    /**
     * Here rootFragment is a required non-null Int, unlike the nullable defaulted one in the
     * viewer methods.
     */
    fun openProfileEditor(
        activity: FragmentActivity,
        rootFragment: Int,
        requestFillRequiredFields: Boolean,
        cause: String = ""
    )

    /**
     * Accepts any Context rather than an Activity.
     */
    fun openCommentsViewer(activity: Context, itemGuid: String)
    /**
     * Unlike most entries, this takes no Activity, Fragment or Context.
     */
    fun openGenericViewer(itemGuid: String, itemIndex: Int)

    fun openCommunicationService(
        activity: FragmentActivity,
        fragmentContainer: Int,
        creatorParams: CreatorStarterParams
    )

    fun openConversationList(hostActivity: FragmentActivity, fragmentContainer: Int? = null)

    /**
     * The filter needs the concrete HashMap and ArrayList types, so a read-only Map or List must
     * be copied first; keys map to the chosen values.
     */
    fun openSearchFilter(
        fragment: Fragment,
        itemGuid: String,
        chosenComponentsFilter: HashMap<String, ArrayList<String>>
    )

    /**
     * None of the eight parameters has a default, so every call must supply all of them.
     */
    fun navigateFromFormList(
        itemGuid: String,
        layout: String,
        isProfile: Boolean,
        myRaiting: Boolean,
        type: String,
        isMeeting: Boolean,
        isDraft: Boolean,
        activity: Activity
    )

    fun openGratitudeDialog(
        activity: FragmentActivity,
        payloadGuid: String,
        settings: ItemSettings?
    ) : DialogFragment
    /**
     * isFromPush defaults to false when omitted.
     */
    fun openOthersProfile(activity: Activity, itemGuid: String, isFromPush: Boolean = false)

    // меню профиля
    fun openMenuList(activity: FragmentActivity, rootFragment: Int? = null, showBannerState: Boolean = true)

    // страница Общенет
    fun openCommonSpase(fromActivity: Activity)

    fun openProfileViewer(activity: FragmentActivity, rootFragment: Int)
    fun openWebView(
        activity: FragmentActivity,
        fragmentContainer: Int,
        webViewData: WebViewData
    )
    fun openFaq(activity: FragmentActivity, itemGuid: String)

    fun openDeepLink(fromActivity: Activity, url: String)

    fun openNotificationsViewer(activity: FragmentActivity, rootFragment: Int? = null)
    fun openMainActivityForCart(activity: Activity)
    fun showVideoFromYouTube(link: String)

    fun showPhotoCollection(pathList: List<String>, position: Int)
}
