package sib.melrovio.ru.feature_list_notifications.ui

import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter

import org.greenrobot.eventbus.EventBus

import ru.melrovio.smp.core.Core
import ru.melrovio.smp.core.ui.base.list.models.DIffModel
import ru.melrovio.smp.feature_notificator.FeatureNotificator

import sib.melrovio.ru.common.enumerations.DataSource
import sib.melrovio.ru.common.enumerations.ItemContentType
import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.core_base.baseClasses.ui.fragment.BaseListItemFragment
import sib.melrovio.ru.core_base.baseClasses.util.NetworkStateReceiver
import sib.melrovio.ru.feature_list_common.ui.stikyheaders.StickyHeaderItemDecorator
import sib.melrovio.ru.feature_list_notifications.R
import sib.melrovio.ru.feature_list_notifications.databinding.FragmentListNotificationsBinding
import sib.melrovio.ru.feature_list_notifications.repository.NotificationListRepository
import sib.melrovio.ru.feature_list_notifications.ui.adapter.NotificationsListHeaderAdapter
import sib.melrovio.ru.mediator_models.item.Item

/**
 * Notification centre: the user's notifications, paged as they scroll into view. Rows seen are
 * marked read on the server when the screen pauses, and a tap on a row follows its link.
 */
class NotificationsListFragment :
    BaseListItemFragment<FragmentListNotificationsBinding, NotificationsListPresenter>(
        FragmentListNotificationsBinding::bind
    ),
    INotificationsListView, NetworkStateReceiver.NetworkStateReceiverListener {

    @InjectPresenter
    override lateinit var presenter: NotificationsListPresenter

    @ProvidePresenter
    fun providePresenter() = NotificationsListPresenter(NotificationListRepository())

    override var baseLoadingView: View? = null
    override var baseRefreshBar: View? = null
    override lateinit var toolbar: Toolbar
    private lateinit var headersAdapter: NotificationsListHeaderAdapter
    private var networkStateReceiver: NetworkStateReceiver? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_list_notifications, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Toolbar and loading view are set before the base setup, which reads them.
        toolbar = binding.topMenuToolbar
        baseLoadingView = binding.commonListLoadingView
        initNetworkStateReceiver()
        super.onViewCreated(view, savedInstanceState)

        headersAdapter = NotificationsListHeaderAdapter(
            onPersonClick = ::onPersonClick,
            onPostClick = { navMap -> throttleClicks(PostClickAction(navMap, this)) },
            onVisibleItem = presenter::onItemVisible
        )
        with(binding.rvNotifications) {
            layoutManager = LinearLayoutManager(context)
            adapter = headersAdapter
            StickyHeaderItemDecorator(headersAdapter).attachToRecyclerView(this)
        }
        addToolbarBehaviorDependsScroll(binding.rvNotifications, binding.vShadowConnector)
        addListenerForSearch(binding.searchInputEditText)

        binding.srlNotifications.setOnRefreshListener {
            // A pull during a load starts no second request; the spinner is just switched off.
            if (!presenter.isLoading) {
                presenter.handleAction(NotificationsActions.Refresh)
            } else {
                binding.srlNotifications.isRefreshing = false
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireContext().unregisterReceiver(networkStateReceiver)
    }

    override fun onPause() {
        super.onPause()
        // The rows seen so far are reported read in one request.
        presenter.markNotificationsAsRead()
    }

    override fun setListData(data: List<DIffModel>) {
        headersAdapter.submitList(data)
    }

    override fun setData(data: Item) {
        super.setData(data)

        // A finished pull-to-refresh drops the held list, so the new first page replaces it.
        if (binding.srlNotifications.isRefreshing) {
            binding.srlNotifications.isRefreshing = false
            presenter.downloadedItem = null
        }
        // The first page becomes the held list that later pages are merged into.
        if (presenter.downloadedItem == null) presenter.downloadedItem = data

        presenter.buildListToDisplay(data)
        presenter.checkIfItemsPresent(data)

        if (!searchVisible) toolbar.title = data.title

        presenter.displayedItem?.let {
            if (!it.items.isNullOrEmpty()) {
                invalidateToolbarMenu()
                presenter.mapDiffModelList(it)
            } else {
                showError(ItemErrorType.EMPTY_DATA)
            }
        }
    }

    override fun setSearchResult(data: Item) {
        super.setSearchResult(data)
        presenter.setSearchResult(data)
    }

    override fun setSearchEmpty(error: ItemErrorType) {
        super.setSearchEmpty(error)
        hideSearchIcon()
        binding.rvNotifications.isVisible = false
        binding.dataStateView.showError(ItemContentType.SEARCH, error)
    }

    override fun closeSearch() {
        super.closeSearch()
        presenter.handleAction(NotificationsActions.ClearSearchData)
    }

    override fun showError(error: ItemErrorType) {
        invalidateToolbarMenu()
        hideSearchIcon()
        binding.rvNotifications.isVisible = false
        binding.dataStateView.showError(ItemContentType.COMMON, error)
    }

    override fun hideError() {
        binding.dataStateView.isVisible = false
        binding.rvNotifications.isVisible = true
    }

    /**
     * One more notification was seen: the stored unread count drops by one (not below zero) and
     * the tab badge follows it.
     */
    override fun notificationsCounterDecrease() {
        val preferences = Core.coreDependency.sharedPref()
        val count = (preferences.getInt(UNREAD_COUNT_KEY, 0) - 1).coerceAtLeast(0)
        preferences.edit().putInt(UNREAD_COUNT_KEY, count).apply()
        EventBus.getDefault()
            .post(FeatureNotificator.BadgeNotificatorHandler.NotificationCenterCounterEvent(count))
    }

    override fun onNetworkAvailable() {
        presenter.dataSource = DataSource.ONLY_SERVER
        presenter.isNetworkAvailable = true
    }

    override fun onNetworkUnavailable() {
        presenter.dataSource = DataSource.ONLY_CACHE
        presenter.isNetworkAvailable = false
    }

    private fun initNetworkStateReceiver() {
        networkStateReceiver = NetworkStateReceiver(requireContext()).also {
            it.addListener(this)
        }

        requireContext().registerReceiver(
            networkStateReceiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )
    }

    override fun getParentGuid(): String? = item?.guid

    override fun actionOpenGenericViewer() {
    }

    companion object {
        private const val UNREAD_COUNT_KEY =
            FeatureNotificator.BadgeNotificatorHandler.PREFS_KEY_UNREAD_NOTIFICATIONS_COUNT
    }
}
