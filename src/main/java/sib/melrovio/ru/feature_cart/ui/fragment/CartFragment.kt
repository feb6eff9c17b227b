/*
 * Runs the cart screen: a sticky-header list of cart entries, an order button, and empty, error
 * and order-done states. User actions (refresh, item click, amount change, order, clear cart) go
 * to CartPresenter as CartActions, and the presenter drives the views back through the ICartView
 * methods. Connectivity broadcasts switch the presenter between server-only and cache-only data.
 * While offline, order and clear-cart requests are not sent and an alert is shown instead. Once
 * the order-done state sets isCartClearedAfterOrder, that flag keeps the data-state view visible
 * and decides which state an empty list shows.
 */
package sib.melrovio.ru.feature_cart.ui.fragment

import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import ru.melrovio.smp.core.ui.base.list.models.DIffModel
import sib.melrovio.ru.common.enumerations.DataSource
import sib.melrovio.ru.common.enumerations.ItemContentType
import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.common.enumerations.LayoutSettingTypes
import sib.melrovio.ru.common.hostApi.IFragmentMenuInteractor
import sib.melrovio.ru.common.providers.Navigator
import sib.melrovio.ru.common.tools.ItemUiSelector
import sib.melrovio.ru.common.tools.smoothSnapToPosition
import sib.melrovio.ru.common.triggers.TriggerActions
import sib.melrovio.ru.common.triggers.TriggerActionsProcessor
import sib.melrovio.ru.core_base.baseClasses.ui.fragment.BaseListItemFragment
import sib.melrovio.ru.core_base.baseClasses.util.NetworkStateReceiver
import sib.melrovio.ru.feature_cart.R
import sib.melrovio.ru.feature_cart.databinding.FragmentCartBinding
import sib.melrovio.ru.feature_cart.repositories.CartRepository
import sib.melrovio.ru.feature_list_common.ui.stikyheaders.StickyHeaderItemDecorator
import sib.melrovio.ru.mediator_models.item.Item

