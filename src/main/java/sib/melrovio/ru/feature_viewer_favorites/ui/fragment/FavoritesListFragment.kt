/*
 * Shows the user's favorites as a list with sticky headers, built on a shared list-fragment base
 * and driven by a Moxy presenter. Loaded or searched items arrive through setData or
 * setSearchResult. The fragment records them in the presenter and asks it to map them into diff
 * rows, which setListData hands to the adapter. Empty results swap the list for the data-state
 * error view, and hideError swaps them back. Pull-to-refresh and row clicks go back through the
 * presenter or out to the content viewer.
 */
package sib.melrovio.ru.feature_viewer_favorites.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter

import ru.melrovio.smp.core.ui.base.list.models.DIffItemData
import ru.melrovio.smp.core.ui.base.list.models.DIffModel

import sib.melrovio.ru.common.enumerations.ItemContentType
import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.common.enumerations.getLayout
import sib.melrovio.ru.common.hostApi.IFragmentMenuInteractor
import sib.melrovio.ru.common.tools.smoothSnapToPosition
import sib.melrovio.ru.core_base.baseClasses.ui.fragment.BaseListItemFragment
import sib.melrovio.ru.feature_list_common.ui.adapter.CommonListHeaderAdapter
import sib.melrovio.ru.feature_list_common.ui.stikyheaders.StickyHeaderItemDecorator
import sib.melrovio.ru.feature_viewer_favorites.R
import sib.melrovio.ru.feature_viewer_favorites.databinding.FavoritesViewerBinding
import sib.melrovio.ru.feature_viewer_favorites.repositories.FavoritesListRepository
import sib.melrovio.ru.mediator_models.data_item.DataItem
import sib.melrovio.ru.mediator_models.data_item.mapToItemSettings
import sib.melrovio.ru.mediator_models.item.Item

