/*
 * Routes navigation requests from feature code to the starter object of each feature screen, as
 * the app's implementation of INavigationProvider. Construction hands the instance to
 * Navigator.setNavigator. Most methods forward their arguments unchanged to one starter.
 * openContentViewer picks a screen from a layout string, and navigateFromFormList either starts
 * MainActivity or falls back to it. Fragment-based screens use the caller's container id and fall
 * back to the main container when it is null, while openDeepLink parses a URL itself and starts
 * ConversationActivity.
 */
package ru.melrovio.smp.mylunch

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import java.net.URL
import java.net.URLDecoder

import ru.melrovio.container_common_space.ui.CommonSpaceActivity
import ru.melrovio.feature_scanner_qrcode.FeatureQRCodeScanner
import ru.melrovio.feature_share_qrcode.ShareQRCodeStarter
import ru.melrovio.smp.feature_chat.ui.conversation.ConversationActivity
import ru.melrovio.smp.feature_chat.ui.list.ConversationListFragment

import sib.melrovio.ru.common.enumerations.CreatorStarterParams
import sib.melrovio.ru.common.enumerations.EditorStarterParams
import sib.melrovio.ru.common.enumerations.ItemTypes
import sib.melrovio.ru.common.hostApi.INavigationEventListener
import sib.melrovio.ru.common.providers.INavigationProvider
import sib.melrovio.ru.common.providers.Navigator
import sib.melrovio.ru.feature_cart.di.CartStarter
import sib.melrovio.ru.feature_communication_service.di.CommunicationServiceStarter
import sib.melrovio.ru.feature_creator_common.di.CommonItemEditorStarter
import sib.melrovio.ru.feature_dialog_gratitude.di.GratitudeDialogStarter
import sib.melrovio.ru.feature_faq.di.FaqStarter
import sib.melrovio.ru.feature_filtered_search.SearchFilterStarter
import sib.melrovio.ru.feature_list_common.di.CommonListStarter
import sib.melrovio.ru.feature_list_html.di.HtmlListStarter
import sib.melrovio.ru.feature_list_images.di.ImageListStarter
import sib.melrovio.ru.feature_list_menu.di.MenuListStarter
import sib.melrovio.ru.feature_list_notifications.di.NotificationsListStarter
import sib.melrovio.ru.feature_list_sibmarket.di.ProductListStarter
import sib.melrovio.ru.feature_main_activity.di.MainActivityStarter
import sib.melrovio.ru.feature_main_activity.ui.activity.MainActivity
import sib.melrovio.ru.feature_viewer_comments.di.CommentsViewerStarter
import sib.melrovio.ru.feature_viewer_common_element.di.CommonElementViewerStarter
import sib.melrovio.ru.feature_viewer_company.di.CompanyViewerStarter
import sib.melrovio.ru.feature_viewer_favorites.di.FavoritesListStarter
import sib.melrovio.ru.feature_viewer_generic.di.GenericViewerStarter
import sib.melrovio.ru.feature_viewer_html.di.HtmlViewerStarter
import sib.melrovio.ru.feature_viewer_image.di.ImageViewerStarter
import sib.melrovio.ru.feature_viewer_pdf.di.PdfViewerStarter
import sib.melrovio.ru.feature_viewer_poll.di.PollViewerStarter
import sib.melrovio.ru.feature_viewer_profile.di.ProfileViewerStarter
import sib.melrovio.ru.feature_viewer_project.di.ProjectViewerStarter
import sib.melrovio.ru.feature_web.di.WebStarter
import sib.melrovio.ru.mediator_models.item.ItemSettings
import sib.melrovio.ru.mediator_models.web.WebViewData

/**
 * Keeps the Context given at construction for the methods that receive no activity:
 * openGenericViewer, showPhotoFromFile, showPhotoCollection, showVideoFromYouTube and
 * openPdfFromFile.
 */
class NavigationProvider(private val context: Context) : INavigationProvider {

    /**
     * Fallback fragment container, used whenever a caller passes a null rootFragment to a
     * fragment-based screen.
     */
    private val defaultFragmentContainer: Int = R.id.mainFragmentContainerFrame
    /**
     * Used only by the "list:basic:view" route, and only when rootFragment is null and the
     * activity is a CommonSpaceActivity.
     */
    private val commonSpaceFragmentContainer: Int = R.id.tenantFragmentContainerFrame

