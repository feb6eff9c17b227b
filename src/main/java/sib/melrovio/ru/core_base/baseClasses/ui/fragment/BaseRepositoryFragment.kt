/*
 * Provides the base MVP fragment that owns the view binding, the toolbar, the presenter and the
 * optional loading and refresh views for repository screens. onAttach requires the host activity
 * to implement INavigationEventListener and takes OnEditProfileListener only if present;
 * onViewCreated then passes the fragment arguments to the presenter. tenantGone arms
 * onBackPressedLeaveTenant, which turns the next back press into leaving the tenant. The
 * status-bar helpers share the SharedPreferencesProvider.deInitBefore flag: setDeinitBefore sets
 * it, and the next initStatusBar call skips its work and clears it.
 */
package sib.melrovio.ru.core_base.baseClasses.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding

import by.kirich1409.viewbindingdelegate.viewBinding

import com.arellomobile.mvp.MvpAppCompatFragment

import sib.melrovio.ru.common.boundmodules.NewNavigationCommonImpl
import sib.melrovio.ru.common.hostApi.INavigationEventListener
import sib.melrovio.ru.common.hostApi.ISoftButtonStubApi
import sib.melrovio.ru.common.providers.SharedPreferencesProvider
import sib.melrovio.ru.common.providers.TenantProvider
import sib.melrovio.ru.common.tools.UITools
import sib.melrovio.ru.common.tools.toast
import sib.melrovio.ru.core_base.R
import sib.melrovio.ru.core_base.baseClasses.presentation.ISearchHost
import sib.melrovio.ru.core_base.baseClasses.presentation.presenter.BaseRepositoryPresenter
import sib.melrovio.ru.core_base.baseClasses.presentation.presenter.IFragmentPresenter
import sib.melrovio.ru.core_base.baseClasses.presentation.view.IBaseRepositoryView
import sib.melrovio.ru.core_base.baseClasses.presentation.view.IBaseView
import sib.melrovio.ru.core_base.baseClasses.ui.IOnBackPressed
import sib.melrovio.ru.core_base.baseClasses.ui.OnEditProfileListener

/**
 * Subclasses supply the toolbar, presenter and progress views; onViewCreated also casts the
 * presenter to IFragmentPresenter.
 */
