/*
 * Shows a user's profile: a header with the avatar and full name, a list of form components, and a
 * toolbar menu whose entries come from the item's features. The base repository fragment passes
 * the loaded Item to setData, which fills the header, rebuilds the menu and saves QR share data to
 * the activity's preferences. The presenter pushes components to showFCVComponents, which feeds
 * the adapter created in initUi. Between onResume and onPause, a receiver forwards form component
 * navigation broadcasts to the presenter. In debug builds, a hidden dialog opened by tapping the
 * toolbar switches the API instance or the page limit and then ends the process.
 */
package sib.melrovio.ru.feature_viewer_profile.ui.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.google.gson.Gson

import java.util.Timer
import java.util.TimerTask

import ru.melrovio.smp.core.BuildConfig

import sib.melrovio.ru.app_settings.AppSettings
import sib.melrovio.ru.common.State
import sib.melrovio.ru.common.enumerations.CreatorStarterParams
import sib.melrovio.ru.common.enumerations.CreatorTypes
import sib.melrovio.ru.common.enumerations.DataSource
import sib.melrovio.ru.common.enumerations.ItemContentType
import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.common.hostApi.IFragmentMenuInteractor
import sib.melrovio.ru.common.providers.Navigator
import sib.melrovio.ru.common.providers.SharedPreferencesProvider
import sib.melrovio.ru.common.providers.TenantProvider
import sib.melrovio.ru.common.tools.UITools
import sib.melrovio.ru.common.tools.formatUrlImageLink
import sib.melrovio.ru.common.tools.setOnDebouncedClickListener
import sib.melrovio.ru.common.tools.setOnDebouncedMenuItemClickListener
import sib.melrovio.ru.common.tools.setRelativeWidth
import sib.melrovio.ru.common.tools.toast
import sib.melrovio.ru.core_base.baseClasses.ui.bottom_sheet_fragment.BaseBottomSheetFragment
import sib.melrovio.ru.core_base.baseClasses.ui.fragment.BaseRepositoryFragment
import sib.melrovio.ru.feature_view_form_components.contract.NavBroadcastHelper
import sib.melrovio.ru.feature_view_form_components.viewer.FCVAdapter
import sib.melrovio.ru.feature_view_form_components.viewer.delegate.IFormViewerMvpPresenter
import sib.melrovio.ru.feature_viewer_profile.R
import sib.melrovio.ru.feature_viewer_profile.databinding.FragmentProfileViewerBinding
import sib.melrovio.ru.feature_viewer_profile.di.ProfileViewerStarter
import sib.melrovio.ru.feature_viewer_profile.presentation.IProfileViewerView
import sib.melrovio.ru.feature_viewer_profile.presentation.ProfileViewerPresenter
import sib.melrovio.ru.feature_viewer_profile.repositories.ProfileRepository
import sib.melrovio.ru.mediator_models.data_item.DataFormComponent
import sib.melrovio.ru.mediator_models.item.Item
import sib.melrovio.ru.mediator_models.item.ItemSettings
import sib.melrovio.ru.mediator_models.web.WebViewData

/**
 * The toolbar, loading view and refresh bar are exposed as overridable properties so the base
 * fragment can use the views this class picks from its own layout.
 */