    init {
        // Runs on every construction, so each new NavigationProvider passes itself to
        // Navigator.setNavigator.
        Navigator.setNavigator(this)
    }

    override fun openMainActivity(activity: Activity, bundle: Bundle?) {
        MainActivityStarter.startMainActivity(activity, bundle)
    }

    /**
     * Chooses the screen by exact, case-sensitive match on layout, and any other value goes to the
     * common element viewer. Only some routes read some parameters: limit and list only the image
     * viewer, type only the grid list, isMyRaiting and isShowAll only the basic list, and
     * isMeeting only the fallback.
     */
    override fun openContentViewer(
        rootFragment: Int?,
        limit: Int?,
        parentItemGuid: String,
        itemGuid: String,
        itemIndex: Int,
        layout: String,
        isMyRaiting: Boolean,
        isShowAll: Boolean,
        activity: Activity,
        isMeeting: Boolean,
        isFromPush: Boolean,
        type: String?,
        list: String?
    ) {
        when (layout) {
            "card:profile:view" -> {
                // The profile viewer receives no itemIndex, unlike most card routes.
                ProfileViewerStarter.startOthersProfileViewer(
                    activity,
                    itemGuid,
                    isFromPush
                )
            }
            "card:html:view" -> {
                HtmlViewerStarter.startViewer(
                    activity,
                    itemGuid,
                    itemIndex,
                    isFromPush
                )
            }
            "card:bigHeaderWithTitle:view" -> {
                // This layout opens the person viewer, not the project viewer used for
                // "card:bigHeader:view".
                ProfileViewerStarter.startPersonViewer(
                    activity,
                    itemGuid,
                    itemIndex,
                    isFromPush
                )
            }
            "card:bigHeader:view" -> {
                ProjectViewerStarter.startViewer(
                    activity,
                    itemGuid,
                    itemIndex,
                    isFromPush
                )
            }
            "card:image:view" -> {
                // The only route that forwards limit, parentItemGuid and list, which the image
                // viewer receives along with the item.
                ImageViewerStarter.startViewer(
                    activity,
                    limit,
                    parentItemGuid,
                    itemGuid,
                    itemIndex,
                    isFromPush,
                    list
                )
            }
            "card:pdf:view" -> {
                PdfViewerStarter.startViewer(
                    activity,
                    itemGuid,
                    itemIndex,
                    isFromPush
                )
            }
            "card:poll:view" -> {
                PollViewerStarter.startViewer(
                    activity,
                    itemGuid,
                    itemIndex,
                    isFromPush
                )
            }
            "card:company" -> {
                // This key has no ":view" suffix, so "card:company:view" would not match it and
                // would reach the fallback branch.
                CompanyViewerStarter.startViewer(
                    activity,
                    itemGuid,
                    itemIndex,
                    isFromPush
                )
            }
            "list:basic:view" -> {
                // The cast throws ClassCastException if the activity is not a FragmentActivity.
                // Example: with rootFragment null inside a CommonSpaceActivity the container is
                // tenantFragmentContainerFrame, and in any other activity it is
                // mainFragmentContainerFrame. The last argument passes the same
                // CommonSpaceActivity check.
                CommonListStarter.startViewer(
                    activity as FragmentActivity,
                    itemGuid,
                    itemIndex,
                    isMyRaiting,
                    isShowAll,
                    rootFragment ?: if (activity is CommonSpaceActivity) commonSpaceFragmentContainer else defaultFragmentContainer,
                    activity is CommonSpaceActivity
                )
            }
            "list:grid:view" -> {
                // Only type "list:photo" gives the image grid, and a null or any other type gives
                // the product list. Neither grid branch checks for CommonSpaceActivity, so a null
                // rootFragment always means the main container.
                if (type == "list:photo") {
                    ImageListStarter.startViewer(
                        activity as FragmentActivity, itemGuid, itemIndex,
                        rootFragment ?: defaultFragmentContainer
                    )
                } else {
                    ProductListStarter.startViewer(
                        activity as FragmentActivity, itemGuid, itemIndex,
                        rootFragment ?: defaultFragmentContainer
                    )
                }
            }
            "list:html:view" -> {
                HtmlListStarter.startViewer(
                    activity as FragmentActivity, itemGuid, itemIndex,
                    rootFragment ?: defaultFragmentContainer
                )
            }
            "command:componentFAQ" -> {
                // openFaq does its own cast to INavigationEventListener, so this layout needs an
                // activity that is both a FragmentActivity and that listener.
                openFaq(activity as FragmentActivity, itemGuid)
            }
            else -> {
                // Reached for every layout not matched above, including an empty string. It also
                // tells the viewer whether it runs inside a CommonSpaceActivity.
                CommonElementViewerStarter.startViewer(
                    activity,
                    parentItemGuid,
                    itemGuid,
                    itemIndex,
                    isMeeting,
                    isFromPush,
                    activity is CommonSpaceActivity
                )
            }
        }
    }