abstract class BaseRepositoryFragment<VB : ViewBinding, TPresenter : BaseRepositoryPresenter<*, *, *>, TData>(
    bindingInflater: (View) -> VB
) :
    MvpAppCompatFragment(), IBaseView, IBaseRepositoryView<TData>, ISearchHost, IOnBackPressed {

    protected val binding: VB by viewBinding(bindingInflater)
    abstract var toolbar: Toolbar
    lateinit var navigationEventListener : INavigationEventListener
    lateinit var navigationOnEditProfileListener : OnEditProfileListener
    abstract var  presenter : TPresenter
    abstract var baseRefreshBar: View?
    abstract var baseLoadingView: View?
    abstract override fun getParentGuid(): String?
    private var isActionSearchVisible: Boolean = true
    private var isFullscreenBefore =  false
    /**
     * Set only by tenantGone in this class and read by onBackPressed.
     */
    var onBackPressedLeaveTenant = false
    /**
     * Holds the last value passed to setData and stays null until then.
     */
    var item: TData? = null

    open fun isActionSearchVisible(): Boolean {
        return isActionSearchVisible
    }

    open fun setActionSearchVisible(actionSearchVisible: Boolean) {
        isActionSearchVisible = actionSearchVisible
    }

    /**
     * If the host does not implement OnEditProfileListener, navigationOnEditProfileListener stays
     * uninitialised and reading it throws; a host without INavigationEventListener fails here with
     * a RuntimeException naming the context.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if(context is OnEditProfileListener)
            navigationOnEditProfileListener = context
        if(context is INavigationEventListener)
            this.navigationEventListener = context
        else
            throw RuntimeException("$context must implement INavigationEventListener")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    /**
     * Arguments can be null; they are parsed after the superclass call, and subclasses that call
     * super first see the presenter already configured.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (presenter as IFragmentPresenter).parseBundle(arguments)
    }

    override fun tenantGone() {
        onBackPressedLeaveTenant = true
        // Swaps the back arrow for the exit icon, tinted like the other toolbar icons.
        toolbar.setBaseNavIcon(R.drawable.ic_menu_exit_tenant_24_black)
    }


    /**
     * Returns false after leaving the tenant when the flag is set and the app is not
     * single-tenant; in every other case it returns true, and single-tenant mode ignores the flag.
     */
    override fun onBackPressed(): Boolean {
        return if(onBackPressedLeaveTenant && !TenantProvider.isSingleTenant()){
            leaveTenant()
            false
        } else true
    }

    override fun setData(data: TData) {
        // Any shown error is hidden before the new data is stored.
        hideError()
        this.item = data
    }

    /**
     * A null view makes this and showRefreshingBar do nothing, and hiding uses GONE.
     */
    override fun showLoading(value: Boolean) {
        baseLoadingView?.visibility = if (value) View.VISIBLE else View.GONE
    }

    override fun showRefreshingBar(value: Boolean) {
        baseRefreshBar?.visibility = if (value) View.VISIBLE else View.GONE
    }

    /**
     * Success shows a toast and reloads through the presenter, while failure only shows a toast.
     */
    override fun onItemDeleted(success: Boolean) {
        if (success) {
            requireContext().toast(
                getString(R.string.message_element_deletion_successful_title)
            )
            presenter.updateData()
        } else {
            requireContext().toast(
                getString(R.string.message_element_deletion_error_title)
            )
        }
    }

    private fun leaveTenant() {
        // The tenant is cleared before navigating, and then the current activity is finished.
        TenantProvider.tenant = ""
        NewNavigationCommonImpl.navigateOnUserAuthorized()
        requireActivity().finish()
    }

    protected fun initStatusBar(isFillUserFields: Boolean = false) {
        // A pending flag from setDeinitBefore() skips this one re-initialisation
        if (!SharedPreferencesProvider.deInitBefore) {
            // Sequence example: setDeinitBefore sets the flag to true, the next call only resets
            // it to false, and the call after that applies the settings. With isFillUserFields
            // true, nothing is changed.
            val softButtonsBar = UITools.hasSoftNavBar(requireActivity())
            val activity = requireActivity()
            if (!isFillUserFields) {
                // The stub is shown only on devices with a soft navigation bar, and the activity
                // must implement ISoftButtonStubApi.
                if (softButtonsBar) (activity as ISoftButtonStubApi).showSoftButtonStub(true)
                UITools.setStatusBarColor(activity, null)
                UITools.setStatusBarTextColorLight(activity, true)
                UITools.setStatusBarTextColorLightIfMIUI(activity, true)
            }
        } else SharedPreferencesProvider.deInitBefore = false
    }

    /**
     * Always hides the stub and sets the status-bar colour; the text colour is reset only when the
     * windowLightStatusBar resource is true.
     */
    protected fun deInitStatusBar() {
        val activity = requireActivity()
        (activity as ISoftButtonStubApi).showSoftButtonStub(false)
        UITools.setStatusBarColor(activity, R.color.colorStatusBar)
        if (resources.getBoolean(R.bool.windowLightStatusBar)) {
            UITools.setStatusBarTextColorLight(activity, false)
            UITools.setStatusBarTextColorLightIfMIUI(activity, false)
        }
    }

    protected fun setDeinitBefore() {
        deInitStatusBar()
        SharedPreferencesProvider.deInitBefore = true
    }

    /**
     * Does nothing when the item or its icon is missing.
     */
    protected fun Toolbar.findItemAndSetColor(itemId: Int, colorId: Int) {
        val menuItem = menu.findItem(itemId)
        if (menuItem != null) {
            val iconItem = menuItem.icon
            if (iconItem != null) {
                UITools.setLocalTint(iconItem, colorId, requireContext())
            }
        }
    }

    /**
     * Does nothing when the drawable cannot be loaded.
     */
    protected fun Toolbar.setBaseNavIcon(iconId: Int) {
        val backIcon =
            ContextCompat.getDrawable(requireActivity(), iconId)
        if (backIcon != null) {
            UITools.setLocalTint(
                backIcon,
                R.color.colorToolbarIcons,
                requireActivity()
            )
            navigationIcon = backIcon
        }
    }

    /**
     * Tints the search icon, dots icon and navigation icon with the toolbar colour, skipping any
     * that are missing, and then redraws the toolbar.
     */
    protected fun setToolbarItemsColor() = with(toolbar){
        val context = requireContext()
        val toolbarMenu = menu
        findItemAndSetColor(R.id.list_viewer_action_search, R.color.colorToolbarIcons)
        findItemAndSetColor(R.id.list_viewer_dots_menu_item, R.color.colorToolbarIcons)
        val navIcon = navigationIcon
        if (navIcon != null) {
            UITools.setLocalTint(navIcon,
                R.color.colorToolbarIcons, context)
        }
        invalidate()
    }
}
