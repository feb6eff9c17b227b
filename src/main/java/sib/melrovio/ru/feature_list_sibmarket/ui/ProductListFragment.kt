/*
 * Shows a two-column grid of products with sticky headers, passing user actions to
 * ProductListPresenter and receiving results through IProductListView callbacks. Item data arrives
 * in setData, which ends any pull-to-refresh, asks the presenter to build and check the display
 * list, and then either maps it for display or shows an empty-data error. setListData hands
 * finished rows to the adapter. A connectivity broadcast receiver is registered in onViewCreated
 * and unregistered in onDestroyView, and it switches the presenter between server and cache data
 * sources. Search state is shared with the base class through searchVisible, item and the search
 * edit text.
 */
package sib.melrovio.ru.feature_list_sibmarket.ui

import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter

import ru.melrovio.smp.core.ui.base.list.models.DIffItemData
import ru.melrovio.smp.core.ui.base.list.models.DIffModel

import sib.melrovio.ru.common.enumerations.DataSource
import sib.melrovio.ru.common.enumerations.ItemContentType
import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.common.enumerations.getLayout
import sib.melrovio.ru.common.providers.Navigator
import sib.melrovio.ru.common.tools.hideKeyboard
import sib.melrovio.ru.core_base.baseClasses.ui.fragment.BaseListItemFragment
import sib.melrovio.ru.core_base.baseClasses.util.NetworkStateReceiver
import sib.melrovio.ru.feature_list_common.ui.adapter.CommonListHeaderAdapter
import sib.melrovio.ru.feature_list_common.ui.stikyheaders.StickyHeaderItemDecorator
import sib.melrovio.ru.feature_list_common.ui.stikyheaders.StickyItemAdapter
import sib.melrovio.ru.feature_list_sibmarket.R
import sib.melrovio.ru.feature_list_sibmarket.databinding.FragmentListProductBinding
import sib.melrovio.ru.feature_list_sibmarket.repositories.ProductListRepository
import sib.melrovio.ru.mediator_models.data_item.mapToItemSettings
import sib.melrovio.ru.mediator_models.item.Item

