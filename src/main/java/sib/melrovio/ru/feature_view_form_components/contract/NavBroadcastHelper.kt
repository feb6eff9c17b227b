/*
 * Carries form-viewer navigation commands as an app-local broadcast. sendNavBroadcast packs a
 * command string and its arguments into an intent with action
 * "FormComponentViewerNavigationAction". getFCVCommandReceiver builds the matching receiver, which
 * reads the same extra keys back with defaults and dispatches on the command to Navigator or to
 * the presenter. The receiver only gets these broadcasts once the caller registers it for that
 * action. Creator and editor sheets ask the presenter to refresh data when they are dismissed, and
 * delete-like commands run only after the user confirms in a dialog.
 */
package sib.melrovio.ru.feature_view_form_components.contract

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import io.realm.RealmList

import sib.melrovio.ru.common.enumerations.CreatorStarterParams
import sib.melrovio.ru.common.enumerations.CreatorTypes
import sib.melrovio.ru.common.enumerations.EditorStarterParams
import sib.melrovio.ru.common.providers.Navigator
import sib.melrovio.ru.common.tools.Dialogs.createDialog
import sib.melrovio.ru.common.tools.UITools
import sib.melrovio.ru.core_base.baseClasses.ui.bottom_sheet_fragment.BaseBottomSheetFragment
import sib.melrovio.ru.feature_view_form_components.R
import sib.melrovio.ru.feature_view_form_components.viewer.delegate.IFormViewerMvpPresenter
import sib.melrovio.ru.mediator_models.item.ItemSettings

object NavBroadcastHelper {
    /**
     * Every argument except context has a default. With a null context nothing is sent at all. The
     * extra keys written here must stay in step with the keys read in getFCVCommandReceiver, or
     * the receiver silently falls back to its defaults.
     */
    fun sendNavBroadcast(
        command: String?,
        layout: String? = null,
        isProfile: Boolean = false,
        myRaiting: Boolean = false,
        type: String? = null,
        itemGuid: String? = null,
        context: Context?,
        fragmentTitle: String? = null,
        creatorType: Int? = null,
        feedBackBundle: Bundle? = null,
        webViewData: String? = null
    ) {
        val i = Intent()
        i.action = "FormComponentViewerNavigationAction"
        i.putExtra("command", command)
        i.putExtra("layout", layout)
        i.putExtra("isProfile", isProfile)
        i.putExtra("myRaiting", myRaiting)
        i.putExtra("type", type)
        i.putExtra("itemGuid", itemGuid)
        i.putExtra("fragmentTitle", fragmentTitle)
        i.putExtra("creatorType", creatorType)
        i.putExtra("feedBackBundle", feedBackBundle)
        i.putExtra("webViewData", webViewData)
        context?.let {
            // Setting the package limits delivery to receivers inside this app's own package, so
            // the broadcast does not go to other apps.
            i.setPackage(it.packageName)
            it.sendBroadcast(i)
        }
    }

