/*
 * Hosts the tenant selection flow. On a fresh start it optionally has the presenter clear the
 * current tenant, then places the tenant selector fragment in the container frame. Child screens
 * call back through TenantNavigationListener and INavigationEventListener. A tenant selection is
 * passed to the presenter, a profile-editor request opens the add editor in the same frame, and a
 * saved profile tells the selector to continue selecting. The presenter comes from a freshly built
 * DI component that also injects this activity.
 */
package ru.melrovio.smp.feature_tenant.ui

import android.os.Bundle

import moxy.MvpAppCompatActivity
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.melrovio.smp.feature_tenant.databinding.ActivityTenantBinding
import ru.melrovio.smp.feature_tenant.di.TenantSelectorContainerComponent
import ru.melrovio.smp.feature_tenant.ui.tenant_selector.TenantSelectorFragment

import sib.melrovio.ru.common.hostApi.INavigationEventListener
import sib.melrovio.ru.feature_viewer_profile.di.ProfileViewerStarter

class TenantContainerActivity : MvpAppCompatActivity(), TenantContainerView, TenantNavigationListener, INavigationEventListener {

    @InjectPresenter
    lateinit var presenter: TenantContainerPresenter

    /**
     * Each call builds a new component and injects this activity before the presenter is handed
     * back.
     */
    @ProvidePresenter
    fun providePresenter(): TenantContainerPresenter = TenantSelectorContainerComponent
            .build()
            .also { it.inject(this) }
            .getPresenter()

    /**
     * The lazy value is unsynchronized and is first created when onCreate calls setContentView.
     */
    private val binding: ActivityTenantBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityTenantBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // After recreation the restored fragments are kept, so the tenant is not cleared again and
        // the selector is not replaced.
        if (savedInstanceState != null) return
        intent.extras?.let {
            // A missing extra reads as false, so the tenant is cleared only when a caller
            // explicitly passes true.
            if (it.getBoolean("CLEAR_TENANT")) {
                presenter.clearCurrentTenant()
            }
        }
        // The tag lets getTenantSelectorFragment find this fragment later. It is not put on the
        // back stack, so Back leaves the activity.
        supportFragmentManager
            .beginTransaction()
            .replace(
                binding.tenantFragmentContainerFrame.id,
                TenantSelectorFragment.newInstance(null),
                TAG_TENANT_SELECTOR
            )
            .commit()
    }

    override fun navigateToProfileEditor() =
        ProfileViewerStarter.startAddEditor(
            supportFragmentManager,
            binding.tenantFragmentContainerFrame.id,
            true
        )

    override fun navigateOnTenantSelected() = presenter.navigateOnTenantSelected()

    /**
     * The cause is ignored. The selector must still be attached under its tag, or the lookup and
     * cast fail.
     */
    override fun onEditProfileSavedNavigationAction(cause: String) {
        getTenantSelectorFragment().onTenantSelect()
    }

    /**
     * Gives other code the id of the frame where this activity places its fragments.
     */
    override val fragmentContainer: Int get() = binding.tenantFragmentContainerFrame.id

    private fun getTenantSelectorFragment() =
        supportFragmentManager.findFragmentByTag(TAG_TENANT_SELECTOR)
                as TenantSelectorFragment

    companion object {
        private const val TAG_TENANT_SELECTOR = "TAG_TENANT_SELECTOR"
    }
}