class CartFragment : BaseListItemFragment<FragmentCartBinding, CartPresenter>(FragmentCartBinding::bind),
    ICartView, IFragmentMenuInteractor,
    NetworkStateReceiver.NetworkStateReceiverListener {

    override var baseRefreshBar: View? = null

    override var baseLoadingView: View? = null

    override lateinit var toolbar: Toolbar

    @InjectPresenter
    override lateinit var presenter: CartPresenter

    lateinit var headersAdapter: CartAdapter

    private lateinit var networkStateReceiver: NetworkStateReceiver
    private lateinit var triggerActionsProcessor: TriggerActionsProcessor

    /**
     * Only the value "MenuListFragment" matters here: with it, navigateToMenu pops back to that
     * entry instead of opening a new menu list.
     */
    private var lasFragmentTag: String? = tag

    private var isCartClearedAfterOrder = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_cart, container, false)
    }

    @ProvidePresenter
    fun providePresenter() = CartPresenter(CartRepository())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If the bottom-most back stack entry is named "MenuListFragment", it is remembered so
        // that returning to the menu can reuse it.
        if(requireActivity().supportFragmentManager.backStackEntryCount > 0) {
            if (requireActivity().supportFragmentManager.getBackStackEntryAt(0).name == "MenuListFragment")
                lasFragmentTag = "MenuListFragment"
        }
        toolbar = binding.topMenuToolbar
        baseLoadingView = binding.cartListLoadingView
        setHasOptionsMenu(true)
        initNetworkStateReceiver()
        // toolbar and baseLoadingView are assigned and the receiver is registered before this
        // call, so they are already set when the base class's onViewCreated runs; initUi runs
        // after it.
        super.onViewCreated(view, savedInstanceState)
        initUi()
    }

    override fun onResume() {
        super.onResume()
        // The cart is reloaded every time the screen resumes, for example after coming back from
        // an item viewer.
        presenter.handleAction(CartActions.Refresh)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the scroll listener added in initListeners and the receiver registered in
        // initNetworkStateReceiver, so each recreated view registers them only once.
        binding.rvMenu.removeOnScrollListener(presenter.endlessScrollListener)
        requireContext().unregisterReceiver(networkStateReceiver)
    }

    /**
     * triggerActionsProcessor is lateinit and only assigned by the order and clear-cart click
     * handlers, so one of them must run before this method; the cart is refreshed after the action
     * is handled.
     */
    override fun handleTriggerHandlers(action: TriggerActions) {
        triggerActionsProcessor.invoke(
            action,
            requireContext(),
            null,
            null,
            null,
            binding.llBottomBarMenuContainer
        )
        presenter.handleAction(CartActions.Refresh)
    }

    //region ICartView implementations--------------------------------------------------------------
    override fun updateNavButtonsBarCartCounter(count: Int) {
        // Sent through LocalBroadcastManager, so only in-process receivers registered for this
        // action get the count under TOTAL_COUNT_CART_KEY.
        val intent = Intent("UpdateNavButtonsBarCartCountAction")
        intent.putExtra(TOTAL_COUNT_CART_KEY, count)
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
    }

    override fun showError(error: ItemErrorType) {

        invalidateToolbarMenu()
        binding.rvMenu.visibility = View.GONE
        // When the presenter reports no network, any error is shown as ERR_NETWORK, whatever type
        // was passed in.
        val type = if(presenter.isNetworkAvailable) {
            error
        } else {
            ItemErrorType.ERR_NETWORK
        }
        binding.dataStateView.showError(ItemContentType.COMMON, type)
        hideSearchIcon()
    }

    override fun hideError() {
        with(binding) {
            // After an order has been processed, the order-done screen in dataStateView stays
            // visible even when the list is shown again.
            if (!isCartClearedAfterOrder) {
                dataStateView.visibility = View.GONE
            }
            rvMenu.visibility = View.VISIBLE
        }
    }

    override fun actionOpenGenericViewer() {
        Navigator.getNavigator()
            .openGenericViewer(
                presenter.itemGuid,
                presenter.itemIndex
            )
    }
    override fun getParentGuid() = item?.guid
    //endregion-------------------------------------------------------------------------------------

    override fun onRelatedButtonClick() {
        binding.rvMenu.smoothSnapToPosition(0)
    }

    override fun onNetworkAvailable() {
        // Online reads come only from the server and offline reads only from the cache;
        // isNetworkAvailable also gates ordering and clearing the cart.
        presenter.dataSource = DataSource.ONLY_SERVER
        presenter.isNetworkAvailable = true
    }

    override fun onNetworkUnavailable() {
        presenter.dataSource = DataSource.ONLY_CACHE
        presenter.isNetworkAvailable = false
    }

    override fun setListData(data: List<DIffModel>) {
        headersAdapter.submitList(data)
        // Branches are checked in order: a non-empty list restores the toolbar menu, and an empty
        // list shows the order-done screen after an order, or the empty-cart screen otherwise;
        // e.g. an empty list right after a successful order shows the order-done screen.
        when {
            data.isNotEmpty() -> invalidateToolbarMenu()

            isCartClearedAfterOrder -> onOrderProcessedAction()

            else -> onEmptyCartAction()
        }
        // With no entries, the page messages that setData may have shown from layoutSettings are
        // hidden as well.
        if (data.isEmpty()) {
            with(binding) {
                beforeInfoMessageTv.visibility = View.GONE
                beforeDangerMessageTv.visibility = View.GONE
            }
        }
    }

    override fun setData(data: Item) {
        super.setData(data)
        // Отменяем анимацию обновления
        if(binding.srlMenu.isRefreshing) {
            binding.srlMenu.isRefreshing = false
            // downloadedItem is cleared only when this data came from a pull-to-refresh.
            presenter.downloadedItem = null
        }

        // The presenter decides whether the item has entries and calls back to show the empty-cart
        // screen when it does not.
        presenter.checkIfItemsPresent(data) {
            onEmptyCartAction()
        }

        toolbar.title = data.title

        // Only the two before-message setting types change views; other types are ignored. Text
        // colors fall back to grey or the error color when parseItemColor returns null.
        if (data.layoutSettings.isNullOrEmpty().not()) {
            data.layoutSettings?.forEach { layoutSetting ->
                when (layoutSetting.type) {
                    // настройка отображения информационного сообщения
                    LayoutSettingTypes.PAGE_BEFORE_INFO_MESSAGE.value ->
                        with(binding.beforeInfoMessageTv) {
                            visibility = View.VISIBLE
                            text = layoutSetting.title
                            setTextColor(ItemUiSelector.parseItemColor(layoutSetting.textColor) ?:
                                ContextCompat.getColor(context, R.color.colorGrey)
                            )
                        }
                    // настройка отображения сообщения об ошибке
                    LayoutSettingTypes.PAGE_BEFORE_DANGER_MESSAGE.value ->
                        with(binding.beforeDangerMessageTv) {
                            visibility = View.VISIBLE
                            text = layoutSetting.title
                            setTextColor(ItemUiSelector.parseItemColor(layoutSetting.textColor) ?:
                                ContextCompat.getColor(context, R.color.colorError)
                            )
                        }
                }
            }
        }

        //Настройка кнопки "Заказать" из features
        val buttonData = data.features?.firstOrNull {
            // The order button is styled from the first feature of this type. With none, the
            // button and its container are left as they were, since initCartButton is not called.
            it.type == "command:baseHttpRequest"
        }

        buttonData?.let { feature ->
            with(binding.btnOrder) {
                val background = feature.layoutSettings?.firstOrNull()?.background
                val textColor = feature.layoutSettings?.firstOrNull()?.textColor
                val title = feature.title
                // True only when the first layout setting's resetStyle equals the active-style
                // value; a missing setting yields false.
                val resetStyle = feature.layoutSettings?.firstOrNull()?.resetStyle
                    .equals(LayoutSettingTypes.BUTTON_STYLE_ACTIVE.value)
                val titleStyle = feature.layoutSettings?.firstOrNull()?.titleStyle
                setData(background, textColor, title, resetStyle, titleStyle)
            }
            initCartButton(data)
        }
    }

    private fun initUi() {
        initToolbar()
        initRecyclerView()
        initListeners()
        addListenerForSearch(binding.searchInputEditText)
        llAboveBottomBar = binding.llBottomBarMenuContainer
    }

    private fun initToolbar() {
        toolbar.apply {
            setHomeToolbar()
            // The clear-cart action is shown and search removed. The click listener returns true
            // for every item, so all menu clicks are consumed, and only clear cart acts.
            menu.findItem(sib.melrovio.ru.core_base.R.id.list_viewer_action_clear_cart).isVisible = true
            menu.removeItem(sib.melrovio.ru.core_base.R.id.list_viewer_action_search)
            setNavigationOnClickListener { backButtonHandle() }
            setOnMenuItemClickListener { item ->
                if (item.itemId == R.id.list_viewer_action_clear_cart) {
                    onClearCartButtonClick()
                }
                true
            }
        }
    }

    private fun initNetworkStateReceiver() {
        // CONNECTIVITY_ACTION broadcasts reach onNetworkAvailable and onNetworkUnavailable through
        // the listener added here.
        networkStateReceiver = NetworkStateReceiver(requireContext())
        networkStateReceiver.addListener(this)
        requireContext().registerReceiver(
            networkStateReceiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )
    }

    private fun initRecyclerView() {
        // The same adapter feeds both the list and the sticky-header decorator; item clicks and
        // amount edits come back through the two method references.
        headersAdapter = CartAdapter(
            ::onItemClick,
            ::handleAmountChanges
        )

        binding.rvMenu.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = headersAdapter
            val itemDecorator = StickyHeaderItemDecorator(headersAdapter)
            itemDecorator.attachToRecyclerView(binding.rvMenu)
        }
    }

    fun handleAmountChanges(currentGuid: String, amount: Float) {
        // The presenter recalculates the total for the changed entry and passes a feature to the
        // lambda, which restyles btnOrder the same way setData does.
        presenter.changeTotalPrice(
            currentGuid,
            amount
        ) { feature ->
            with(binding.btnOrder) {
                val background = feature.layoutSettings?.firstOrNull()?.background
                val textColor = feature.layoutSettings?.firstOrNull()?.textColor
                val title = feature.title
                val resetStyle = feature.layoutSettings?.firstOrNull()?.resetStyle
                    .equals(LayoutSettingTypes.BUTTON_STYLE_ACTIVE.value)
                val titleStyle = feature.layoutSettings?.firstOrNull()?.titleStyle
                setData(background, textColor, title, resetStyle, titleStyle)
            }
        }
    }

    private fun initListeners() {
        with(binding) {
            rvMenu.addOnScrollListener(presenter.endlessScrollListener)
            addToolbarBehaviorDependsScroll(rvMenu, vShadowConnector)

            srlMenu.setOnRefreshListener {
                // A pull-to-refresh during a running load only stops the spinner, so no second
                // refresh is requested.
                if (!presenter.isLoading) {
                    presenter.handleAction(CartActions.Refresh)
                } else {
                    srlMenu.isRefreshing = false
                }
            }

            btnOrder.setOnClickListener {
                onOrderButtonClick()
            }
        }
    }

    fun setHomeToolbar() {
        toolbar.setBaseNavIcon(R.drawable.ic_action_back_24_black)
    }

    private fun initCartButton(data: Item) {
        val buttonTitle = data.features?.firstOrNull {
            it.type == "command:baseHttpRequest"
        }?.title
        // The order container is hidden when the order feature is missing or its title is blank.
        binding.orderBtnContainer.visibility =
            if (buttonTitle.isNullOrBlank()) View.GONE
            else View.VISIBLE
    }

    private fun onOrderButtonClick() {
        // A fresh processor is created on each click; its onStubAction switches the screen to the
        // order-done state.
        triggerActionsProcessor = TriggerActionsProcessor()
        triggerActionsProcessor.onStubAction = {
            onOrderProcessedAction()
        }
        if (presenter.isNetworkAvailable) {
            presenter.handleAction(CartActions.OrderBuy)
        }
        else {
            // Offline, OrderBuy is not sent; an alert with the no-internet warning is shown
            // instead.
            val message = resources.getString(sib.melrovio.ru.feature_viewer_project.R.string.warning_no_internet)
            handleTriggerHandlers(TriggerActions.Alert(message))
        }
    }

    private fun onClearCartButtonClick() {
        // Unlike the order handler, this processor gets no onStubAction, so it is only used for
        // the offline alert and trigger handling.
        triggerActionsProcessor = TriggerActionsProcessor()
        if (presenter.isNetworkAvailable) {
            presenter.handleAction(CartActions.ClearCart)
        }
        else {
            val message = resources.getString(sib.melrovio.ru.feature_viewer_project.R.string.warning_no_internet)
            handleTriggerHandlers(TriggerActions.Alert(message))
        }
    }

    fun onItemClick(position: Int) {
        throttleClicks {
            presenter.handleAction(CartActions.ItemClick(position))
        }
    }

    private fun onEmptyCartAction() {
        // Clearing the menu removes the clear-cart action on an empty cart; setListData restores
        // it through invalidateToolbarMenu once entries arrive again.
        toolbar.menu.clear()
        binding.dataStateView.showEmptyCart {
            navigateToMenu()
        }
    }

    fun onOrderProcessedAction() {
        // The flag stays true for the rest of this fragment instance, which changes hideError and
        // setListData from then on.
        isCartClearedAfterOrder = true
        toolbar.menu.clear()
        binding.dataStateView.showOrderProcessed {
            navigateToMenu()
        }
    }

    private fun navigateToMenu() {
        // Pops back to the existing "MenuListFragment" entry with flags 0, leaving that entry on
        // top. Otherwise a new menu list is opened through the Navigator.
        if (lasFragmentTag == "MenuListFragment") {
            requireActivity().supportFragmentManager.popBackStack(
                "MenuListFragment",
                0
            )
        } else {
            Navigator.getNavigator().openMenuList(requireActivity(), null, false)
        }
    }

    companion object {
        /**
         * Extra key under which updateNavButtonsBarCartCounter sends the cart count in its
         * broadcast.
         */
        private const val TOTAL_COUNT_CART_KEY = "TOTAL_COUNT_CART_KEY"
    }
}