class ProfileViewerFragment : BaseRepositoryFragment<FragmentProfileViewerBinding, ProfileViewerPresenter,Item>(
        FragmentProfileViewerBinding::bind
    ), IProfileViewerView,
    IFragmentMenuInteractor {

    @InjectPresenter
    override lateinit var presenter: ProfileViewerPresenter

    /**
     * Lazy, so the presenter is already injected when the receiver is first built in onResume, and
     * the same receiver instance is later unregistered in onPause.
     */
    private val fcvReceiver: BroadcastReceiver by lazy {
        NavBroadcastHelper.getFCVCommandReceiver(requireActivity(), presenter as IFormViewerMvpPresenter)
    }
    /**
     * Set in initUi; calling showFCVComponents before onViewCreated would throw because this is
     * lateinit.
     */
    private lateinit var adapter: FCVAdapter
    override var baseLoadingView: View? = null
    override lateinit var toolbar: Toolbar
    override var baseRefreshBar: View? = null
    override fun isActionSearchVisible() = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view inflated here is what the bind function given to the base constructor turns
        // into the binding.
        return inflater.inflate(R.layout.fragment_profile_viewer, container, false)
    }

    /**
     * The toolbar and loading view are assigned before the super call, and initUi runs after it,
     * so initToolbar works on an already assigned toolbar.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toolbar = binding.topToolbar
        baseLoadingView = binding.profileViewerLoadingView
        super.onViewCreated(view, savedInstanceState)
        initUi()
    }

    @ProvidePresenter
    fun providePresenter(): ProfileViewerPresenter {
        return ProfileViewerPresenter(
            ProfileRepository()
        )
    }

    override fun onStart() {
        binding.dynamicAttrViewerContainer.smoothScrollBy(0, 1)
        super.onStart()
    }

    override fun onResume() {
        // The action string must equal the one the navigation broadcasts are sent with, and
        // RECEIVER_NOT_EXPORTED stops broadcasts from other apps from reaching the receiver.
        val filter = IntentFilter("FormComponentViewerNavigationAction")
        ContextCompat.registerReceiver(
            requireActivity(),
            fcvReceiver,
            filter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume, so the next resume does not register the same
        // receiver a second time.
        requireContext().unregisterReceiver(fcvReceiver)
    }

    override fun setData(data: Item) {
        super.setData(data)
        setAvatarImage(data)
        val profileName = data.user?.name ?: ""
        val profileSurname = data.user?.surname ?: ""
        val profilePatronymic = data.user?.patronymic ?: ""
        // The name is ordered surname first, and missing parts become empty strings, so a user
        // with only the name "Ann" is shown as " Ann " with the spaces kept.
        binding.userNameTv.text = "$profileSurname $profileName $profilePatronymic"
        // The menu entries depend on the item's features, so the menu is rebuilt every time new
        // data arrives.
        invalidateToolbarMenu()
        // Only the first shareQR feature is used; if there is none, both keys are written as empty
        // strings, which clears values saved from an earlier item.
        val qrcode = data.features?.firstOrNull { it?.type == "command:shareQR" }
        activity?.getPreferences(Context.MODE_PRIVATE)?.edit()?.apply {
            putString("QR_CODE_URL", (qrcode?.settings?.url) ?: "")
            putString("QR_CODE_TITLE", (qrcode?.title) ?: "")
            apply()
        }
    }

    override fun showFCVComponents(components: List<DataFormComponent>) {
        adapter.submitList(components)
    }

    override fun getParentGuid(): String? {
        // Null until the base fragment has received an item.
        return item?.guid
    }

    override fun showError(error: ItemErrorType) {
        // This method and hideError flip the same three views in opposite directions: the toolbar
        // is hidden and the avatar stub is shown while the error is on screen.
        toolbar.visibility = View.GONE
        binding.userAvatarStub.visibility = View.VISIBLE
        binding.dataStateView.showError(ItemContentType.PERSON, error)
    }


    override fun hideError() {
        toolbar.visibility = View.VISIBLE
        binding.userAvatarStub.visibility = View.GONE
        binding.dataStateView.hideMessage()
    }

    override fun onRelatedButtonClick() {
        // The list is scrolled to the top and the app bar is expanded, so the header is fully
        // visible again.
        binding.dynamicAttrViewerContainer.smoothScrollToPosition(0)
        binding.appbarLayout.setExpanded(true)
    }

    override fun tenantGone() {
        // This flag makes back navigation leave the tenant, and the exit icon shows that to the
        // user.
        onBackPressedLeaveTenant = true
        toolbar.setNavigationIcon(R.drawable.ic_menu_exit_tenant_24_white)
    }


    /**
     * Counts toolbar taps in debug builds; it is reset to 0 only when it reaches 10.
     */
    private var apiSelectCounter = 0
    private fun initToolbar() {
        // The menu is cleared before it is inflated, so calling this again does not duplicate the
        // menu items.
        toolbar.menu.clear()
        toolbar.inflateMenu(R.menu.item_viewer_menu)
        toolbar.setBaseNavIcon(R.drawable.ic_action_back_24_black)
        toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        toolbar.findItemAndSetColor(R.id.item_viewer_dots_menu_item, R.color.colorToolbarIcons)
        invalidateToolbarMenu()

        if (BuildConfig.DEBUG) {
            binding.topToolbar.setOnClickListener {
                // Taps 7, 8, 9 and 10 show the toasts 3, 2, 1 and 0; on the tenth tap the secret
                // dialog opens and the count starts over.
                if (++apiSelectCounter > 6) context?.toast((10 - apiSelectCounter).toString())
                if (apiSelectCounter == 10) {
                    showSecretDialog()
                    apiSelectCounter = 0
                }
            }
        }
    }


    /** Инициализация пользовательского интерфейса */
    private fun initUi() {
        initToolbar()

        binding.userAvatar.setOnDebouncedClickListener {
            // The full photo is opened only when the user has a non-blank image link.
            if (!item?.user?.links?.image.isNullOrBlank())
                Navigator.navigator.showPhotoFromFile(
                    item?.user?.links?.image.formatUrlImageLink(
                        true
                    ) ?: ""
                )

        }
        binding.dynamicAttrViewerContainer.layoutManager = LinearLayoutManager(context)
        // The adapter calls back into onMyApplicationsClick, and isProfile is taken from the
        // global State when the adapter is created.
        adapter = FCVAdapter({ onMyApplicationsClick() })
            .apply { isProfile = State.isMainContainer }
        binding.dynamicAttrViewerContainer.adapter = adapter
    }

    private fun onMyApplicationsClick() {
        // The URL comes from the first webView feature and the title from the first comfortService
        // component; with no URL, null is serialised, so the broadcast carries the JSON text null.
        val webUrl = item?.features?.firstOrNull { it.type == "command:webView" }?.settings?.url
        val tittle = item?.formComponents
            ?.firstOrNull { it.layout == "component:comfortService:view" }
            ?.title ?: ""
        NavBroadcastHelper.sendNavBroadcast(
            command = "command:webView",
            webViewData = Gson().toJson(
                webUrl?.let { WebViewData(it, tittle) }
            ),
            context = context
        )
    }

    /**
     * Entry names and actions are kept in two parallel lists, and the dialog runs actions at the
     * tapped index, so every entry must add one name and one action together.
     */
    private fun invalidateToolbarMenu() {
        val menuMain = toolbar.menu.findItem(R.id.item_viewer_dots_menu_item)
        menuMain.subMenu.clear()

        // Edit and logout (logout in red) always take indices 0 and 1, ahead of any feature
        // entries.
        val itemsNames = mutableListOf<CharSequence>(
            SpannableString(getString(R.string.profile_dialog_action_edit_text)),
            UITools.getRedString(requireContext(), R.string.profile_dialog_action_logout_text)
        )

        val actions: MutableList<() -> Unit> = mutableListOf(
            { ProfileViewerStarter.startEditor(requireFragmentManager(), binding.container.id, false) },
            { showLogoutMenu() }
        )
        // Each add feature gives its own entry; a missing settings object becomes a default
        // ItemSettings and a missing payload guid becomes an empty string.
        item?.features?.filter { it.type == "command:add" }?.forEach { feature ->
            val title = feature?.title ?: ""
            itemsNames.add(title)
            actions.add {
                createElement(
                    feature.settings ?: ItemSettings(),
                    feature.payload?.guid ?: ""
                )
            }
        }

        // Only the first share feature is used; its URL is sent as plain text through the system
        // chooser.
        item?.features?.firstOrNull { it?.type == "command:share" }?.let { feature ->
            val title = feature.title ?: ""
            itemsNames.add(title)
            actions.add {
                val sendIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, feature.settings?.url)
                    type = "text/plain"
                }

                val shareIntent = Intent.createChooser(sendIntent, null)
                startActivity(shareIntent)
            }
        }

        // The lists are captured when the menu is rebuilt, and the listener returns true so the
        // click counts as handled; the dialog sits at the top end and is 80% wide.
        menuMain.setOnDebouncedMenuItemClickListener {
            val builder = AlertDialog.Builder(requireContext())
            val dialog = builder
                .setItems(itemsNames.toTypedArray()) { _, wh ->
                    actions[wh]()
                }
                .setCancelable(true).create()
            dialog.window?.attributes?.gravity = Gravity.TOP or Gravity.END
            dialog.show()
            dialog.setRelativeWidth(0.8f)

            true
        }
    }

    private fun createElement(settings: ItemSettings, payloadGuid: String) {
        // Only a creator that is a BaseBottomSheetFragment gets a dismiss listener that reloads
        // the data; any other result opens with no refresh afterwards.
        val starterParams = CreatorStarterParams(settings, payloadGuid, "", CreatorTypes.CONTENT)
        (Navigator.navigator.openElementCreator(requireActivity(), starterParams) as? BaseBottomSheetFragment<*, *, *>)
            ?.setCustomDismissListener { presenter.updateData() }
    }

    private fun setAvatarImage(data: Item) {
        // With no image, the person placeholder is tinted by a colour index taken from the item
        // guid.
        binding.userAvatar.setAvatarFromLink(
            data.user?.links?.image.formatUrlImageLink(true),
            R.drawable.avatar_placeholder_person,
            UITools.getColorIndex(item?.guid),
            null
        )
    }

    fun onEditProfileSavedNavigationAction() {
        // After the profile editor saves, the data is reloaded from cache only.
        presenter.updateData(DataSource.ONLY_CACHE)
    }

    private fun showSecretDialog() {

        // This view is not shown in the first dialog; it is passed on and shown in whichever
        // follow-up dialog is picked, where the code and page limit are typed.
        val dialogView = layoutInflater.inflate(R.layout.dialog_input_api_selector, null)
        val code: EditText = dialogView.findViewById(R.id.selectorCode)
        val pageLimit: EditText = dialogView.findViewById(R.id.pageLimit)
        val dialog = AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
            .setTitle(R.string.dialog_action_select_title)
            .setPositiveButton(R.string.dialog_action_select_api_button) { _, _ ->
                showApiMenu(code, dialogView)
            }
            .setNegativeButton(R.string.dialog_action_select_paging_limit_button) { _, _ ->
                showPageLimitMenu(code, pageLimit, dialogView)
            }
            .setCancelable(true).create()
        dialog.show()
        dialog.setRelativeWidth(0.8f)
    }

    private fun showPageLimitMenu(
        code: EditText,
        pageLimit: EditText,
        dialogView: View
    ) {
        // The page limit field is made visible only in this path.
        pageLimit.visibility = View.VISIBLE
        val dialog = AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
            .setView(dialogView)
            .setTitle(R.string.dialog_paging_select_title)
            .setPositiveButton(R.string.button_ok_title) { _, _ ->
                code.text.toString().let {
                    pageLimitSelect(it, pageLimit.text.toString())
                }
            }
            .setCancelable(true).create()
        dialog.show()
        dialog.setRelativeWidth(0.8f)

    }

    private fun pageLimitSelect(code: String, pageLimit: String) {
        // Needs the matching code and a positive integer: "20" is accepted, while "0", "-5" or
        // "abc" only show the error toast. Once accepted, the limit is saved, the tenant is
        // cleared, and the activity and process end after 500 ms.
        if (code == "DEBUG_ACCESS_CODE" && pageLimit.isNotBlank() && (pageLimit.toIntOrNull() ?: 0) > 0) {
            SharedPreferencesProvider.limit = pageLimit.toInt()
            TenantProvider.tenant = ""
            Timer().schedule(
                object : TimerTask() {
                    override fun run() {
                        activity?.finish()
                        System.exit(0)
                    }
                },
                500
            )
        } else context?.toast("Неверный код!")
    }

    private fun showApiMenu(code: EditText, dialogView: View) {
        // Tells which instance is active by comparing the current base URL with a fixed value.
        Toast.makeText(
            context,
            if (AppSettings.CURRENT_BASE_URL == "https://api.example/mobile/") {
                "Сейчас установлен PRODUCT API."
            } else {
                "Сейчас установлен TEST API."
            },
            Toast.LENGTH_LONG
        ).show()

        val dialog = AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
            .setView(dialogView)
            .setTitle(R.string.dialog_api_select_title)
            .setPositiveButton(R.string.dialog_api_product_instance_button_title) { _, _ ->
                apiSelect(
                    code.text.toString(),
                    true
                )
            }
            .setNegativeButton(R.string.dialog_api_test_instance_button_title) { _, _ ->
                apiSelect(
                    code.text.toString(),
                    false
                )
            }.setCancelable(true).create()
        dialog.show()
        dialog.setRelativeWidth(0.8f)
        // The focus goes to the code field, since both buttons read it.
        code.requestFocus()
    }

    private fun showLogoutMenu() {
        val greyText =
            SpannableString(getString(R.string.dialog_logout_message_text)).apply {
                // The grey colour covers the whole message, from 0 to its length.
                setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorGrey
                        )
                    ), 0, length, Spanned.SPAN_INTERMEDIATE
                )
            }

        val dialog = AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
            .setTitle(getString(R.string.dialog_logout_title))
            .setMessage(greyText)
            .setPositiveButton(R.string.button_yes_title) { _, _ -> presenter.logout() }
            .setNegativeButton(R.string.button_cancel_title) { dialog, _ ->
                dialog.dismiss()
            }.setCancelable(true).create()
        dialog.show()
        dialog.setRelativeWidth(0.8f)
    }

    private fun apiSelect(code: String, isProduct: Boolean) {
        // A wrong code only shows a toast. The matching code saves the chosen instance, sets the
        // base URL, logs out and ends the process after 500 ms, so the new choice is read on the
        // next start.
        if (code == "DEBUG_ACCESS_CODE") {
            SharedPreferencesProvider.isProductApi = isProduct
            Toast.makeText(
                context,
                getString(
                    R.string.message_api_instance_selected_text,
                    if (isProduct) getString(R.string.dialog_api_product_instance_button_title)
                    else getString(R.string.dialog_api_test_instance_button_title)
                ),
                Toast.LENGTH_LONG
            ).show()

            AppSettings.CURRENT_BASE_URL = "https://api.example/mobile/"
            presenter.logout()
            Timer().schedule(
                object : TimerTask() {
                    override fun run() {
                        activity?.finish()
                        System.exit(0)
                    }
                },
                500
            )
        } else context?.toast("Неверный код!")
    }
}
