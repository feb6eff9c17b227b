/*
 * Shows a menu list screen in a two-column grid with a full-width header row, and keeps it in step
 * with a presenter that loads items, search results, filters and paging. Data enters through the
 * view callbacks setData, setListData and setSearchResult. From there the fragment fills the
 * header adapter, the horizontal group-filter strip, the message banners and the toolbar. A
 * network receiver registered in onViewCreated and unregistered in onDestroyView switches the
 * presenter between server and cache data. Filter state is kept as an initial FilterInfo, read
 * once from the item's form components, and an assigned FilterInfo chosen in a bottom sheet;
 * comparing the two drives the header's filter button. On return from stories, a shared-element
 * exit transition is set up on the stories row and removed when it ends or is cancelled.
 */
package sib.melrovio.ru.feature_list_menu.ui.fragment

import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.transition.Transition
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.app.SharedElementCallback
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.google.android.material.button.MaterialButton
import ru.melrovio.feature_story.ui.list.StoriesContainerViewHolder
import ru.melrovio.smp.core.ui.base.list.models.DIffModel
import ru.melrovio.smp.core.util.extension.orZero
import sib.melrovio.ru.common.enumerations.CreatorStarterParams
import sib.melrovio.ru.common.enumerations.CreatorTypes
import sib.melrovio.ru.common.enumerations.DataSource
import sib.melrovio.ru.common.enumerations.ItemContentType
import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.common.enumerations.LayoutSettingTypes
import sib.melrovio.ru.common.hostApi.IFragmentMenuInteractor
import sib.melrovio.ru.common.providers.Navigator
import sib.melrovio.ru.common.providers.SharedPreferencesProvider
import sib.melrovio.ru.common.providers.TenantProvider
import sib.melrovio.ru.common.tools.ItemUiSelector
import sib.melrovio.ru.common.tools.smoothSnapToPosition
import sib.melrovio.ru.common.tools.SocialFeatures
import sib.melrovio.ru.common.tools.hideKeyboard
import sib.melrovio.ru.common.triggers.TriggerActions
import sib.melrovio.ru.common.triggers.TriggerActionsProcessor
import sib.melrovio.ru.core_base.baseClasses.ui.bottom_sheet_fragment.BaseBottomSheetFragment
import sib.melrovio.ru.core_base.baseClasses.ui.fragment.BaseListItemFragment
import sib.melrovio.ru.core_base.baseClasses.util.NetworkStateReceiver
import sib.melrovio.ru.feature_list_common.ui.adapter.CommonListHeaderAdapter
import sib.melrovio.ru.feature_list_common.ui.adapter.viewholder.BasicWithComponentsViewHolder
import sib.melrovio.ru.feature_list_common.ui.adapter.viewholder.ExtNewViewHolder
import sib.melrovio.ru.feature_list_common.ui.adapter.viewholder.NewViewHolder
import sib.melrovio.ru.feature_list_common.ui.adapter.viewholder.tools.FilterButtonInfo
import sib.melrovio.ru.feature_list_common.util.EndlessScrollListener
import sib.melrovio.ru.feature_list_menu.R
import sib.melrovio.ru.feature_list_menu.databinding.FragmentListMenuBinding
import sib.melrovio.ru.feature_list_menu.presentation.IMenuListView
import sib.melrovio.ru.feature_list_menu.presentation.MenuListPresenter
import sib.melrovio.ru.feature_list_menu.repositories.MenuListRepository
import sib.melrovio.ru.feature_list_menu.ui.fragment.adapter.GroupFilterAdapter
import sib.melrovio.ru.feature_list_menu.ui.fragment.banner.BannerBottomSheetFragment
import sib.melrovio.ru.feature_list_menu.ui.fragment.filter.FilterInfo
import sib.melrovio.ru.feature_list_menu.ui.fragment.filter.MenuFilterBottomSheetFragment
import sib.melrovio.ru.feature_list_menu.ui.fragment.filter.RangeValues
import sib.melrovio.ru.mediator_models.item.Feature
import sib.melrovio.ru.mediator_models.item.Item
import sib.melrovio.ru.mediator_models.item.ItemSettings

/**
 * Fragment bound to FragmentListMenuBinding that acts as the presenter's view, as the host's menu
 * interactor and as the listener for connectivity changes.
 */