class ProductListFragment :
    BaseListItemFragment<FragmentListProductBinding, ProductListPresenter>(FragmentListProductBinding::bind),
    IProductListView, NetworkStateReceiver.NetworkStateReceiverListener {

    /**
     * Assigned by the presenter binder class in this package, which obtains the instance from
     * providePresenter.
     */
    @InjectPresenter
    override lateinit var presenter: ProductListPresenter
    /**
     * toolbar and baseLoadingView are assigned in onViewCreated, and baseRefreshBar is never set
     * here.
     */
    override lateinit var toolbar: Toolbar
    override var baseRefreshBar: View? = null
    override var baseLoadingView: View? = null

    /**
     * Exists only from onViewCreated until onDestroyView, when it is unregistered.
     */
    private var networkStateReceiver: NetworkStateReceiver? = null

    /**
     * Created in initRecyclerView; both the click handler and the span lookup index its
     * currentList and cast each entry to DIffItemData.
     */
    private lateinit var headersAdapter: CommonListHeaderAdapter

    /**
     * Each presenter built here gets its own new ProductListRepository.
     */
    @ProvidePresenter
    fun providePresenter(): ProductListPresenter {
        return ProductListPresenter(ProductListRepository())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_list_product, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before super.onViewCreated, which may read these overridden properties.
        toolbar = binding.toolbarGrid
        baseLoadingView = binding.sibmarketLoadingView

        setHasOptionsMenu(true)
        initNetworkStateReceiver()
        super.onViewCreated(view, savedInstanceState)
        initUi()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireContext().unregisterReceiver(networkStateReceiver)
    }

    override fun setListData(data: List<DIffModel>) {
        headersAdapter.submitList(data)
    }

    override fun setData(data: Item) {
        super.setData(data)
        // Only a pull-to-refresh that is still spinning is ended here, and only in that case is
        // presenter.downloadedItem cleared.
        if (binding.srlGrid.isRefreshing) {
            binding.srlGrid.isRefreshing = false
            presenter.downloadedItem = null
        }

        // Both calls run before presenter.displayedItem is read below.
        presenter.buildListToDisplay(data)
        presenter.checkIfItemsPresent(data)

        // While search is open the title is left alone; closeSearch later restores it from item.
        if (!searchVisible) {
            toolbar.title = data.title
        }

        // Nothing happens if displayedItem is null. A non-empty items list refreshes the menu and
        // is mapped, while an empty or null list shows EMPTY_DATA.
        presenter.displayedItem?.let { model ->
            if (!model.items.isNullOrEmpty()) {
                invalidateToolbarMenu()
                presenter.mapSameModelList(model)
            } else {
                showError(ItemErrorType.EMPTY_DATA)
            }
        }
    }

    override fun actionOpenGenericViewer() {
        Navigator.navigator.openGenericViewer(
            itemGuid = presenter.itemGuid,
            itemIndex = presenter.itemIndex
        )
    }

    override fun setSearchResult(data: Item) {
        super.setSearchResult(data)

        // A blank or whitespace-only sFilter leaves the presenter's search result untouched.
        if (presenter.sFilter.isNotBlank()) {
            presenter.setSearchResult(data)
        }
    }

    override fun setSearchEmpty(error: ItemErrorType) {
        super.setSearchEmpty(error)

        hideSearchIcon()
        binding.rvGrid.visibility = View.GONE
        // Uses the SEARCH content type, unlike showError, which uses COMMON.
        binding.dataStateView.showError(ItemContentType.SEARCH, error)
    }

    override fun closeSearch() {
        // The listener is removed while the text is cleared and then added back, so clearing the
        // field does not reach the search listener.
        removeListenerForSearch(binding.searchEditTextGrid)
        searchEditText?.apply {
            text?.clear()
            visibility = View.INVISIBLE
        }

        addListenerForSearch(binding.searchEditTextGrid)

        handleMenuItemMode(toolbar.menu, false)
        hideKeyboard()
        hideError()

        searchVisible = false
        // The title falls back to null when there is no current item.
        presenter.handleAction(ProductActions.ClearSearchData)

        toolbar.menu.findItem(R.id.list_viewer_action_search_clear_text).isVisible = false
        toolbar.findItemAndSetColor(R.id.list_viewer_action_search_filter, R.color.colorGrey)

        toolbar.title = item?.title
        toolbar.invalidate()
    }

    override fun getParentGuid(): String? {
        return item?.guid
    }

    override fun openSearchFilter() {
        // An empty guid and an empty map are sent when item or chosenComponentsFilter is null.
        presenter.areItemsPresent = true

        Navigator.navigator.openSearchFilter(
            this,
            item?.guid ?: "",
            chosenComponentsFilter ?: hashMapOf()
        )
    }

    /**
     * hideError reverses the grid and error-view visibility set here.
     */
    override fun showError(error: ItemErrorType) {
        invalidateToolbarMenu()
        hideSearchIcon()
        binding.rvGrid.visibility = View.GONE
        binding.dataStateView.showError(ItemContentType.COMMON, error)
    }

    override fun hideError() {
        binding.dataStateView.visibility = View.GONE
        binding.rvGrid.visibility = View.VISIBLE
    }

    override fun onNetworkAvailable() {
        // Online the presenter uses only the server, offline only the cache.
        presenter.dataSource = DataSource.ONLY_SERVER
        presenter.isNetworkAvailable = true
    }

    override fun onNetworkUnavailable() {
        presenter.dataSource = DataSource.ONLY_CACHE
        presenter.isNetworkAvailable = false
    }

    private fun onItemClick(position: Int) {

        // Negative positions, such as -1, are ignored.
        if (position >= 0) {

            val selectItem = (headersAdapter.currentList[position] as DIffItemData).item

            val isDraft = (selectItem.status == "draft")
            val parentGuid = presenter.itemGuid
            val guid = selectItem.guid
            val index = presenter.getPositionInParentList(selectItem.guid)
            val type = selectItem.type
            val layout = getLayout(selectItem.layout, selectItem.type)

            // A non-draft item takes its settings from its own first "command:edit" feature,
            // mapped with mapToItemSettings. A draft takes them from the parent item's first
            // "command:add" feature, used as is. Either way the result is null when no such
            // feature exists.
            val settings = if (!isDraft) {
                selectItem.features
                    ?.firstOrNull { it.type == "command:edit" }
                    ?.settings
                    ?.mapToItemSettings()
            } else {
                item?.features
                    ?.firstOrNull { it.type == "command:add" }
                    ?.settings
            }

            // totalCount comes from the parent item, not from the clicked one.
            navigateToContentViewer(
                parentItemGuid = parentGuid,
                itemGuid = guid,
                itemIndex = index,
                type = type,
                layout = layout,
                settings = settings,
                isDraft = isDraft,
                totalCount = item?.totalCount
            )
        }
    }

    private fun initUi() {
        initToolbar()
        initRecyclerView()
        addToolbarBehaviorDependsScroll(binding.rvGrid, binding.vShadowConnector)
        addListenerForSearch(binding.searchEditTextGrid)

        // A pull while loading is cancelled at once so the spinner does not stay on. Otherwise
        // Refresh goes to the presenter, and setData stops the spinner when data arrives.
        binding.srlGrid.setOnRefreshListener {
            if (!presenter.isLoading) {
                presenter.handleAction(ProductActions.Refresh)
            } else {
                binding.srlGrid.isRefreshing = false
            }
        }
    }

    private fun initToolbar() {

        toolbar.apply {

            // Search data is cleared first. Then an open search is closed, or otherwise the back
            // handling runs.
            setNavigationOnClickListener {
                presenter.clearSearchData()
                if (searchVisible) {
                    closeSearch()
                } else {
                    backButtonHandle()
                }
            }

            // Every id, including the dots item that does nothing and any unmatched id, is
            // reported as handled by returning true.
            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.list_viewer_dots_menu_item -> {
                    }
                    R.id.list_viewer_action_search -> {
                        startSearch()
                    }
                    R.id.list_viewer_action_search_clear_text -> {
                        presenter.clearSearchData()
                        closeSearch()
                    }
                    R.id.list_viewer_action_search_filter -> {
                        openSearchFilter()
                    }
                }
                true
            }
        }
    }

    private fun initRecyclerView() {

        // Clicks arrive at onItemClick as adapter positions, and the activity is fetched only when
        // the adapter asks for it.
        headersAdapter = CommonListHeaderAdapter(
            ::onItemClick,
            getActivity = { requireActivity() }
        )

        binding.rvGrid.apply {
            layoutManager = GridLayoutManager(context, 2)
            adapter = headersAdapter

            // The cast throws ClassCastException unless the adapter implements StickyItemAdapter.
            val stickyHeadersItemDecorator = StickyHeaderItemDecorator(
                headersAdapter as StickyItemAdapter
            )

            stickyHeadersItemDecorator.attachToRecyclerView(this)

            val layoutManager = (this.layoutManager as GridLayoutManager)

            // An item with no divider text and an empty guid spans both columns (spanCount 2).
            // Every other item takes one column, so two such items share a row.
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {

                override fun getSpanSize(position: Int): Int {
                    val item = (headersAdapter.currentList[position] as DIffItemData).item

                    return if (item.divider.isNullOrEmpty() && item.guid.isEmpty()) {
                        layoutManager.spanCount
                    } else {
                        1
                    }
                }
            }
        }
    }

    private fun initNetworkStateReceiver() {
        networkStateReceiver = NetworkStateReceiver(requireContext()).apply {
            addListener(this@ProductListFragment)
        }

        // CONNECTIVITY_ACTION broadcasts reach the receiver, which calls this fragment back as its
        // listener.
        requireContext().registerReceiver(
            networkStateReceiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )
    }

    companion object {
        const val TAG = "CommonListFragment"
    }

}