class FavoritesListFragment :
    BaseListItemFragment<FavoritesViewerBinding, FavoritesListPresenter>(
        FavoritesViewerBinding::bind,
    ),
    IFavoritesListView,
    IFragmentMenuInteractor {
    /**
     * Assigned only in onViewCreated, so setListData or a row click before the view exists would
     * throw on this lateinit property.
     */
    private lateinit var headersAdapter: CommonListHeaderAdapter

    @InjectPresenter
    override lateinit var presenter: FavoritesListPresenter

    /**
     * Moxy calls this when it needs a new presenter, giving it a fresh repository instance.
     */
    @ProvidePresenter
    fun providePresenter(): FavoritesListPresenter = FavoritesListPresenter(FavoritesListRepository())

    override var baseLoadingView: View? = null
    override var baseRefreshBar: View? = null
    override lateinit var toolbar: Toolbar

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.favorites_viewer, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        val binding = this.binding
        // The loading view and toolbar are set before super.onViewCreated, so they are already in
        // place if the base setup reads them.
        baseLoadingView = binding.favoritesLoadingView
        toolbar = binding.topToolbar
        super.onViewCreated(view, savedInstanceState)
        val recyclerViewRoles = binding.listViewFavorites
        recyclerViewRoles.layoutManager = LinearLayoutManager(context)
        toolbar.title = getString(R.string.title_favorites_text)
        // The adapter gets the row and person click handlers and reports visible rows to the
        // presenter. The trailing lambda supplies the activity only when the adapter asks for it.
        headersAdapter =
            CommonListHeaderAdapter(
                this::onItemClick,
                this::onPersonClick,
                onVisibleItem = presenter::onItemVisible,
            ) { requireActivity() }
        recyclerViewRoles.adapter = headersAdapter
        val itemDecorator =
            StickyHeaderItemDecorator(headersAdapter)
        // The decorator draws sticky headers from the same adapter, so both must stay bound to
        // this one RecyclerView.
        itemDecorator.attachToRecyclerView(binding.listViewFavorites)

        val searchInput = view.findViewById<EditText>(R.id.searchEditText)
        addListenerForSearch(searchInput)

        binding.srlFavorites.setOnRefreshListener {
            // A refresh already in progress only dismisses the pull indicator
            if (!presenter.isLoading) {
                presenter.handleAction(FavoritesActions.Refresh)
            } else {
                binding.srlFavorites.isRefreshing = false
            }
        }
    }

    override fun actionOpenGenericViewer() {
    }

    override fun setListData(data: List<DIffModel>) {
        headersAdapter.submitList(data)
    }

    override fun setData(data: Item) {
        val binding = this.binding
        super.setData(data)

        // Data that arrives during a pull-to-refresh ends the spinner and clears the presenter's
        // downloaded item, so it is not reused later.
        if (binding.srlFavorites.isRefreshing) {
            binding.srlFavorites.isRefreshing = false
            presenter.downloadedItem = null
        }

        // Saved before the emptiness check, so an empty result is recorded as the displayed data
        // as well.
        presenter.saveDisplayedData(data)
        // A null or empty items list shows the common empty-data error instead of mapping rows.
        if (!data.items.isNullOrEmpty()) {
            invalidateToolbarMenu()
            presenter.mapDiffModelList(data)
        } else {
            showError(ItemErrorType.EMPTY_DATA)
        }
    }

    override fun setSearchResult(data: Item) {
        val binding = this.binding
        super.setSearchResult(data)
        if (data.items.isNullOrEmpty()) {
            // The SEARCH content type keeps an empty search result apart from an empty favorites
            // list.
            binding.dataStateView.showError(ItemContentType.SEARCH, ItemErrorType.EMPTY_DATA)
        } else {
            invalidateToolbarMenu()
            presenter.mapDiffModelList(data)
        }
    }

    override fun setSearchEmpty(error: ItemErrorType) {
        val binding = this.binding
        super.setSearchEmpty(error)
        hideSearchIcon()
        // The list is hidden so that only the search error state stays on screen.
        binding.listViewFavorites.visibility = View.GONE
        binding.dataStateView.showError(ItemContentType.SEARCH, error)
    }

    override fun getParentGuid(): String? {
        return item?.guid
    }

    override fun showError(error: ItemErrorType) {
        val binding = this.binding
        invalidateToolbarMenu()
        hideSearchIcon()
        // hideError undoes both of these visibility changes.
        binding.listViewFavorites.visibility = View.GONE
        binding.dataStateView.showError(ItemContentType.COMMON, error)
    }

    override fun hideError() {
        val binding = this.binding
        binding.dataStateView.visibility = View.GONE
        binding.listViewFavorites.visibility = View.VISIBLE
    }

    override fun onRelatedButtonClick() {
        val binding = this.binding
        // Scrolls the list back to its first row.
        binding.listViewFavorites.smoothSnapToPosition(0)
    }

    override fun closeSearch() {
        super.closeSearch()
        // Restores the favorites title once the base class has closed search.
        toolbar.title = getString(R.string.title_favorites_text)
    }

    private fun onItemClick(position: Int) {
        throttleClicks {
            // Negative positions, such as RecyclerView's -1 for no position, are ignored. Any
            // other position must point at a DIffItemData row for the cast to succeed.
            if (position >= 0) {
                val selectItem: DataItem =
                    (headersAdapter.currentList[position] as DIffItemData).item
                val isDraft: Boolean = selectItem.status == "draft"
                val initiatorGuid = presenter.itemGuid
                val itemGuid = selectItem.guid
                val listPos = presenter.getPositionInParentList(selectItem.guid)
                val uiLayout = getLayout(selectItem.layout, selectItem.type)
                // A non-draft item uses its own "command:edit" settings, mapped to item settings.
                // A draft, such as one with status "draft", uses the parent item's "command:add"
                // settings as they are. Either value is null when no matching feature exists.
                val settings =
                    if (!isDraft) {
                        selectItem.features?.firstOrNull {
                            it.type == "command:edit"
                        }?.settings?.mapToItemSettings()
                    } else {
                        item?.features?.firstOrNull {
                            it.type == "command:add"
                        }?.settings
                    }
                // The presenter's item guid is passed as the parent, and itemIndex is the clicked
                // item's position in the parent list rather than the adapter position.
                navigateToContentViewer(
                    parentItemGuid = initiatorGuid,
                    itemGuid = itemGuid,
                    itemIndex = listPos,
                    layout = uiLayout,
                    settings = settings,
                    isDraft = isDraft,
                    list = "FAVORITE_LIST",
                )
            }
        }
    }
}