class MenuListFragment : BaseListItemFragment<FragmentListMenuBinding, MenuListPresenter>(
    FragmentListMenuBinding::bind
), IMenuListView, IFragmentMenuInteractor, NetworkStateReceiver.NetworkStateReceiverListener {

    override var baseLoadingView: View? = null
    override var baseRefreshBar: View? = null
    @InjectPresenter
    override lateinit var presenter: MenuListPresenter

    internal lateinit var headersAdapter: CommonListHeaderAdapter
    override lateinit var toolbar: Toolbar

    //filter
    private lateinit var filtersAdapter: GroupFilterAdapter
    /**
     * Filter chosen in the bottom sheet; null means no filter has been applied yet or the filters
     * were reset.
     */
    private var assignedFilterInfo: FilterInfo? = null
    /**
     * Filter built once from the first item's form components and never overwritten afterwards,
     * because setInitialFilterInfo only writes it while it is null; it is the baseline that the
     * assigned filter is compared against.
     */
    private var initialFilterInfo: FilterInfo? = null

    /**
     * Kept in a field so onDestroyView can remove the same instance that initListeners added.
     */
    private lateinit var endlessScrollListener: RecyclerView.OnScrollListener
    /**
     * Created again on every onSendClick; handleTriggerHandlers reads it and the button field
     * below, so it relies on a send click having happened first.
     */
    lateinit var triggerActionsProcessor: TriggerActionsProcessor
    private lateinit var materialButton: MaterialButton
    private lateinit var networkStateReceiver: NetworkStateReceiver

    /*Transition*/
    private var exitPosition = 0
    /**
     * Stories row found in onBackFromStoriesTransition; setTransitionOnView starts its shared
     * animation.
     */
    private var storiesHolder: StoriesContainerViewHolder? = null
    /**
     * Captured through the adapter's getActivity callback, so it holds the stories row's layout
     * manager only once that row has asked for the activity.
     */
    private var storiesLayoutManager: LinearLayoutManager? = null

    @ProvidePresenter
    fun providePresenter(): MenuListPresenter = MenuListPresenter(MenuListRepository())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_list_menu, container, false)

    /**
     * toolbar is lateinit and initUi reads it through initToolbar, so it is assigned first. The
     * receiver is registered here and must be matched by the unregister in onDestroyView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toolbar = binding.topMenuToolbar
        baseLoadingView = binding.menuListLoadingView
        setHasOptionsMenu(true)
        initNetworkStateReceiver()
        super.onViewCreated(view, savedInstanceState)
        initUi()
    }

    override fun onResume() {
        super.onResume()
        // Applies like, comment and favourite changes made on other screens before the presenter
        // is asked to reload.
        updateViewHoldersSocials()
        presenter.handleAction(MenuActions.Update)
    }

    override fun onDestroyView() {
        binding.rvMenu.removeOnScrollListener(endlessScrollListener)
        requireContext().unregisterReceiver(networkStateReceiver)
        super.onDestroyView()
    }

    override fun startSearch() {
        super.startSearch()
        initToolbar()
    }

    /**
     * Outside search, going back leaves the current tenant by clearing it, and opens the common
     * space only when the screen was reached from a push; the base class still decides the return
     * value.
     */
    override fun onBackPressed(): Boolean {
        if (!searchVisible) {
            TenantProvider.tenant = ""
            if (SharedPreferencesProvider.isFromPush()) {
                Navigator.getNavigator().openCommonSpase(requireActivity())
            }
        }
        return super.onBackPressed()
    }

    override fun createElement(settings: ItemSettings, payloadGuid: String) {
        val creator = Navigator.getNavigator().openElementCreator(requireActivity(), CreatorStarterParams(settings, payloadGuid, "", CreatorTypes.CONTENT))
        // Only bottom-sheet creators get a dismiss hook, which refreshes the list once the sheet
        // closes; other creator types trigger no refresh here.
        if (creator is BaseBottomSheetFragment<*, *, *>) {
            creator.setCustomDismissListener {
                presenter.handleAction(MenuActions.RefreshAfterBottomSheet)
            }
        }
    }

    //region presenter data setting
    override fun setListData(data: List<DIffModel>) {
        invalidateToolbarMenu()
        // Scroll to the top only when the first row's item changes. For example, a current first
        // item A and a new first item B give true; an empty current list gives null, which becomes
        // false.
        val needScrollUp = headersAdapter.currentList.getOrNull(0)?.item?.let { currentF ->
            currentF != data.getOrNull(0)?.item
        } ?: false

        // The scroll runs in the commit callback, after the diff has been applied, so position 0
        // already belongs to the new data.
        headersAdapter.submitList(data) {
            if (needScrollUp) binding.rvMenu.layoutManager?.scrollToPosition(0)
        }
    }

    override fun setData(data: Item) {
        super.setData(data)
        initCommandButtons(data)
        // A pull-to-refresh that is still spinning is finished by this data, and the presenter's
        // downloaded item is cleared along with it.
        if (binding.srlMenu.isRefreshing) {
            binding.srlMenu.isRefreshing = false
            presenter.downloadedItem = null
        }
        presenter.buildListToDisplay(data)
        // The callback shows the EMPTY_DATA error, which showError may turn into the reset-filters
        // stub.
        presenter.checkIfItemsPresent(data) { showError(ItemErrorType.EMPTY_DATA) }
        if (!searchVisible) toolbar.title = data.title
        presenter.isLoading = false
        // Each layout setting switches on one part of the UI by its type; settings of other types
        // are ignored here.
        data.layoutSettings?.forEach { setting ->
            when (setting.type) {
                LayoutSettingTypes.PAGE_BEFORE_INFO_MESSAGE.value -> {
                    binding.beforeInfoMessageTv.run {
                        visibility = View.VISIBLE
                        text = setting.title
                        val passedColor = ItemUiSelector.parseItemColor(setting.textColor)
                        // Falls back to grey when the setting's colour cannot be parsed.
                        setTextColor(passedColor ?: ContextCompat.getColor(context, R.color.colorGrey))
                    }
                }
                LayoutSettingTypes.PAGE_BEFORE_DANGER_MESSAGE.value -> {
                    binding.beforeDangerMessageTv.run {
                        visibility = View.VISIBLE
                        text = setting.title
                        val passedColor = ItemUiSelector.parseItemColor(setting.textColor)
                        // Same as the info message, but the fallback colour is the error colour.
                        setTextColor(passedColor ?: ContextCompat.getColor(context, R.color.colorError))
                    }
                }
                LayoutSettingTypes.FILTER_GROUP.value -> {
                    // On the first load every group from the item starts unselected, for example
                    // groups A and B become (A,false) and (B,false), and the pairs are stored on
                    // the presenter. Later loads reuse the presenter's pairs so the user's
                    // selections survive a reload.
                    if (presenter.filterGroups == null || presenter.filterGroups?.isEmpty() == true) {
                        val groupsToAdd = data.filterGroups
                            ?.map { filter -> filter to false }
                        presenter.filterGroups = groupsToAdd
                        filtersAdapter.setData(groupsToAdd, setting.background, setting.textColor)
                    } else {
                        filtersAdapter.setData(presenter.filterGroups, setting.background, setting.textColor)
                    }
                }
            }
        }
        // Only has an effect on the first item, while initialFilterInfo is still null.
        setInitialFilterInfo(data)
    }

    override fun setSearchResult(data: Item) {
        super.setSearchResult(data)
        // Results are passed on only while the search text is not blank, so a cleared search does
        // not overwrite the list.
        if (presenter.sFilter.isNotBlank()) {
            presenter.setSearchResult(data)
        }
    }

    override fun setSearchEmpty(error: ItemErrorType) {
        binding.rvMenu.visibility = View.GONE
        // An empty result caused by active filters shows a stub with a reset action in place of
        // the search error, and keeps the search icon.
        if (isEmptyDataByFilters(error)) {
            binding.dataStateView.showResetFiltersStub { resetFilters() }
        } else {
            super.setSearchEmpty(error)
            hideSearchIcon()

            binding.dataStateView.showError(ItemContentType.SEARCH, error)
        }
    }

    //endregion
    override fun getParentGuid(): String? {
        return this.item?.guid
    }

    //region ui
    override fun actionOpenGenericViewer() {
        Navigator.getNavigator().openGenericViewer(presenter.itemGuid, presenter.itemIndex)
    }

    override fun showError(error: ItemErrorType) {
        if (isEmptyDataByFilters(error)) {
            binding.rvMenu.visibility = View.GONE
            binding.dataStateView.showResetFiltersStub { resetFilters() }
        } else {
            invalidateToolbarMenu()
            // When offline, any error is replaced by the network error and the list is hidden.
            // When online, the original error is shown and the list visibility is left as it was.
            val errorToShow = if (presenter.isNetworkAvailable) error
            else {
                binding.rvMenu.visibility = View.GONE
                ItemErrorType.ERR_NETWORK
            }
            binding.dataStateView.apply {
                showError(ItemContentType.COMMON, errorToShow)
            }
            hideSearchIcon()
        }
    }

    /**
     * True only when all of these hold: the error is EMPTY_DATA, the presenter reports a non-empty
     * filter search, and the current item has a FILTER_GROUP layout setting.
     */
    private fun isEmptyDataByFilters(error: ItemErrorType): Boolean {
        if (error == ItemErrorType.EMPTY_DATA && presenter.isFilterSearchNotEmpty()) {
            item?.layoutSettings?.find { it.type == LayoutSettingTypes.FILTER_GROUP.value }?.let {
                return true
            }
        }
        return false
    }

    /**
     * Clears the applied filter, marks the header's filter button as unassigned, and redraws
     * position 0, the header row that holds that button.
     */
    internal fun resetFilters() {
        assignedFilterInfo = null
        headersAdapter.filterButtonInfo =
            FilterButtonInfo(
                isButtonAssigned = false,
                onFilterClick = { onFilterClick() })
        presenter.resetFilters()
        headersAdapter.notifyItemChanged(0)
    }

    override fun hideError() {
        binding.dataStateView.visibility = View.GONE
        binding.rvMenu.visibility = View.VISIBLE
    }

    override fun onRelatedButtonClick() {
        binding.rvMenu.smoothSnapToPosition(0)
    }

    override fun closeSearch() {
        // The search listener is removed before the text is cleared and added back afterwards, so
        // clearing the field does not reach the listener.
        binding.rvMenu.run {
            //clean search field
            removeListenerForSearch(binding.searchInputEditText)
            searchEditText?.let {
                it.text?.clear()
                it.visibility = View.INVISIBLE
            }
            addListenerForSearch(binding.searchInputEditText)

            // Search state is switched off and the presenter drops its search data before the
            // toolbar title goes back to the item title.
            handleMenuItemMode(toolbar.menu, false)
            hideKeyboard()
            hideError()
            searchVisible = false
            presenter.handleAction(MenuActions.ClearSearchData)
            toolbar.run {
                menu.findItem(R.id.list_viewer_action_search_clear_text).isVisible = false
                findItemAndSetColor(
                    R.id.list_viewer_action_search_filter,
                    R.color.colorGrey
                )
            }
            toolbar.title = item?.title
        }
        // Called after searchVisible is false, so the context menu can become visible again.
        invalidateToolbarMenu()
    }

    override fun onNetworkAvailable() {
        // Online reads from the server only and offline reads from the cache only; the flag set
        // here is also what showError checks.
        presenter.dataSource = DataSource.ONLY_SERVER
        presenter.isNetworkAvailable = true
    }

    override fun onNetworkUnavailable() {
        presenter.dataSource = DataSource.ONLY_CACHE
        presenter.isNetworkAvailable = false
    }

    override fun onSendClick(materialButton: MaterialButton, command: Feature) {
        super.onSendClick(materialButton, command)
        this.materialButton = materialButton
        // A fresh processor is made for each command, and the pressed button is kept for trigger
        // handling. The loading view is shown before the presenter runs the command.
        triggerActionsProcessor = TriggerActionsProcessor()
        showLoading(true)
        presenter.onCommandButtonClick(command)
    }

    override fun handleTriggerHandlers(action: TriggerActions) {
        triggerActionsProcessor.invoke(action, requireContext(), commandButtonView = materialButton, llBottomBarContainer = binding.llBottomBarMenuContainer)
    }

    override fun showBanner(item: Item, isShow: Boolean) {
        // A banner is shown only when it is asked for and the item has text.
        if (isShow && item.text != null) {
            BannerBottomSheetFragment(item).show(requireActivity().supportFragmentManager, "BANNER_BOTTOM_SHEET_TAG")
        }
    }

    override fun setGroupFilter(filterGroups: List<Pair<String, Boolean>>) {
        filtersAdapter.setData(filterGroups)
    }

    override fun setCartCounter(cartCounter: Int?) {
        // A null counter sends nothing. Otherwise the count is sent as a local broadcast with the
        // UpdateNavButtonsBarCartCountAction action, so only receivers inside this app get it.
        if (cartCounter != null) {
            requireContext().let { ctx ->
                val intent = Intent("UpdateNavButtonsBarCartCountAction")
                    .putExtra(TOTAL_COUNT_CART_KEY, cartCounter)
                LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent)
            }
        }
    }
    //endregion

    //region init
    private fun initUi() {
        initToolbar()
        initRecyclerView()
        initListeners()
        addListenerForSearch(binding.searchInputEditText)
        // Gives the base class the bottom bar container that sits above the list.
        llAboveBottomBar = binding.llBottomBarMenuContainer
        initFilters()
    }

    override fun invalidateToolbarMenu() {
        val createContextMenu = createContextMenu()
        // A COMMAND_NAVIGATE feature on the item adds an entry to the context submenu that opens
        // its URL as a PDF; a feature without a URL does nothing on click.
        val offlineMenu = item?.features?.find { it.type == LayoutSettingTypes.COMMAND_NAVIGATE.value }

        if (offlineMenu != null) createContextMenu.subMenu
            .add(offlineMenu.title).setOnMenuItemClickListener {
                offlineMenu.settings?.url?.let { showOfflineMenu(it) }
                true
            }

        // The menu is hidden during search and whenever the submenu ended up empty.
        createContextMenu.isVisible = !searchVisible && createContextMenu.subMenu.size() != 0
        toolbar.invalidate()
    }

    private fun showOfflineMenu(link: String) {
        // Any exception from opening the file is caught and shown as a short toast.
        try {
            Navigator.getNavigator().openPdfFromFile(link)
        } catch (e: Exception) {
            Toast.makeText(context, getString(R.string.message_error_show_document_text), Toast.LENGTH_SHORT).show()
        }
    }

    private fun initToolbar() {
        // With a single tenant, the navigation icon only appears during search, as a back arrow
        // that closes it; otherwise there is no icon and the click does nothing.
        if (TenantProvider.isSingleTenant()) {
            when {
                searchVisible -> {
                    toolbar.run {
                        setBaseNavIcon(R.drawable.ic_action_back_24_black)
                        setNavigationOnClickListener {
                            closeSearch()
                        }
                    }
                }
                else -> toolbar.run {
                    navigationIcon = null
                    setNavigationOnClickListener { }
                }
            }

        } else {
            // With several tenants, the navigation button exits the tenant outside search: it
            // clears the tenant, opens the common space when reached from a push, and finishes the
            // activity. During search it closes the search.
            toolbar.run {
                setHomeToolbar()
                setNavigationOnClickListener {
                    when {
                        !searchVisible -> {
                            TenantProvider.tenant = ""
                            if (SharedPreferencesProvider.isFromPush()) {
                                Navigator.getNavigator().openCommonSpase(requireActivity())
                            }
                            activity?.finish()
                        }
                        else -> closeSearch()
                    }
                }
            }

        }

        // Every menu click is reported as handled, including ids not listed here.
        toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.list_viewer_action_search -> startSearch()
                R.id.list_viewer_action_search_clear_text -> closeSearch()
                R.id.list_viewer_action_search_filter -> openSearchFilter()
            }
            true
        }
    }

    private fun initNetworkStateReceiver() {
        requireContext().let {
            networkStateReceiver = NetworkStateReceiver(it)
            networkStateReceiver.addListener(this)
            // Listens for the platform connectivity broadcast; the receiver calls back
            // onNetworkAvailable and onNetworkUnavailable on this fragment.
            requireContext().registerReceiver(
                networkStateReceiver,
                IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            )
        }
    }

    private fun initRecyclerView() {
        //REGISTER ADAPTER

        headersAdapter = CommonListHeaderAdapter(
            { position: Int -> onItemClick(position) },
            null,
            { guid: String?, amount: Float -> onBasketButtonClick(guid, amount) },
            getActivity = { storiesManager: LinearLayoutManager ->
                storiesLayoutManager = storiesManager
                requireActivity()
            }
        )

        binding.rvMenu.run {
            // The grid has two columns. The span lookup below gives position 0 both columns, so
            // the items fill the grid in pairs from position 1; for example positions 1 and 2
            // share the second row.
            layoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
            (layoutManager as GridLayoutManager).spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // the header row takes the full width, items take one column
                override fun getSpanSize(position: Int): Int = if (position == 0) 2 else 1
            }
            adapter = headersAdapter
            // The button counts as assigned only when a filter is set and it differs from the
            // initial one; on a fresh view both are null, which gives false.
            headersAdapter.filterButtonInfo = FilterButtonInfo(
                assignedFilterInfo != null && assignedFilterInfo != initialFilterInfo,
                onFilterClick = { onFilterClick() })

        }
    }

    /**
     * A basket change without a guid is dropped.
     */
    internal fun onBasketButtonClick(guid: String?, count: Float) {
        guid?.let { presenter.updateList(it, count) }
    }

    private fun initListeners() {
        endlessScrollListener = object : EndlessScrollListener() {
            override fun loadMoreItems() {
                // The grid layout manager is a LinearLayoutManager subclass, so this cast holds.
                val layoutManager = binding.rvMenu.layoutManager as LinearLayoutManager

                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                // The count becomes the last index: 21 rows give 20, and that is compared with the
                // last visible position to decide whether to page.
                val totalItemCount = layoutManager.itemCount.orZero() - 1

                presenter.loadMoreItems(
                    recyclerItemCount = totalItemCount,
                    lastVisiblePosition = lastVisibleItem
                )
            }

            // Paging stops once the presenter reports the last page or a load in progress.
            override fun isLastPage() = presenter.isLastPage
            override fun isLoading() = presenter.isLoading
        }
        binding.rvMenu.run {
            addOnScrollListener(endlessScrollListener)
        }

        addToolbarBehaviorDependsScroll(binding.rvMenu, binding.vShadowConnector)

        binding.srlMenu.setOnRefreshListener {
            // A pull during a load does not start a second one; the spinner is simply stopped.
            if (!presenter.isLoading) {
                presenter.handleAction(MenuActions.Update)
            } else {
                binding.srlMenu.isRefreshing = false
            }
        }
    }


    internal fun setHomeToolbar() {
        // Several tenants give the exit icon outside search and the back arrow inside it; a single
        // tenant gives null, and the fallback lambda after ?: is invoked at once to clear the
        // icon.
        val navIcon: Int? = if (!TenantProvider.isSingleTenant()) {
            if (!searchVisible) {
                R.drawable.ic_menu_exit_tenant_24_black
            }
            else R.drawable.ic_action_back_24_black
        } else null
        navIcon?.let { toolbar.setBaseNavIcon(it)
        } ?: { toolbar.navigationIcon = null }()
    }

    //endregion
    //region listeners
    internal fun onItemClick(position: Int) = throttleClicks.invoke { presenter.onItemClick(position) }

    private fun onFilterClick() {

        // If no initial filter could be built, an empty FilterInfo is passed as the baseline.
        MenuFilterBottomSheetFragment(
            initialFilterInfo = initialFilterInfo ?: FilterInfo(),
            assignedFilterInfo = assignedFilterInfo,
            onApplyClick = { filterInfo -> onApplyFilterClick(filterInfo) }
        ).show(requireActivity().supportFragmentManager, "MENU_FILTER_BOTTOM_SHEET")
    }

    //endregion
    private fun setInitialFilterInfo(data: Item) {
        // Prices are parsed as floats and cut to whole numbers, for example "199.9" becomes "199".
        // Calorie values are used as given, or "" when the component is missing.
        if (initialFilterInfo == null) {
            data.formComponents?.let { formComponents ->
                val minPriceValue =
                    formComponents.find { it.name == PRICE_MIN }?.componentValue?.toFloat()?.toInt()
                        .toString()
                val maxPriceValue =
                    formComponents.find { it.name == PRICE_MAX }?.componentValue?.toFloat()?.toInt()
                        .toString()
                val minCalorieValue =
                    formComponents.find { it.name == CALORIES_MIN }?.componentValue ?: ""
                val maxCalorieValue =
                    formComponents.find { it.name == CALORIES_MAX }?.componentValue ?: ""
                // A maximum of "0" for price or calories removes the filter button from the
                // header. In that case initialFilterInfo stays null, so this runs again on the
                // next item.
                if (maxPriceValue == PRICE_ZERO || maxCalorieValue == PRICE_ZERO) {
                    headersAdapter.filterButtonInfo = null
                } else {
                    initialFilterInfo = FilterInfo(
                        RangeValues(minPriceValue, maxPriceValue),
                        RangeValues(minCalorieValue, maxCalorieValue),
                    )
                }
            }
        }
    }

    /**
     * The button is active only when the new filter differs from the initial filter.
     */
    internal fun onApplyFilterClick(filterInfo: FilterInfo?) {
        // The filter is stored before the presenter is queried, so a later onFilterClick opens the
        // sheet with this selection.
        assignedFilterInfo = filterInfo
        presenter.findMenuByFilters(filterInfo)
        headersAdapter.filterButtonInfo =
            FilterButtonInfo(
                assignedFilterInfo != initialFilterInfo,
                onFilterClick = { onFilterClick() })
        // Position 0 is the header row, which holds the filter button.
        headersAdapter.notifyItemChanged(0)
    }


    private fun updateViewHoldersSocials() {

        // Each clicked pair holds an adapter position and a value saved on another screen. Only
        // holders of the three listed types that are currently bound are updated; a position with
        // no bound holder matches no branch, but the data is still cleared.
        val sf = SocialFeatures
        sf.clickedViewCommentsPair.let {
            // Comment counts are applied only when non-zero.
            if (it.second != 0) {
                when (val vh = binding.rvMenu.findViewHolderForAdapterPosition(it.first)) {
                    is NewViewHolder -> vh.updateCommentsCount(it.second)
                    is ExtNewViewHolder -> vh.updateCommentsCount(it.second)
                    is BasicWithComponentsViewHolder -> vh.updateCommentsCount(it.second)
                }
                sf.clearCommentsClickedPair()
            }
        }
        sf.clickedViewLikesPair.let {
            it.second?.let { dataLike ->
                if (dataLike != sf.likesStartState) {
                    when (val vh = binding.rvMenu.findViewHolderForAdapterPosition(it.first)) {
                        is NewViewHolder -> vh.updateLikesCount(dataLike)
                        is ExtNewViewHolder -> vh.updateLikesCount(dataLike)
                        is BasicWithComponentsViewHolder -> vh.updateLikesCount(dataLike)
                    }
                    sf.clearLikesClickedData()
                }
            }
        }

        sf.clickedViewDislikesPair.let {
            it.second?.let { dataDislikes ->
                if (dataDislikes != sf.dislikesStartState) {
                    when (val vh = binding.rvMenu.findViewHolderForAdapterPosition(it.first)) {
                        is NewViewHolder -> vh.updateDislikesCount(dataDislikes)
                        is ExtNewViewHolder -> vh.updateDislikesCount(dataDislikes)
                        is BasicWithComponentsViewHolder -> vh.updateDislikesCount(dataDislikes)
                    }
                    sf.clearDislikesClickedData()
                }
            }
        }

        // The favourite state is always applied, with null treated as false, and then cleared.
        sf.clickedViewFavoritePair.let { favoriteData ->
            when (val vh = binding.rvMenu.findViewHolderForAdapterPosition(favoriteData.first)) {
                is NewViewHolder -> vh.updateFavorite(favoriteData.second == true)
                is ExtNewViewHolder -> vh.updateFavorite(favoriteData.second == true)
                is BasicWithComponentsViewHolder -> vh.updateFavorite(favoriteData.second == true)
            }
            sf.clearFavoriteClickedData()
        }
    }

    fun onBackFromStoriesTransition(data: Intent) {
        // Position of the story being viewed when the stories screen closed, or 0 if the intent
        // has none.
        exitPosition = data.getIntExtra("STORIES_EXIT_POSITION", 0)

        try {
            // The stories row may sit at position 0 or 1. The cast throws when the holder is
            // missing or of another type, and that is logged, so the second lookup runs only if
            // the first failed.
            storiesHolder = binding.rvMenu.findViewHolderForAdapterPosition(0) as StoriesContainerViewHolder
        } catch (e: Exception) {
            Log.d("onStoriesTransition:", "$e")
        }
        if (storiesHolder == null) {
            try {
                storiesHolder = binding.rvMenu.findViewHolderForAdapterPosition(1) as StoriesContainerViewHolder
            } catch (e: Exception) {
                Log.d("onStoriesTransition:", "$e")
            }
        }

        storiesHolder?.apply {
            storiesLayoutManager?.let { storiesLayoutManager ->
                val viewByPosition = storiesLayoutManager.findViewByPosition(exitPosition)
                // If the exit story is not at least partly on screen, the row is scrolled to it
                // first, so the shared element has a view to come back to.
                if (viewByPosition != null && storiesLayoutManager.isViewPartiallyVisible(viewByPosition, false, true)) {
                    setTransitionOnView()
                } else {
                    Log.d("onStoriesTransition:", "item not visible, scroll to it")
                    storiesLayoutManager.scrollToPosition(exitPosition)
                    setTransitionOnView()
                }
            }
        }
    }

    private fun setTransitionOnView() {
        val sharedElementCallback = CustomSharedElementCallback()
        Log.d("onStoriesTransition:", "setTransitionOnView setExitSharedElementCallback")
        // The exit callback and the listener are installed together, and the listener removes both
        // itself and the callback on end or cancel, so they do not affect later transitions.
        requireActivity().setExitSharedElementCallback(sharedElementCallback)
        requireActivity().window.sharedElementExitTransition.addListener(object : Transition.TransitionListener {
            override fun onTransitionStart(transition: Transition) {
            }

            override fun onTransitionEnd(transition: Transition) {
                Log.d("onStoriesTransition:", "onTransitionEnd")
                removeCallback()
            }

            override fun onTransitionCancel(transition: Transition) {
                Log.d("onStoriesTransition:", "onTransitionCancel")
                removeCallback()
            }

            override fun onTransitionPause(transition: Transition) {
            }

            override fun onTransitionResume(transition: Transition) {
            }

            private fun removeCallback() {
                Log.d("onStoriesTransition:", "setTransitionOnView removeCallback")
                requireActivity().window.sharedElementExitTransition.removeListener(this)
                requireActivity().setExitSharedElementCallback(null as SharedElementCallback?)
            }
        })
        // The activity's enter transition is held until the stories row calls the first callback
        // to start it; the second callback gives the callback the view to map.
        requireActivity().supportPostponeEnterTransition()

        storiesHolder?.onSharedAnimation(exitPosition,
            {
                requireActivity().supportStartPostponedEnterTransition()
            },
            { view: View? -> sharedElementCallback.setView(view) })
    }

    private fun initFilters() {
        // Each chip click toggles the group at that position.
        filtersAdapter = GroupFilterAdapter { position: Int -> onFilterClick(position) }
        binding.listFilterRv.run {
            visibility = View.VISIBLE
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = filtersAdapter
        }
    }

    internal fun onFilterClick(position: Int) {
        val filter = filtersAdapter.currentList[position]
        // Sends the flipped pair, for example (A,false) becomes (A,true); the presenter applies
        // the change.
        presenter.setGroupFilter(filter.first to !filter.second)
    }

    /**
     * Replaces the framework's shared-element mapping with the one view set through setView.
     */
    private class CustomSharedElementCallback : SharedElementCallback() {
        private var mView: View? = null

        fun setView(view: View?) {
            this.mView = view
        }

        override fun onMapSharedElements(names: MutableList<String>, sharedElements: MutableMap<String, View>) {
            // Both collections are cleared first, so without a view no shared element is mapped at
            // all; a view without a transition name is keyed by "".
            names.clear()
            sharedElements.clear()

            mView?.let { view ->
                val transitionName = ViewCompat.getTransitionName(view)
                Log.d("onStoriesTransition:", "CustomSharedElementCallback transitionName = $transitionName")
                names.add(transitionName ?: "")
                sharedElements[transitionName ?: ""] = view
            }
        }
    }


    companion object {
        /**
         * Extra key for the cart count in the local broadcast.
         */
        private const val TOTAL_COUNT_CART_KEY = "TOTAL_COUNT_CART_KEY"
        /**
         * Form component names read by setInitialFilterInfo; PRICE_ZERO is the maximum value that
         * hides the filter button.
         */
        private const val PRICE_MIN = "PriceMin"
        private const val PRICE_MAX = "PriceMax"
        private const val PRICE_ZERO = "0"
        private const val CALORIES_MIN = "CaloriesMin"
        private const val CALORIES_MAX = "CaloriesMax"
        fun newInstance(): MenuListFragment = MenuListFragment()
    }
}