    /**
     * Returns a new receiver each call, closing over the given activity and presenter. The
     * receiver acts on that activity, so it should live no longer than the activity does.
     */
    fun getFCVCommandReceiver(
        activity: FragmentActivity,
        presenter: IFormViewerMvpPresenter
    ): BroadcastReceiver {
        return object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                // An intent without a command is treated as "internal:open". For example, an
                // intent carrying only itemGuid "A" opens item "A" through navigateFromFormList,
                // with an empty layout and type and both flags false.
                val command = intent?.getStringExtra("command") ?: "internal:open"
                val layout = intent?.getStringExtra("layout") ?: ""
                val isProfile = intent?.getBooleanExtra("isProfile", false) ?: false
                val myRaiting = intent?.getBooleanExtra("myRaiting", false) ?: false
                val type = intent?.getStringExtra("type") ?: ""
                val itemGuid = intent?.getStringExtra("itemGuid") ?: ""
                val parentGuid = intent?.getStringExtra("parentGuid") ?: ""
                // When no "settings" extra is present, a freshly constructed ItemSettings is
                // passed to the creator, editor and delete calls instead.
                val settings =
                    intent?.getParcelableExtra<ItemSettings>("settings") ?: ItemSettings()
                val fragmentTitle = intent?.getStringExtra("fragmentTitle") ?: ""
                // This is 0 when the extra is missing and null only when the intent itself is
                // null. In "command:add", CONTENT is used whenever the conversion chain yields
                // null.
                val creatorType = intent?.getIntExtra("creatorType", 0)
                val feedBackBundle = intent?.getBundleExtra("feedBackBundle")
                val webViewData = intent?.getStringExtra("webViewData")
                // There is no else branch, so an unrecognised command does nothing.
                // "command:webView" also does nothing when webViewData is null.
                when (command) {
                    "internal:open" ->
                        Navigator.getNavigator()
                            .navigateFromFormList(itemGuid, layout, isProfile, myRaiting, type, false, false, activity)
                    "command:add" -> {
                        // The creator result is cast safely. If it is not a
                        // BaseBottomSheetFragment, no dismiss listener is attached and the viewer
                        // is not refreshed when the creator closes.
                        val successCallback =
                            (Navigator.getNavigator().openElementCreator(
                                activity,
                                CreatorStarterParams(
                                    settings,
                                    itemGuid,
                                    fragmentTitle,
                                    creatorType?.let { CreatorTypes.fromInt(it) } ?: CreatorTypes.CONTENT,
                                    layout,
                                    feedBackBundle
                                )
                            ) as? BaseBottomSheetFragment<*, *, *>)
                        successCallback?.let {
                            // Reloading the presenter's data on dismiss lets changes made in the
                            // sheet show up in the viewer.
                            it.setCustomDismissListener {
                                presenter.refreshData()
                            }
                        }
                    }
                    "command:revoke" -> showCommandConfirmDialog(
                        activity,
                        R.string.dialog_revoke_permission_confirm_text,
                        UITools.getRedString(context, R.string.button_revoke_title)
                    ) {
                        // Revoke, leave and delete all end in the same onCommandDeleteClick call
                        // with itemGuid and settings. They differ only in the confirmation message
                        // and the red confirm-button label.
                        presenter.onCommandDeleteClick(itemGuid,
                            settings,
                        )
                    }
                    "command:leave" -> showCommandConfirmDialog(
                        activity,
                        R.string.dialog_leave_company_confirm_text,
                        UITools.getRedString(context, R.string.button_leave_title)
                    ) {
                        presenter.onCommandDeleteClick(itemGuid,
                            settings,
                        )
                    }
                    "command:delete" -> showCommandConfirmDialog(
                        activity,
                        R.string.dialog_deletion_confirm_text,
                        UITools.getRedString(context, R.string.button_delete_title)
                    ) {
                        presenter.onCommandDeleteClick(itemGuid,
                            settings,
                        )
                    }
                    "command:edit" -> {
                        // The editor gets the settings, an empty RealmList, the item and parent
                        // guids (empty when absent), an empty string and CreatorTypes.CONTENT.
                        // Refresh on dismiss works the same way as for the creator.
                        val successCallback =
                            ( Navigator.getNavigator().openElementEditor(
                                activity,
                                EditorStarterParams(
                                    settings,
                                    RealmList(),
                                    itemGuid,
                                    parentGuid,
                                    "",
                                    CreatorTypes.CONTENT
                                )
                            ) as? BaseBottomSheetFragment<*, *, *>)
                        successCallback?.let {
                            it.setCustomDismissListener {
                                presenter.refreshData()
                            }
                        }
                    }
                    "command:webView" ->
                        webViewData?.let { Navigator.getNavigator().openWebView(activity, it) }
                    "command:componentFAQ" -> Navigator.getNavigator().openFaq(activity, itemGuid)
                    "command:componentShareQR" ->
                        Navigator.getNavigator().openShareQRCodeFragment(activity)
                }
            }

        }
    }

    /**
     * Shows a dialog at once with a fixed confirmation title, the given message, a cancel button
     * that does nothing and the confirm label. confirmAction runs only when that confirm button is
     * chosen, and with the default action confirming does nothing. The receiver passes its
     * activity as the context.
     */
    private fun showCommandConfirmDialog(context: Context,
                                         messageRes: Int,
                                         confirmText: CharSequence,
                                         confirmAction: () -> Unit = {}) =
        context.createDialog(
            context.getString(R.string.message_confirmation_dialog_title),
            context.getString(messageRes),
            context.getString(R.string.button_cancel_title),
            {},
            confirmText,
            confirmAction
        ).show()

}
