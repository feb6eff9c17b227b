/*
 * Shows the tenant list in a fragment whose presenter comes from a component built in
 * injectDependencies. Swipe-to-refresh asks the presenter to reload, and a tap passes the tenant
 * guid to it. The presenter then calls back to show tenants, stubs or loading, or to navigate,
 * which the fragment hands to its attached host. The toolbar title comes from the argument and
 * falls back to the loaded list's title.
 */
package ru.melrovio.smp.feature_tenant.ui.tenant_selector

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.melrovio.smp.core.ui.base.BaseFragment
import ru.melrovio.smp.core.ui.base.list.models.DIffModel
import ru.melrovio.smp.feature_tenant.R
import ru.melrovio.smp.feature_tenant.databinding.FragmentTenantSelectorBinding
import ru.melrovio.smp.feature_tenant.di.TenantSelectorComponent
import ru.melrovio.smp.feature_tenant.ui.TenantNavigationListener
import ru.melrovio.smp.feature_tenant.ui.adapter.TenantSelectorAdapter

import sib.melrovio.ru.common.enumerations.ItemContentType
import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.common.providers.RealmProvider
import sib.melrovio.ru.common.tools.formatUrlImageLink

/**
 * The tenant list: pull to refresh reloads it from the server, a tap selects a tenant, and the
 * host (a [TenantNavigationListener]) is told where to go next.
 */
class TenantSelectorFragment : BaseFragment<FragmentTenantSelectorBinding>(
    R.layout.fragment_tenant_selector,
    FragmentTenantSelectorBinding::bind
), TenantSelectorView, TenantBackPressedListener {

    companion object {
        /**
         * Bundle key for the optional toolbar title.
         */
        private const val ARG_TITLE = "ARG_TITLE"

        /**
         * [currentTitle] is the toolbar title; without it the title of the loaded list is shown.
         */
        fun newInstance(currentTitle: String?) = TenantSelectorFragment().apply {
            // A null title is stored as well, so both getString lookups return null. The toolbar
            // stays empty until showTenants supplies the list title.
            arguments = bundleOf(ARG_TITLE to currentTitle)
        }
    }

    /**
     * providePresenter reads this, so injectDependencies must build it before Moxy asks for the
     * presenter; reading an unset lateinit throws.
     */
    lateinit var fragmentComponent: TenantSelectorComponent

    @InjectPresenter
    lateinit var presenter: TenantSelectorPresenter

    private var navigationListener: TenantNavigationListener? = null

    /**
     * Taps on items without a guid are ignored and never reach the presenter.
     */
    private val tenantsAdapter = TenantSelectorAdapter { guid ->
        guid?.let { presenter.onTenantSelect(it) }
    }

    @ProvidePresenter
    fun providePresenter(): TenantSelectorPresenter = fragmentComponent.getPresenter()

    override fun injectDependencies() {
        fragmentComponent = TenantSelectorComponent.build()
        fragmentComponent.inject(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a host that lacks TenantNavigationListener fails at once. onDetach clears
        // the reference, so navigation calls made while detached are dropped.
        navigationListener = context as? TenantNavigationListener
            ?: throw RuntimeException("$context must implement TenantNavigationListener")
    }

    override fun onDetach() {
        navigationListener = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            topToolbar.title = arguments?.getString(ARG_TITLE).orEmpty()
            topToolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
            tenantsRecycleView.layoutManager = LinearLayoutManager(requireContext())
            tenantsRecycleView.adapter = tenantsAdapter
            // A pull starts the reload; showLoading(false) later ends the refresh spinner.
            strTenants.setOnRefreshListener { presenter.updateData() }
            showUser()
        }
    }

    /**
     * Called by the host after the profile editor saved: the stored tenant is entered again.
     */
    fun onTenantSelect() {
        presenter.reEnterInSelectedTenant()
    }

    override fun tenantBackPressed(keyCode: Int) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            requireActivity().onBackPressed()
        }
    }

    override fun showTenants(items: List<DIffModel>, title: String) {
        // newInstance(null) followed by showTenants(items, "A") sets the title to "A".
        // newInstance("B") keeps "B" whatever the list title is.
        if (arguments?.getString(ARG_TITLE).isNullOrEmpty()) {
            binding.topToolbar.title = title
        }
        binding.dataStateView.hideMessage()
        // Shows the list again, since showStub hides it.
        binding.tenantsRecycleView.isVisible = true
        tenantsAdapter.submitList(items)
    }

    override fun showEmptyState() = showStub(ItemErrorType.EMPTY_DATA)

    override fun showError() = showStub(ItemErrorType.ERR_NETWORK)

    override fun showUnknownError() = showStub(ItemErrorType.ERR_UNKNOWN)

    override fun showLoading(state: Boolean) {
        // A load started by a pull shows only the swipe spinner, not the blocking overlay. When
        // loading ends, both are cleared.
        binding.blockLoading.isVisible = state && !binding.strTenants.isRefreshing
        if (!state) binding.strTenants.isRefreshing = false
    }

    override fun navigateToProfileEditor() {
        navigationListener?.navigateToProfileEditor()
    }

    override fun navigateOnTenantSelected() {
        navigationListener?.navigateOnTenantSelected()
    }

    private fun showStub(error: ItemErrorType) {
        // Every stub hides the list and shows the error view for the given type in the
        // tenant-selector context.
        binding.tenantsRecycleView.isVisible = false
        binding.dataStateView.showError(ItemContentType.TENANT_SELECTOR, error)
    }

    // The footer names the signed-in user
    private fun showUser() {
        val user = RealmProvider.getStoredUserModel()
        // With no stored user the name is empty.
        binding.footerProfileView.footerUserName.text = user?.user?.fullName.orEmpty()
        binding.footerProfileView.footerAvatar.setAvatarFromLink(
            user?.links?.thumbnail.formatUrlImageLink(false),
            R.drawable.avatar_placeholder_person
        )
    }
}
