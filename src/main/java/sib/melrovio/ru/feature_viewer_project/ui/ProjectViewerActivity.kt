/*
 * Shows one product card: it inflates the product card layout and applies the states the presenter
 * sends through the view methods (order button, attributes, amount, avatar and form components) to
 * that binding. Cart changes arrive as local broadcasts and EventBus events. Connectivity changes
 * set the presenter's network flag, which decides what an add-to-cart click does. Receivers
 * registered in onCreate are released in onDestroy, while the form-component navigation receiver
 * and the EventBus subscription exist only between onStart and onStop. A downloaded file stream is
 * copied to a local file, which is then opened through an intent.
 */
package sib.melrovio.ru.feature_viewer_project.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import io.reactivex.Observable
import java.io.File
import java.io.InputStream
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ru.melrovio.smp.feature_notificator.FeatureNotificator
import sib.melrovio.ru.common.FileIntentProvider
import sib.melrovio.ru.common.enumerations.DataSource
import sib.melrovio.ru.common.enumerations.ItemContentType
import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.common.hostApi.INavigationEventListener
import sib.melrovio.ru.common.providers.Navigator
import sib.melrovio.ru.common.tools.FileProcessor
import sib.melrovio.ru.common.tools.Logger
import sib.melrovio.ru.common.tools.UITools
import sib.melrovio.ru.common.tools.dpToPx
import sib.melrovio.ru.common.triggers.TriggerActions
import sib.melrovio.ru.common.triggers.TriggerActionsProcessor
import sib.melrovio.ru.core_base.baseClasses.applySchedulers
import sib.melrovio.ru.core_base.baseClasses.ui.activity.BaseItemViewerActivity
import sib.melrovio.ru.core_base.baseClasses.util.NetworkStateReceiver
import sib.melrovio.ru.feature_view_form_components.contract.NavBroadcastHelper
import sib.melrovio.ru.feature_view_form_components.viewer.FCVAdapter
import sib.melrovio.ru.feature_view_socials.BaseSocialFeature
import sib.melrovio.ru.feature_viewer_project.R
import sib.melrovio.ru.feature_viewer_project.databinding.ProductCardBinding
import sib.melrovio.ru.feature_viewer_project.presentation.IProjectViewerView
import sib.melrovio.ru.feature_viewer_project.presentation.ProjectViewerPresenter
import sib.melrovio.ru.feature_viewer_project.repository.ProjectRepository
import sib.melrovio.ru.feature_viewer_project.ui.state.AmountState
import sib.melrovio.ru.feature_viewer_project.ui.state.AvatarState
import sib.melrovio.ru.feature_viewer_project.ui.state.OrderState
import sib.melrovio.ru.feature_viewer_project.ui.state.ProductAttributesState
import sib.melrovio.ru.mediator_models.data_item.DataFormComponent
import sib.melrovio.ru.mediator_models.item.Item

