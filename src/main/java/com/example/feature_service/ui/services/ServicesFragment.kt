/*
 * Binds the service list screen to its Moxy presenter. injectDependencies builds a
 * ServicesComponent, and providePresenter takes the presenter from it. onViewCreated shows a
 * loader, wires the list, refresh and search box, and then asks for the services. The presenter
 * answers through the ServicesView methods: setList fills the adapter, while showServices,
 * showEmptyState and showError decide what is visible and end the loading. The navigation host is
 * the context seen in onAttach, and it is held only until onDetach.
 */
package com.example.feature_service.ui.services

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager

import com.example.feature_service.di.ServicesComponent
import com.example.feature_service.ui.ServiceNavigationListener
import com.example.feature_service.ui.adapter.ServiceAdapter

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.melrovio.smp.core.ui.base.BaseFragment
import ru.melrovio.smp.feature_service.R
import ru.melrovio.smp.feature_service.databinding.FragmentServicesBinding

import sib.melrovio.ru.common.enumerations.ItemContentType
import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.common.providers.RealmProvider
import sib.melrovio.ru.common.tools.formatUrlImageLink
import sib.melrovio.ru.mediator_models.data_item.DataItem
import sib.melrovio.ru.mediator_models.item.Item
import sib.melrovio.ru.mediator_models.web.WebViewData

/**
 * The service picker: the list with search by title and pull to refresh; a tap is handed to the
 * presenter, and the host (a [ServiceNavigationListener]) opens what it chose.
 */
class ServicesFragment : BaseFragment<FragmentServicesBinding>(
    R.layout.fragment_services,
    FragmentServicesBinding::bind
), ServicesView {

    companion object {
        fun newInstance() = ServicesFragment()
    }

    /**
     * Must be set by injectDependencies before Moxy calls providePresenter; because the property
     * is lateinit, reading it earlier throws.
     */
    lateinit var fragmentComponent: ServicesComponent

    @InjectPresenter
    lateinit var presenter: ServicesPresenter

    /**
     * Null when the host context does not implement ServiceNavigationListener, which turns the
     * three navigate methods into no-ops.
     */
    private var navigationListener: ServiceNavigationListener? = null

    // The tapped service's title goes along, for the screen it opens
    private val servicesAdapter: ServiceAdapter = ServiceAdapter { guid ->
        presenter.onServiceSelect(currentTitle(guid), guid)
    }

    @ProvidePresenter
    fun providePresenter(): ServicesPresenter = fragmentComponent.getPresenter()

    override fun injectDependencies() {
        fragmentComponent = ServicesComponent.build()
        fragmentComponent.inject(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        navigationListener = context as? ServiceNavigationListener
    }

    override fun onDetach() {
        // Cleared before super, so no navigation request reaches a host the fragment has left.
        navigationListener = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            blockLoading.isVisible = true
            tenantsRecycleView.layoutManager = LinearLayoutManager(requireContext())
            tenantsRecycleView.adapter = servicesAdapter
            strTenants.setOnRefreshListener { presenter.getServices() }
            // Runs after every edit, so each keystroke sends a new query; a null Editable is sent
            // as an empty string.
            searchInputEditText.doAfterTextChanged { presenter.searchService(it?.toString().orEmpty()) }
            showUser()
        }
        presenter.getServices()
    }

    override fun showServices(tenants: Item) {
        // A null title keeps whatever the toolbar showed before.
        tenants.title?.let { binding.topToolbar.title = it }
        binding.dataStateView.hideMessage()
        binding.tenantsRecycleView.isVisible = true
        stopLoading()
    }

    override fun setList(list: List<DataItem>) {
        // currentTitle looks titles up in the list the adapter holds.
        servicesAdapter.submitList(list)
    }

    override fun showEmptyState() = showStub(ItemErrorType.EMPTY_DATA)

    override fun showError() = showStub(ItemErrorType.ERR_NETWORK)

    override fun navigateToServiceWebView(data: WebViewData) {
        navigationListener?.navigateToServiceWebView(data)
    }

    override fun navigateToMenu(currentTitle: String) {
        navigationListener?.navigateToMenu(currentTitle)
    }

    override fun navigateToCommunicationService(item: Item) {
        navigationListener?.navigateToCommunicationService(item)
    }

    /**
     * Takes the first item whose guid matches; if none does, the result is null, and the presenter
     * then receives null as the title.
     */
    private fun currentTitle(guid: String) = servicesAdapter.currentList.find { it.guid == guid }?.title

    /**
     * The empty and error states share this path: the list is hidden and dataStateView shows the
     * stub for the given error type. showServices reverses both.
     */
    private fun showStub(error: ItemErrorType) {
        binding.tenantsRecycleView.isVisible = false
        binding.dataStateView.showError(ItemContentType.COMMON, error)
        stopLoading()
    }

    /**
     * Ends both indicators, because a load may have started from the first-load loader or from
     * pull-to-refresh.
     */
    private fun stopLoading() {
        binding.blockLoading.isVisible = false
        binding.strTenants.isRefreshing = false
    }

    // The footer names the signed-in user
    private fun showUser() {
        val user = RealmProvider.getStoredUserModel()
        // A missing stored user or a missing name leaves the footer name blank.
        binding.footerProfileView.footerUserName.text = user?.user?.fullName.orEmpty()
        binding.footerProfileView.footerAvatar.setAvatarFromLink(
            user?.links?.thumbnail.formatUrlImageLink(false),
            R.drawable.avatar_placeholder_person
        )
    }
}