    override fun navigateFromFormList(
        itemGuid: String,
        layout: String,
        isProfile: Boolean,
        myRaiting: Boolean,
        type: String,
        isMeeting: Boolean,
        isDraft: Boolean,
        activity: Activity
    ) {
        // List layouts, as judged by ItemTypes.isListType, open in a fresh MainActivity unless
        // isProfile is set. Everything else is delegated to openContentViewer.
        if (ItemTypes.isListType(layout) && !isProfile) {
            val intent = Intent(activity, MainActivity::class.java)
            // The extras use the keys "ITEM_GUID", "ITEM_TYPE" and "myRaiting", and the layout
            // string goes under "ITEM_TYPE". The type and isMeeting arguments are not passed in
            // this branch.
            intent.putExtra("ITEM_GUID", itemGuid)
            intent.putExtra("ITEM_TYPE", layout)
            intent.putExtra("myRaiting", myRaiting)
            // FLAG_ACTIVITY_NEW_TASK asks Android to launch MainActivity into a task of its own
            // affinity instead of stacking it inside the caller's task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
        } else {
            // Fills the parameters this caller lacks with neutral values: no parent guid, item
            // index -1, no limit, not from a push, and not "show all". Because rootFragment is
            // null, list routes inside openContentViewer fall back to their default containers.
            openContentViewer(
                rootFragment = null,
                limit = null,
                parentItemGuid = "",
                itemGuid = itemGuid,
                itemIndex = -1,
                layout = layout,
                isMyRaiting = myRaiting,
                isShowAll = false,
                activity = activity,
                isMeeting = isMeeting,
                isFromPush = false,
                type = type
            )
        }
    }

    override fun openElementCreator(
        activity: FragmentActivity,
        creatorParams: CreatorStarterParams
    ): DialogFragment {
        // Returns the DialogFragment built by the starter so the caller keeps a handle to it; the
        // editor, gratitude and scanner methods below do the same.
        return CommonItemEditorStarter.startCommonItemCreator(activity, creatorParams)
    }

    override fun openElementEditor(
        activity: FragmentActivity,
        editorParams: EditorStarterParams
    ): DialogFragment {
        return CommonItemEditorStarter.startCommonItemEditor(activity, editorParams)
    }

    override fun openGratitudeDialog(
        activity: FragmentActivity,
        payloadGuid: String,
        settings: ItemSettings?
    ): DialogFragment {
        return GratitudeDialogStarter.startGratitudeDialog(activity, payloadGuid, settings)
    }

    override fun openScanner(activity: FragmentActivity): DialogFragment {
        return FeatureQRCodeScanner.showScannerDialog(activity)
    }

    override fun openGenericViewer(itemGuid: String, itemIndex: Int) {
        // Uses the stored context instead of an activity and always passes false as the last flag.
        GenericViewerStarter.startViewer(context, itemGuid, itemIndex, false)
    }

    override fun openProfileViewer(activity: FragmentActivity, rootFragment: Int) {
        ProfileViewerStarter.startViewer(activity, rootFragment)
    }

    override fun openProfileEditor(
        activity: FragmentActivity,
        rootFragment: Int,
        requestFillRequiredFields: Boolean,
        cause: String
    ) {
        ProfileViewerStarter.startEditor(activity, rootFragment, requestFillRequiredFields, cause)
    }

    override fun openSearchFilter(
        fragment: Fragment,
        itemGuid: String,
        chosenComponentsFilter: HashMap<String, ArrayList<String>>
    ) {
        SearchFilterStarter.showSearchFilter(fragment, itemGuid, chosenComponentsFilter)
    }

