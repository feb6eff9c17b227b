/*
 * Base activity for screens driven by a repository presenter: after the base setup it passes the
 * launching intent to the presenter, and it can install a toolbar as the action bar with an up
 * button. Up navigation goes through the back handling, so both follow the same rule. Once
 * tenantGone sets the flag, back and up in multi-tenant mode clear the tenant, call the common
 * user-authorized navigation and finish. Deletion results show a toast and, on success, ask the
 * presenter to reload.
 */
package sib.melrovio.ru.core_base.baseClasses.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import sib.melrovio.ru.common.boundmodules.NewNavigationCommonImpl
import sib.melrovio.ru.common.providers.TenantProvider
import sib.melrovio.ru.common.tools.toast
import sib.melrovio.ru.common.tools.UITools.setLocalTint
import sib.melrovio.ru.core_base.R
import sib.melrovio.ru.core_base.baseClasses.presentation.presenter.BaseRepositoryPresenter
import sib.melrovio.ru.core_base.baseClasses.presentation.presenter.IActivityPresenter
import sib.melrovio.ru.core_base.baseClasses.presentation.presenter.IBaseRepositoryPresenter
import sib.melrovio.ru.core_base.baseClasses.presentation.view.IBaseRepositoryView

abstract class BaseRepositoryActivity<VB : ViewBinding, TPresenter : BaseRepositoryPresenter<*, *, *>, TData>(bindingInflater: (LayoutInflater) -> VB) :
    BaseActivity<VB>(bindingInflater), IBaseRepositoryView<TData> {

    /**
     * Set only by tenantGone; has no effect when TenantProvider reports a single tenant.
     */
    var onBackPressedLeaveTenant: Boolean = false

    abstract var presenter: TPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // The presenter must also implement IActivityPresenter, or this cast throws.
        super.onCreate(savedInstanceState)
        (presenter as IActivityPresenter).parseIntent(intent)
    }

    /**
     * Assigned only by createSupportActionBar; setToolbarItemsColor called before that throws.
     */
    lateinit var toolbar: Toolbar

    fun createSupportActionBar(toolbar: Toolbar) {

        this.toolbar = toolbar

        setSupportActionBar(this.toolbar)
        val delegate = supportActionBar
        delegate?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Routing up through onBackPressed makes the home button leave the tenant when the flag is
        // set.
        onBackPressed()
        return false
    }

    // Once the tenant is gone, the home button leaves the tenant instead of going back
    override fun tenantGone() {
        onBackPressedLeaveTenant = true
        (supportActionBar)?.apply {
            setBaseHomeAsUp(R.drawable.ic_menu_exit_tenant_24_black)
        }
    }

    private fun leaveTenant() {
        // The tenant is cleared before navigating and finishing.
        TenantProvider.tenant = ""
        NewNavigationCommonImpl.navigateOnUserAuthorized(true)
        finish()
    }

    override fun onBackPressed() {
        if (!TenantProvider.isSingleTenant() && onBackPressedLeaveTenant)
            leaveTenant()
        else
            super.onBackPressed()
    }

    /**
     * A successful deletion needs a presenter implementing IBaseRepositoryPresenter to refresh the
     * data.
     */
    override fun onItemDeleted(success: Boolean) {
        if (success) {
            toast(getString(R.string.message_element_deletion_successful_title))
            (presenter as IBaseRepositoryPresenter<*>).updateData()
        } else
            toast(getString(R.string.message_element_deletion_error_title) )
    }

    protected fun Menu.findItemAndSetColor(itemId: Int, colorId: Int){
        // A missing item or icon is skipped silently.
        this.findItem(itemId)?.let { menuItem ->
            menuItem.icon?.let { icon ->
                setLocalTint(icon, colorId, this@BaseRepositoryActivity)
            }
        }
    }

    protected fun ActionBar.setBaseHomeAsUp(iconId: Int){
        // If the drawable cannot be loaded, the current indicator is kept.
        ContextCompat.getDrawable(this@BaseRepositoryActivity, iconId)?.let { icon ->
            setLocalTint(icon, R.color.colorToolbarIcons, this@BaseRepositoryActivity)
            setHomeAsUpIndicator(icon)
        }
    }

    fun setToolbarItemsColor(){
        with(toolbar){
            menu.apply {
                findItemAndSetColor(R.id.list_viewer_dots_menu_item, R.color.colorToolbarIcons)
            }
            // Redraws the toolbar so the new tint shows.
            invalidate()
        }
    }

}
