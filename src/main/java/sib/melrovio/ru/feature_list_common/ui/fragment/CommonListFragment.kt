/*
 * Shows the children of one parent Item as a RecyclerView list and acts as the view side of
 * CommonListPresenter. onResume asks the presenter for an update; the presenter answers through
 * setData, and displayData then reads the item's layout settings, has the presenter build and map
 * the list, and setListData hands the resulting DIffModel list to CommonListHeaderAdapter. A
 * NetworkStateReceiver, registered in onViewCreated and unregistered in onDestroyView, switches
 * the presenter between server and cache data. Creators and draft editors opened as bottom sheets
 * make the presenter reload when they are dismissed, and like, comment and favorite changes
 * recorded in SocialFeatures are pushed into visible rows on each resume.
 */
package sib.melrovio.ru.feature_list_common.ui.fragment

import android.app.Activity
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.google.android.material.button.MaterialButton

import ru.melrovio.smp.core.ui.base.list.models.DIffModel

import sib.melrovio.ru.common.enumerations.CreatorStarterParams
import sib.melrovio.ru.common.enumerations.CreatorTypes
import sib.melrovio.ru.common.enumerations.DataSource
import sib.melrovio.ru.common.enumerations.EditorStarterParams
import sib.melrovio.ru.common.enumerations.ItemContentType
import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.common.enumerations.LayoutSettingTypes
import sib.melrovio.ru.common.providers.Navigator
import sib.melrovio.ru.common.providers.RealmProvider
import sib.melrovio.ru.common.tools.SocialFeatures
import sib.melrovio.ru.common.triggers.TriggerActions
import sib.melrovio.ru.common.triggers.TriggerActionsProcessor
import sib.melrovio.ru.core_base.baseClasses.ui.IBottomBarMethods
import sib.melrovio.ru.core_base.baseClasses.ui.bottom_sheet_fragment.BaseBottomSheetFragment
import sib.melrovio.ru.core_base.baseClasses.ui.fragment.BaseListItemFragment
import sib.melrovio.ru.core_base.baseClasses.util.NetworkStateReceiver
import sib.melrovio.ru.feature_list_common.R
import sib.melrovio.ru.feature_list_common.databinding.FragmentListCommonBinding
import sib.melrovio.ru.feature_list_common.repositories.CommonListRepository
import sib.melrovio.ru.feature_list_common.ui.adapter.CommonListHeaderAdapter
import sib.melrovio.ru.feature_list_common.ui.adapter.viewholder.BasicWithComponentsViewHolder
import sib.melrovio.ru.feature_list_common.ui.adapter.viewholder.ExtNewViewHolder
import sib.melrovio.ru.feature_list_common.ui.adapter.viewholder.NewViewHolder
import sib.melrovio.ru.mediator_models.item.Feature
import sib.melrovio.ru.mediator_models.item.Item
import sib.melrovio.ru.mediator_models.item.ItemSettings

/**
 * Implements ICommonListView so the presenter can push data, errors and navigation, and listens
 * for connectivity changes to steer where the presenter loads from.
 */