    override fun openCommentsViewer(activity: Context, itemGuid: String) {
        CommentsViewerStarter.startViewer(activity, itemGuid)
    }

    override fun openFavoritesViewer(activity: FragmentActivity, rootFragment: Int?) {
        // A null rootFragment falls back to mainFragmentContainerFrame.
        FavoritesListStarter.startViewer(activity, rootFragment ?: defaultFragmentContainer)
    }

    override fun openFavoritesViewerExtra(activity: FragmentActivity, rootFragment: Int?) {
        // Always targets extraContainerFrame, whatever rootFragment is passed.
        FavoritesListStarter.startViewer(activity, R.id.extraContainerFrame)
    }

    override fun openNotificationsViewer(activity: FragmentActivity, rootFragment: Int?) {
        NotificationsListStarter.startViewer(activity, rootFragment ?: defaultFragmentContainer)
    }

    override fun openNotificationsViewerTenant(activity: FragmentActivity) {
        // Uses the same tenant container id that commonSpaceFragmentContainer holds.
        NotificationsListStarter.startViewer(activity, R.id.tenantFragmentContainerFrame)
    }

    override fun openNotificationsViewerExtra(activity: FragmentActivity) {
        NotificationsListStarter.startViewer(activity, R.id.extraContainerFrame)
    }

    override fun showPhotoFromFile(path: String) {
        // Started from the stored context, so no activity is needed to show a local photo file.
        ImageViewerStarter.startPhotoFileViewer(
            context = context,
            path = path
        )
    }

    override fun showPhotoCollection(pathList: List<String>, position: Int) {
        // position is passed along with pathList, as the index of the photo to show first within
        // it.
        ImageViewerStarter.startPhotoFileViewer(
            context = context,
            pathList = pathList,
            position = position
        )
    }

    override fun showVideoFromYouTube(link: String) {
        // Video links also go through ImageViewerStarter, through its video entry point.
        ImageViewerStarter.startVideoViewer(
            context = context,
            link = link
        )
    }

    override fun openPdfFromFile(path: String) {
        PdfViewerStarter.startPdfFileViewer(
            context = context,
            path = path
        )
    }

    override fun openMenuList(
        activity: FragmentActivity,
        rootFragment: Int?,
        showBannerState: Boolean
    ) {
        // A null rootFragment falls back to mainFragmentContainerFrame; showBannerState goes
        // through unchanged.
        MenuListStarter.startViewer(
            activity,
            rootFragment ?: defaultFragmentContainer,
            showBannerState
        )
    }

    override fun openOthersProfile(
        activity: Activity,
        itemGuid: String,
        isFromPush: Boolean
    ) {
        ProfileViewerStarter.startOthersProfileViewer(
            activity,
            itemGuid,
            isFromPush
        )
    }

    override fun openCompany(
        activity: Activity,
        itemGuid: String
    ) {
        // Uses the company starter's separate entry point for other companies, which takes no item
        // index or push flag.
        CompanyViewerStarter.startOthersCompanyViewer(activity, itemGuid)
    }

    override fun openProject(activity: Activity, itemGuid: String) {
        // Opened with no list position (-1), unlike the layout-based project route in
        // openContentViewer.
        ProjectViewerStarter.startViewer(
            context = activity,
            itemGuid = itemGuid,
            itemIndex = -1,
            isFromPush = false
        )
    }

