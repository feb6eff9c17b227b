/*
 * Provides a base for bottom-sheet dialog fragments that load and show one item of type TData
 * through a presenter. After the view is created, the fragment arguments go to the presenter's
 * parseBundle. Each onStart then calls updateData while needRefresh is set. The view callbacks
 * store data, toggle the loading and refresh views, and report deletions. tenantGone arms
 * onBackPressed to leave the tenant. setBottomSheetBehavior pins a dialog full-height and
 * expanded, and routes outside taps and collapse, hide or half-expand events to one listener.
 */
package sib.melrovio.ru.core_base.baseClasses.ui.bottom_sheet_fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding

import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import sib.melrovio.ru.common.R
import sib.melrovio.ru.common.boundmodules.NewNavigationCommonImpl
import sib.melrovio.ru.common.providers.TenantProvider
import sib.melrovio.ru.common.tools.UITools
import sib.melrovio.ru.common.tools.toast
import sib.melrovio.ru.core_base.baseClasses.presentation.ISearchHost
import sib.melrovio.ru.core_base.baseClasses.presentation.presenter.BaseRepositoryPresenter
import sib.melrovio.ru.core_base.baseClasses.presentation.presenter.IFragmentPresenter
import sib.melrovio.ru.core_base.baseClasses.presentation.view.IBaseRepositoryView
import sib.melrovio.ru.core_base.baseClasses.presentation.view.IBaseView
import sib.melrovio.ru.core_base.baseClasses.ui.IOnBackPressed

abstract class BaseBottomSheetFragment<VB : ViewBinding, TPresenter : BaseRepositoryPresenter<*, *, *>, TData>(
    bindingInflater: (view: View) -> VB
) : MvpBottomSheetDialogFragment(),
    IBaseView,
    IBaseRepositoryView<TData>,
    ISearchHost,
    IOnBackPressed {

    abstract var presenter: TPresenter

    /**
     * Last value passed to setData, or null until the first one arrives.
     */
    var item: TData? = null

    /**
     * Only ever set to true, by tenantGone, so from then on every onBackPressed call in
     * non-single-tenant mode leaves the tenant.
     */
    private var onBackPressedLeaveTenant: Boolean = false

    abstract override fun getParentGuid(): String?

    abstract var baseRefreshBar: View?

    abstract var baseLoadingView: View?

    abstract var toolbar: Toolbar

    /**
     * The delegate runs bindingInflater on the fragment's root view, so binding is usable only
     * while that view exists.
     */
    protected val binding: VB by viewBinding(bindingInflater)

    /**
     * Because updateData runs on every onStart while this is true, the data also reloads when the
     * fragment returns to the foreground.
     */
    open var needRefresh = true
    open var isActionSearchVisible = true

    /**
     * Defaults to a no-op so onDismiss can always invoke it, even if setCustomDismissListener was
     * never called.
     */
    private var dismissListener: () -> Unit = {}

    fun setBottomSheetBehavior(thisDialog: BottomSheetDialog, stateHiddenListener: () -> Unit = {}) {
        // If the dialog has no design_bottom_sheet view yet, every step below is skipped through
        // the null-safe calls.
        val bottomSheetView = thisDialog.findViewById<View>(R.id.design_bottom_sheet)
        bottomSheetView?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheetView?.let { bottomSheet ->
            BottomSheetBehavior.from(bottomSheet).apply {
                // measuredHeight is 0 if the sheet has not been measured yet, which gives a peek
                // height of 0.
                peekHeight = bottomSheet.measuredHeight
                state = BottomSheetBehavior.STATE_EXPANDED
                isHideable = false

                // height ratio used when the sheet is in the half expanded state
                halfExpandedRatio = 0.8f

                // BottomSheetBehavior has no isCancelable, so this sets the fragment's own flag
                // and stops the dialog from cancelling on its own. Outside taps then reach only
                // the handler below.
                isCancelable = false
                val touchOutsideView =
                    (thisDialog.window?.decorView?.findViewById<View>(com.google.android.material.R.id.touch_outside))
                touchOutsideView?.setOnClickListener {
                    if (thisDialog.isShowing) {
                        stateHiddenListener()
                    }
                }
                addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        when (newState) {
                            BottomSheetBehavior.STATE_COLLAPSED -> stateHiddenListener()
                            BottomSheetBehavior.STATE_HIDDEN -> {
                                // Re-expands the sheet before notifying the listener, so the sheet
                                // does not stay hidden.
                                state = BottomSheetBehavior.STATE_EXPANDED
                                stateHiddenListener()
                            }
                            BottomSheetBehavior.STATE_HALF_EXPANDED -> stateHiddenListener()
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    }
                })
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (presenter as IFragmentPresenter).parseBundle(arguments)
    }

    override fun onStart() {
        super.onStart()
        if (needRefresh) {
            presenter.updateData()
        }
    }

    override fun tenantGone() {
        onBackPressedLeaveTenant = true
        val backButton =
            ContextCompat.getDrawable(
                requireContext(),
                sib.melrovio.ru.core_base.R.drawable.ic_menu_exit_tenant_24_black
            )
        if (backButton != null) {
            UITools.setLocalTint(backButton, sib.melrovio.ru.core_base.R.color.colorToolbarIcons, requireContext())
        }
        // Assigned even when the drawable is null, which clears the icon. setBaseNavIcon instead
        // keeps the old icon in that case.
        toolbar.navigationIcon = backButton
    }

    override fun onBackPressed(): Boolean {
        // In single-tenant mode it always returns true, even after tenantGone.
        if (onBackPressedLeaveTenant && !TenantProvider.isSingleTenant()) {
            leaveTenant()
            return false
        }
        return true
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener()
    }

    fun setCustomDismissListener(lambda: () -> Unit) {
        dismissListener = lambda
    }

    override fun setData(data: TData) {
        // Clears any earlier error before the new data is stored.
        hideError()
        item = data
    }

    override fun showLoading(value: Boolean) {
        baseLoadingView?.visibility = if (value) View.VISIBLE else View.GONE
    }

    override fun showRefreshingBar(value: Boolean) {
        baseRefreshBar?.visibility = if (value) View.VISIBLE else View.GONE
    }

    private fun leaveTenant() {
        // The tenant is reset before navigation. If the fragment is detached, activity is null and
        // only the navigation runs.
        TenantProvider.tenant = ""

        NewNavigationCommonImpl.navigateOnUserAuthorized(true)
        activity?.finish()
    }

    override fun onItemDeleted(success: Boolean) {
        if (success) {
            context?.toast(
                getString(sib.melrovio.ru.core_base.R.string.message_element_deletion_successful_title)
            )
            // A successful deletion reloads the data. A failed one only shows a toast.
            presenter.updateData()
        } else {
            context?.toast(
                getString(sib.melrovio.ru.core_base.R.string.message_element_deletion_error_title)
            )
        }
    }

    /**
     * Tints with colorToolbarIcons, the same tint tenantGone uses, so both icons match.
     */
    protected fun Toolbar.setBaseNavIcon(iconId: Int) {
        val hostActivity = requireActivity()
        val icon = ContextCompat.getDrawable(hostActivity, iconId)
        if (icon != null) {
            UITools.setLocalTint(icon, sib.melrovio.ru.core_base.R.color.colorToolbarIcons, hostActivity)
            navigationIcon = icon
        }
    }
}