class CommonListFragment :
    BaseListItemFragment<FragmentListCommonBinding, CommonListPresenter>(
        FragmentListCommonBinding::bind
    ),
    ICommonListView, NetworkStateReceiver.NetworkStateReceiverListener {

    @InjectPresenter
    override lateinit var presenter: CommonListPresenter

    /**
     * Moxy calls this instead of a default constructor, because the presenter needs a
     * CommonListRepository.
     */
    @ProvidePresenter
    fun providePresenter() = CommonListPresenter(
        CommonListRepository()
    )

    /**
     * Assigned in onViewCreated before the base class's onViewCreated runs.
     */
    override var baseLoadingView: View? = null
    /**
     * Never assigned here, so it stays null for the base class.
     */
    override var baseRefreshBar: View? = null
    /**
     * Filled from a PAGE_BEFORE_LIGHT_MESSAGE layout setting and passed to mapDiffModelList; it is
     * not cleared when a later item lacks that setting, so the old title is kept.
     */
    private var topPostTitle: String? = null
    private var networkStateReceiver: NetworkStateReceiver? = null
    override lateinit var toolbar: Toolbar
    private lateinit var headersAdapter: CommonListHeaderAdapter
    /**
     * Assigned only in onSendClick; handleTriggerHandlers reads it, so it must run after at least
     * one send click.
     */
    lateinit var materialButton: MaterialButton
    /**
     * Recreated on every onSendClick, so each command gets its own processor.
     */
    lateinit var triggerActionsProcessor: TriggerActionsProcessor

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_list_common, container, false)

    /**
     * The toolbar and loading view are bound before super.onViewCreated, and initUi runs only
     * after the base setup has finished.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            toolbar = topToolbar
            baseLoadingView = commonListLoadingView
        }

        setHasOptionsMenu(true)
        initNetworkStateReceiver()
        super.onViewCreated(view, savedInstanceState)
        initUi()
    }

    /**
     * The refresh spinner is turned on here, and displayData turns it off and clears
     * presenter.downloadedItem when the answer arrives.
     */
    override fun onResume() {
        super.onResume()

        updateViewHoldersSocials()

        presenter.handleAction(CommonActions.Update)

        binding.srlCommon.isRefreshing = true
    }

    /**
     * Unregisters the receiver registered in initNetworkStateReceiver, so the two calls must stay
     * paired.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        requireContext().unregisterReceiver(networkStateReceiver)
    }

    /**
     * An empty string is passed where the starter params take a title, and the type is fixed to
     * CONTENT.
     */
    override fun createElement(settings: ItemSettings, payloadGuid: String) {
        val result = Navigator.navigator.openElementCreator(
            requireActivity(),
            CreatorStarterParams(settings, payloadGuid, "", CreatorTypes.CONTENT)
        )

        // Only bottom-sheet creators get a dismiss hook; the presenter reloads, and
        // RealmProvider.isOnlyDbAltered tells it whether only the local database changed.
        if (result is BaseBottomSheetFragment<*, *, *>) {
            result.setCustomDismissListener {
                presenter.updateDataAfterBottomFragment(RealmProvider.isOnlyDbAltered)
            }
        }
    }

    override fun setListData(data: List<DIffModel>) {
        headersAdapter.submitList(data)
    }

    /**
     * An item with the basicWithComponents layout is not listed unless the presenter's isShowAll
     * is set; the fragment opens it in the news viewer instead.
     */
    override fun setData(data: Item) {
        super.setData(data)

        when {
            data.cellLayout == "cell:basicWithComponents:view" &&
                !presenter.isShowAll -> navigateToNewsViewer(data.guid)
            else -> displayData(data)
        }
    }

    override fun setSearchResult(data: Item) {
        super.setSearchResult(data)

        presenter.setSearchResult(data)
    }

    /**
     * Hides the search icon and the list, and shows the SEARCH variant of the error in
     * dataStateView.
     */
    override fun setSearchEmpty(error: ItemErrorType) {
        super.setSearchEmpty(error)

        hideSearchIcon()
        binding.rvCommon.isVisible = false
        binding.dataStateView.showError(ItemContentType.SEARCH, error)
    }

    override fun getParentGuid(): String? = item?.guid

    override fun actionOpenGenericViewer() {
        Navigator.navigator.openGenericViewer(presenter.itemGuid, presenter.itemIndex)
    }

    /**
     * Marks items as present before leaving for the filter screen; a null item falls back to the
     * guid of a fresh Item(), and a null filter map to an empty one.
     */
    override fun openSearchFilter() {
        presenter.areItemsPresent = true

        Navigator.navigator.openSearchFilter(
            this,
            (item ?: Item()).guid,
            chosenComponentsFilter ?: hashMapOf()
        )
    }

    /**
     * Hides the list and shows the COMMON variant of the error; hideError reverses both visibility
     * changes.
     */
    override fun showError(error: ItemErrorType) {
        invalidateToolbarMenu()
        hideSearchIcon()
        binding.rvCommon.isVisible = false
        binding.dataStateView.showError(ItemContentType.COMMON, error)
    }

    override fun hideError() {
        with(binding) {
            dataStateView.isVisible = false
            rvCommon.isVisible = true
        }
    }

    /**
     * Hides the clear-text action and puts the parent item's title back once search closes.
     */
    override fun closeSearch() {
        super.closeSearch()

        with(toolbar) {
            menu.findItem(R.id.list_viewer_action_search_clear_text).isVisible = false
            title = item?.title
            invalidate()
        }
    }

    override fun navigateToContentViewer(
        parentItemGuid: String,
        itemGuid: String,
        itemIndex: Int,
        type: String?,
        layout: String?,
        settings: ItemSettings?,
        totalCount: Int?,
        isDraft: Boolean,
        isMeeting: Boolean,
        list: String?
    ) {
        // Drafts open in the element editor with an empty title and, like createElement, reload
        // the presenter when a bottom-sheet editor is dismissed.
        if (isDraft) {
            val result = Navigator.navigator.openElementEditor(
                activity as FragmentActivity,
                EditorStarterParams(settings, itemGuid = itemGuid, parentGuid = parentItemGuid, fragmentTitle = "")
            )

            if (result is BaseBottomSheetFragment<*, *, *>) {
                result.setCustomDismissListener {
                    presenter.updateDataAfterBottomFragment(RealmProvider.isOnlyDbAltered)
                }
            }
        } else {
            // Non-drafts open in the content viewer; a null layout becomes an empty string.
            Navigator.navigator.openContentViewer(
                navigationEventListener.fragmentContainer,
                totalCount,
                parentItemGuid,
                itemGuid,
                itemIndex,
                layout ?: "",
                false,
                false,
                requireActivity() as Activity,
                isMeeting,
                type = type,
                list = list
            )
        }
    }

    /**
     * With a connection, data is taken only from the server.
     */
    override fun onNetworkAvailable() {
        presenter.dataSource = DataSource.ONLY_SERVER
        presenter.isNetworkAvailable = true
    }

    /**
     * Without a connection, data is taken only from the cache.
     */
    override fun onNetworkUnavailable() {
        presenter.dataSource = DataSource.ONLY_CACHE
        presenter.isNetworkAvailable = false
    }

    /**
     * Keeps the pressed button so trigger actions can update it later, and shows loading until the
     * command finishes.
     */
    override fun onSendClick(materialButton: MaterialButton, command: Feature) {
        super.onSendClick(materialButton, command)

        this.materialButton = materialButton
        triggerActionsProcessor = TriggerActionsProcessor()
        showLoading(true)
        presenter.onCommandButtonClick(command)
    }

    /**
     * Relies on materialButton and triggerActionsProcessor set in onSendClick; without a prior
     * click the lateinit access throws.
     */
    override fun handleTriggerHandlers(action: TriggerActions) {
        triggerActionsProcessor(
            action,
            requireContext(),
            commandButtonView = materialButton,
            llBottomBarContainer = binding.llBottomBarCommonContainer
        )
    }

    private fun initUi() {
        initToolbar()
        initRecyclerView()
        initListeners()
        addListenerForSearch(binding.searchInputEditText)
        // Handing the bottom bar container to the base class lets its content sit above the bottom
        // bar.
        llAboveBottomBar = binding.llBottomBarCommonContainer

        // The cast requires the host activity to implement IBottomBarMethods; when myRaiting is
        // set the bottom bar is hidden.
        if (presenter.myRaiting) (requireActivity() as IBottomBarMethods).hideBottomBar()
    }

    private fun initToolbar() {
        // The navigation icon closes search while search is open, and otherwise acts as back.
        toolbar.setNavigationOnClickListener {
            if (searchVisible) {
                closeSearch()
            } else {
                backButtonHandle()
            }
        }
    }

    private fun initRecyclerView() {
        // Row clicks go through throttleClicks to the presenter, and row visibility is reported
        // straight to the presenter.
        headersAdapter = CommonListHeaderAdapter(
            onItemClick = ::onItemClick,
            onVisibleItem = presenter::onItemVisible,
            getActivity = { requireActivity() }
        )

        with(binding.rvCommon) {
            layoutManager = LinearLayoutManager(context)
            adapter = headersAdapter
        }
    }

    private fun initNetworkStateReceiver() {
        networkStateReceiver = NetworkStateReceiver(requireContext()).also {
            it.addListener(this)
        }

        // Listens for the connectivity-change broadcast, which drives onNetworkAvailable and
        // onNetworkUnavailable.
        requireContext().registerReceiver(
            networkStateReceiver,
            IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        )
    }

    private fun initListeners() {
        with(binding) {
            addToolbarBehaviorDependsScroll(rvCommon, vShadowConnector)

            // A pull during loading starts no second request; the spinner is simply stopped.
            srlCommon.setOnRefreshListener {
                if (!presenter.isLoading) {
                    presenter.handleAction(CommonActions.Refresh)
                } else {
                    srlCommon.isRefreshing = false
                }
            }
        }
    }

    private fun displayData(data: Item) {
        with(binding) {
            // Each matching setting overwrites the previous one, so the last WHITE_BOX and the
            // last LIGHT entry win.
            data.layoutSettings?.forEach {
                if (it.type == LayoutSettingTypes.PAGE_BEFORE_WHITE_BOX_MESSAGE.value) {
                    clBalanceHeader.isVisible = true
                    tvBalanceHeader.text = it.title
                } else if (it.type == LayoutSettingTypes.PAGE_BEFORE_LIGHT_MESSAGE.value) {
                    topPostTitle = it.title
                }
            }

            initCommandButtons(data)

            // A finished pull-to-refresh stops the spinner and drops the presenter's
            // downloadedItem.
            if (srlCommon.isRefreshing) {
                srlCommon.isRefreshing = false
                presenter.downloadedItem = null
            }

            presenter.buildListToDisplay(data)
            presenter.checkIfItemsPresent(data)

            // The title is left alone while search is open, so it does not overwrite the search
            // state.
            if (!searchVisible) toolbar.title = data.title

            // With children, the menu is refreshed and the list mapped. With none, EMPTY_DATA is
            // shown only if the adapter is already empty, so rows shown earlier stay visible.
            presenter.displayedItem?.let {
                if (!it.items.isNullOrEmpty()) {
                    invalidateToolbarMenu()
                    presenter.mapDiffModelList(it, topPostTitle)
                } else if (headersAdapter.currentList.isEmpty()) {
                    showError(ItemErrorType.EMPTY_DATA)
                }
            }
        }
    }

    private fun onItemClick(position: Int) = throttleClicks {
        presenter.handleItemClick(position)
    }

    /**
     * Opens the viewer with no total count, an empty parent guid, index -1 and fixed layout, type
     * and list values, then runs backButtonHandle right after.
     */
    private fun navigateToNewsViewer(guid: String, isMeeting: Boolean = false) {
        Navigator.navigator.openContentViewer(
            navigationEventListener.fragmentContainer,
            null,
            "",
            guid,
            -1,
            "card:basic:view",
            false,
            true,
            requireActivity() as Activity,
            isMeeting,
            type = "list:base",
            list = "COMMON_LIST"
        )

        backButtonHandle()
    }

    /**
     * Each SocialFeatures pair holds an adapter position and a new value. For example, a comments
     * pair of (3, 5) sets the row at position 3 to five comments and then clears the pair. If that
     * row is off-screen, findViewHolderForAdapterPosition returns null and no holder is updated,
     * but the pair is still cleared.
     */
    private fun updateViewHoldersSocials() {
        with(SocialFeatures) {
            clickedViewCommentsPair.let {
                // A comment count of zero counts as nothing to apply, so the pair is left as it
                // is.
                if (it.second != 0) {
                    when (val holder = binding.rvCommon.findViewHolderForAdapterPosition(it.first)) {
                        is NewViewHolder -> holder.updateCommentsCount(it.second)
                        is ExtNewViewHolder -> holder.updateCommentsCount(it.second)
                        is BasicWithComponentsViewHolder -> holder.updateCommentsCount(it.second)
                    }

                    clearCommentsClickedPair()
                }
            }

            clickedViewLikesPair.let { pair ->
                pair.second?.let {
                    // Likes are applied only when the value is non-null and differs from
                    // likesStartState.
                    if (it != likesStartState) {
                        when (val holder =
                            binding.rvCommon.findViewHolderForAdapterPosition(pair.first)) {
                            is NewViewHolder -> holder.updateLikesCount(it)
                            is ExtNewViewHolder -> holder.updateLikesCount(it)
                            is BasicWithComponentsViewHolder -> holder.updateLikesCount(it)
                        }

                        clearLikesClickedData()
                    }
                }
            }

            clickedViewDislikesPair.let { pair ->
                pair.second?.let {
                    // Dislikes follow the same rule against dislikesStartState.
                    if (it != dislikesStartState) {
                        when (val holder =
                            binding.rvCommon.findViewHolderForAdapterPosition(pair.first)) {
                            is NewViewHolder -> holder.updateDislikesCount(it)
                            is ExtNewViewHolder -> holder.updateDislikesCount(it)
                            is BasicWithComponentsViewHolder -> holder.updateDislikesCount(it)
                        }
                        clearDislikesClickedData()
                    }
                }
            }

            // Favorite is applied and cleared on every resume; a null value counts as false.
            clickedViewFavoritePair.let { pair ->
                val state = pair.second == true

                when (val holder = binding.rvCommon.findViewHolderForAdapterPosition(pair.first)) {
                    is NewViewHolder -> holder.updateFavorite(state)
                    is ExtNewViewHolder -> holder.updateFavorite(state)
                    is BasicWithComponentsViewHolder -> holder.updateFavorite(state)
                }
                clearFavoriteClickedData()
            }
        }
    }

    companion object {
        const val TAG = "CommonListFragment"
    }
}