    override fun openConversationList(hostActivity: FragmentActivity, fragmentContainer: Int?) {
        // With a null container nothing happens: no fragment is shown and no error is raised.
        fragmentContainer?.let {
            // Replaces whatever fragment is in the container with a new ConversationListFragment
            // tagged "ConversationListFragment". It adds the change to the back stack under the
            // same name, so Back restores the previous fragment with the pop animations.
            // commitAllowingStateLoss does not throw when called after the activity saved its
            // state, but the change can then be lost on restore.
            hostActivity.supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.nav_anim_enter_slide,
                    R.anim.nav_anim_exit_slide,
                    R.anim.nav_anim_pop_enter_slide,
                    R.anim.nav_anim_pop_exit_slide
                )
                .replace(
                    it,
                    ConversationListFragment.newInstance(),
                    "ConversationListFragment"
                )
                .addToBackStack("ConversationListFragment")
                .commitAllowingStateLoss()
        }
    }

    /**
     * Handles only URLs whose path starts with "/conversations". For other URLs it does nothing.
     */
    override fun openDeepLink(fromActivity: Activity, url: String) {
        url?.let { safeUrl ->
            try {
                URL(safeUrl).run {
                    if (path.startsWith("/conversations")) {
                        query.splitToSequence("&").associate {
                            URLDecoder.decode(it.substring(0, it.indexOf("=")), "UTF-8") to
                                    URLDecoder.decode(it.substring(it.indexOf("=") + 1), "UTF-8")
                        }.also { queryPairs ->
                            if (queryPairs.containsKey("id")) {
                                // "id" takes priority. "user" is consulted only when no "id" key
                                // exists, and with neither key nothing is opened.
                                val conversationId = queryPairs["id"]
                                Intent(
                                    fromActivity,
                                    ConversationActivity::class.java
                                ).also { intent ->
                                    intent.putExtra(
                                        "CONVERSATION_ID",
                                        conversationId
                                    )
                                    // FLAG_ACTIVITY_CLEAR_TOP means that if a ConversationActivity
                                    // is already in the task, the activities above it are finished
                                    // instead of stacking a new copy on top.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    fromActivity.startActivity(intent)
                                }
                            } else if (queryPairs.containsKey("user")) {
                                // Opens a conversation by recipient, sending the value under
                                // "RECIPIENT_ID" instead of "CONVERSATION_ID".
                                val userId = queryPairs["user"]
                                Intent(
                                    fromActivity,
                                    ConversationActivity::class.java
                                ).also { intent ->
                                    intent.putExtra(
                                        "RECIPIENT_ID",
                                        userId
                                    )
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    fromActivity.startActivity(intent)
                                }
                            }
                        }
                    }
                }
            } catch (ex: Exception) {
                // Every failure, from a malformed URL to a bad query pair, is only printed. The
                // caller gets no signal and no screen is opened.
                ex.printStackTrace()
            }
        }
    }

    override fun openCart(activity: FragmentActivity, rootFragment: Int?) {
        // A null rootFragment falls back to mainFragmentContainerFrame.
        CartStarter.startViewer(activity, rootFragment ?: defaultFragmentContainer)
    }

    override fun openMainActivityForCart(activity: Activity) {
        // Delegates to MainActivityStarter's cart-specific entry point rather than
        // startMainActivity.
        MainActivityStarter.startMainForCart(activity)
    }

    override fun openShareQRCodeFragment(activity: FragmentActivity): DialogFragment =
        ShareQRCodeStarter.startShareQRCodeFragment(activity)

    override fun openCommonSpase(fromActivity: Activity) {
        // CLEAR_TOP makes an existing CommonSpaceActivity in the task come forward with the
        // activities above it finished.
        Intent(fromActivity, CommonSpaceActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }.also { intent ->
            fromActivity.startActivity(intent)
        }
    }

    /**
     * This overload takes the web data as a String and no container. The overload below takes a
     * typed WebViewData plus an explicit fragment container.
     */
    override fun openWebView(
        activity: Activity,
        webViewData: String
    ) {
        WebStarter.startWeb(
            activity = activity,
            webViewData = webViewData
        )
    }

    override fun openWebView(
        activity: FragmentActivity,
        fragmentContainer: Int,
        webViewData: WebViewData
    ) {
        WebStarter.startWeb(
            activity,
            fragmentContainer,
            webViewData
        )
    }

    override fun openCommunicationService(
        activity: FragmentActivity,
        fragmentContainer: Int,
        creatorParams: CreatorStarterParams
    ) {
        // The container id goes through as given, with no fallback to the default container.
        CommunicationServiceStarter.startCommunicationService(
            activity,
            fragmentContainer,
            creatorParams
        )
    }

    override fun openFaq(activity: FragmentActivity, itemGuid: String) {
        // The container comes from the activity, not from a stored id, so the activity must
        // implement INavigationEventListener or the cast throws ClassCastException.
        FaqStarter.start(
            activity = activity,
            fragmentContainer = (activity as INavigationEventListener).fragmentContainer,
            itemGuid = itemGuid
        )
    }
}