class ProjectViewerActivity :
    BaseItemViewerActivity<ProductCardBinding, ProjectViewerPresenter>(ProductCardBinding::inflate),
    IProjectViewerView, NetworkStateReceiver.NetworkStateReceiverListener, INavigationEventListener {

    /**
     * Assigned anew on every add-to-cart click, and read by handleTriggerHandlers, so a processor
     * must already have been created by such a click before any trigger action is handled.
     */
    lateinit var triggerActionsProcessor: TriggerActionsProcessor

    /**
     * Null until initNetworkStateReceiver runs in onCreate, which is why onDestroy only
     * unregisters it when it is set.
     */
    private var networkStateReceiver: NetworkStateReceiver? = null

    /**
     * Filled in by the generated presenters binder, which obtains the instance from
     * providePresenter below.
     */
    @InjectPresenter
    override lateinit var presenter: ProjectViewerPresenter

    override fun isToolbarDark() = true

    @ProvidePresenter
    fun providePresenter(): ProjectViewerPresenter = ProjectViewerPresenter(ProjectRepository())

    private lateinit var adapter: FCVAdapter

    /**
     * Set to the layout's loading view in initUI; baseRefreshBar is never assigned here and stays
     * null.
     */
    override var baseLoadingView: View? = null
    override var baseRefreshBar: View? = null

    /**
     * Lazy, so one receiver instance is created on the first onStart and reused, which lets each
     * unregisterReceiver in onStop match the instance registered in onStart.
     */
    private val fcvReceiver by lazy {
        NavBroadcastHelper.getFCVCommandReceiver(this, presenter)
    }

    private fun initCartCounterReceiver() {
        // Registered with the local broadcast manager, so only broadcasts sent inside this app
        // process with this action reach it.
        LocalBroadcastManager.getInstance(this).registerReceiver(
            newCostUpdateReceiver,
            IntentFilter("UpdateNavButtonsBarCartCountAction")
        )
    }

    /**
     * Each broadcast refreshes the order button's cost and count and forwards the product's cart
     * count to the presenter.
     */
    private val newCostUpdateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, data: Intent?) {
            data?.let {
                updateCartCost(
                    data.getStringExtra("NEW_CART_COST_KEY"),
                    data.getStringExtra("NEW_CART_COUNT_KEY")
                )
                // The presenter gets -1 when the broadcast carries no product cart count.
                presenter.handleCartCounter(data.getIntExtra("PRODUCT_CARD_CART_COUNT_KEY", -1))
            }
        }
    }

    /**
     * Pairs with the registrations made in onCreate. The receivers registered in onStart are
     * released in onStop instead.
     */
    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(newCostUpdateReceiver)
        // The network receiver was registered on the activity rather than the local manager, so it
        // is released through the activity too.
        networkStateReceiver?.let { unregisterReceiver(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initCartCounterReceiver()
        initNetworkStateReceiver()
        // initUI creates the adapter, which showFCVComponents needs before it can submit a list.
        initUI()
    }

    override fun openGenericViewer() {
        navigator.openGenericViewer(presenter.itemGuid, -1)
    }

    /**
     * A visible order container only has its cost and count text refreshed; when it is GONE or
     * INVISIBLE, the presenter is also asked to update.
     */
    private fun updateCartCost(newCost: String?, newCount: String?) = with(binding) {
        btnOrderTransaction.updateCost(newCost, newCount)
        val flButtonContainerVisibility = flButtonContainer.visibility

        if (flButtonContainerVisibility != View.VISIBLE) {
            presenter.update()
        }
    }

    /**
     * The base class handles the item first, and item.status is only read after that call.
     */
    override fun setData(data: Item): Unit = with(binding) {
        super.setData(data)

        // Only the first feature of type "feature:likes" is used; without one, the like button
        // receives no data.
        data.features?.firstOrNull { it.type == "feature:likes" }?.let { likeFeature ->
            (productLikeBtn as BaseSocialFeature).setData(likeFeature, data.guid)
        }

        onModerationBar.setState(item.status)
    }

    override fun initButtons(card: String?) {
        // A null card wires neither button. A blank card still wires both, but initCartButton then
        // hides the order container.
        card?.let {
            initBuyButton()
            initCartButton(card)
        }
    }

    override fun setOrderState(orderState: OrderState) = with(binding) {
        flButtonContainer.visibility = if (orderState.visibility) View.VISIBLE else View.GONE

        btnOrderTransaction.setData(
            orderState.background,
            orderState.textColor,
            orderState.title,
            orderState.isResetStyleActive,
            orderState.titleStyle
        )
    }

    override fun setProductAttributes(productAttributesState: ProductAttributesState) =
        with(binding) {
            productPriceTv.text = productAttributesState.cost
            productTitleTv.text = productAttributesState.title
            productWeightTv.text = productAttributesState.weight
        }

    override fun setAmountState(amountState: AmountState) = with(binding) {
        amountState.dataFeature?.let { addToCartBtn.setData(it) }
        // The text size is reset on every call, even when there is no data feature to set.
        addToCartBtn.setTextSize(15f)
    }

    override fun setAvatarImage(avatarState: AvatarState): Unit = with(binding) {
        userAvatar.setImageList(
            avatarState.images?.toMutableList(),
            avatarState.guid,
            R.drawable.icon_item_food_cup_white_80
        )
    }

    override fun showIsSynchronized(value: Boolean) {}

    /**
     * Counterpart of hideError, which reverses each change made here: status bar text colour, back
     * arrow colour, avatar stub visibility and the state view message.
     */
    override fun showError(error: ItemErrorType) = with(binding) {
        UITools.setStatusBarTextColorLight(this@ProjectViewerActivity, false)

        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_action_back_24_black)

        topToolbar.visibility = View.VISIBLE
        userAvatarStub.visibility = View.VISIBLE
        dataStateView.showError(
            ItemContentType.PROJECT,
            error
        )
    }

    override fun hideError() = with(binding) {
        UITools.setStatusBarTextColorLight(this@ProjectViewerActivity, true)

        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_action_back_24_white)

        topToolbar.visibility = View.VISIBLE
        userAvatarStub.visibility = View.GONE
        dataStateView.hideMessage()
    }

    /**
     * Only the component named "DescriptionProduct" is shown in the list, as a single-item list.
     * The "Calories" value is shown as text: for example "250" with no description gives the
     * calories text a top padding of 16, and with a description a padding of 0.
     */
    override fun showFCVComponents(components: List<DataFormComponent>): Unit = with(binding) {
        showLoading(false)
        val descComp = components.firstOrNull { it.name == "DescriptionProduct" }
        descComp?.let {
            projectFcvContainer.visibility = View.VISIBLE
            dividerView.visibility = View.VISIBLE
            adapter.submitList(listOf(descComp))
        }
        components.firstOrNull { it.name == "Calories" }?.componentValue?.let {
            // Empty values and the exact string "0" are skipped, while "0.0" would still be shown.
            if (it.isNotEmpty() && it != "0") {
                productCaloriesTv.visibility = View.VISIBLE
                dividerView.visibility = View.VISIBLE

                if (descComp == null) {
                    with(UITools) { productCaloriesTv.setPaddingTop(16) }
                } else {
                    with(UITools) { productCaloriesTv.setPaddingTop(0) }
                }

                productCaloriesTv.text = getString(R.string.calories_text, it)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Not exported, so only broadcasts from this app reach it; registering on every start
        // matches the unregister in onStop.
        ContextCompat.registerReceiver(this, fcvReceiver, IntentFilter("FormComponentViewerNavigationAction"), ContextCompat.RECEIVER_NOT_EXPORTED)
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        // Unregistered before super.onStop, the reverse of the order used in onStart.
        unregisterReceiver(fcvReceiver)
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onNetworkAvailable() {
        // Read by the add-to-cart click handler to choose between the button action and the
        // no-internet alert.
        presenter.isNetworkAvailable = true
    }

    override fun onNetworkUnavailable() {
        presenter.isNetworkAvailable = false
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        super.onPrepareOptionsMenu(menu)
        menu?.let {
            it.findItemAndSetColor(
                sib.melrovio.ru.core_base.R.id.item_viewer_dots_menu_item,
                sib.melrovio.ru.core_base.R.color.colorPrimary
            )
        }
        // Returning true keeps the menu displayed after the dots item has been recoloured.
        return true
    }

    private fun initNetworkStateReceiver() {
        networkStateReceiver = NetworkStateReceiver(this)
        networkStateReceiver?.addListener(this)
        // A global registration for connectivity change broadcasts, which drives
        // onNetworkAvailable and onNetworkUnavailable.
        registerReceiver(networkStateReceiver, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
    }

    private fun initBuyButton() {
        binding.addToCartBtn.setOnClickListener {
            // The processor is created before the network check because the offline branch routes
            // its alert through handleTriggerHandlers, which uses this field.
            triggerActionsProcessor = TriggerActionsProcessor().also {
                it.onStubAction = ::onStubAction
            }

            if (presenter.isNetworkAvailable) {
                binding.addToCartBtn.onInactiveBtnClick()
            } else {
                val errorMsg =
                    resources.getString(R.string.warning_no_internet)
                handleTriggerHandlers(TriggerActions.Alert(errorMsg))
            }
        }
    }

    private fun initCartButton(card: String) = with(binding) {
        // The 70 dp bottom margin on the scroll container is applied whether or not the container
        // ends up visible.
        flButtonContainer.visibility = if (card.isNotBlank()) View.VISIBLE else View.GONE
        val params =
            (projectScrollContainer.layoutParams as CoordinatorLayout.LayoutParams).apply {
                setMargins(0, 0, 0, 70.dpToPx())
            }
        projectScrollContainer.layoutParams = params
        btnOrderTransaction.setOnClickListener { presenter.onOrderClick() }
    }

    /**
     * Delivered on the main thread and only while registered between onStart and onStop; every
     * counter event triggers a REFRESH reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FeatureNotificator.CartBadgeNotificatorHandler.NotificationCenterCounterEvent) {
        presenter.updateData(DataSource.REFRESH)
    }

    private fun initUI(): Unit = with(binding) {
        createSupportActionBar(topToolbar)
        baseLoadingView = personViewerLoadingView

        projectFcvContainer.layoutManager = LinearLayoutManager(this@ProjectViewerActivity)
        // Clicking a component in the list hands it to the presenter's downloadFile; the stream
        // comes back through createFileFromStream.
        adapter = FCVAdapter({ presenter.downloadFile(it) })
        projectFcvContainer.adapter = adapter
    }

    /**
     * Each stream emitted by the observable is copied to a file named after the component title
     * with its content type, and missing values are passed as empty strings. The loading view is
     * hidden on success and on error. Errors are only logged, and the disposable is handed to the
     * presenter to hold.
     */
    override fun createFileFromStream(data: DataFormComponent, observable: Observable<InputStream>) {
        showLoading(true)
        val disposable = observable.flatMapSingle {
            FileProcessor.copyStreamToFile(
                it,
                this,
                data.contentType.orEmpty(),
                data.title.orEmpty()
            )
        }
            .applySchedulers()
            .subscribe(
                {
                    showLoading(false)
                    openFileOnPhone(it, data)
                },
                {
                    showLoading(false)
                    it.printStackTrace()
                    Logger.log("File load error: $it ")
                }
            )
        presenter.addDisposable(disposable)
    }

    private fun openFileOnPhone(file: File, data: DataFormComponent) {
        FileIntentProvider.openFileOnPhone(this, file, data.contentType.orEmpty())
    }

    override fun handleTriggerHandlers(action: TriggerActions) {
        // Fails if no add-to-cart click has created the processor yet, because the lateinit field
        // is unset.
        triggerActionsProcessor.invoke(action, this)
    }

    override fun navigateToCart() {
        Navigator.getNavigator().openMainActivityForCart(this)
    }

    override val fragmentContainer: Int
        get() = binding.projectRootContainer.id

    override fun onEditProfileSavedNavigationAction(cause: String) {
        // Pops the top back stack entry whatever the cause string holds.
        supportFragmentManager.popBackStack()
    }

    /**
     * Hides the toolbar, the avatar stub and the app bar, and shows the success state. One second
     * later it runs the base class back-press behaviour.
     */
    private fun onStubAction() {
        with(binding) {
            UITools.setStatusBarTextColorLight(this@ProjectViewerActivity, false)
            supportActionBar?.hide()

            topToolbar.visibility = View.GONE
            userAvatarStub.visibility = View.GONE
            appbarLayout.visibility = View.GONE
            dataStateView.showSuccess()

            Handler().postDelayed({
                super@ProjectViewerActivity.onBackPressed()
            }, 1000)
        }
    }
}
