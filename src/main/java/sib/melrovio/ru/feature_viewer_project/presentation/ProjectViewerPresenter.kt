/*
 * Presents one Item on a viewer screen. showContent sends the item down three paths: an Rx chain
 * that works out the avatar, amount, product attribute, order and button states; a direct setData
 * call; and a stream that converts the item's form components for display. Each derived state is
 * kept in a field and is passed to the view only when the newly computed value differs from it, so
 * repeated equal data causes no state setter calls. The order state is also changed by cart count
 * updates from outside the chain, which is why it is volatile and why the chain keeps its cart
 * flag apart.
 */
package sib.melrovio.ru.feature_viewer_project.presentation

import com.arellomobile.mvp.InjectViewState
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import sib.melrovio.ru.common.enumerations.DataSource
import sib.melrovio.ru.common.enumerations.LayoutSettingTypes
import sib.melrovio.ru.common.tools.Logger
import sib.melrovio.ru.core_base.baseClasses.applySchedulers
import sib.melrovio.ru.core_base.baseClasses.presentation.presenter.BaseActivityPresenter
import sib.melrovio.ru.feature_view_form_components.viewer.FCViewerFactory
import sib.melrovio.ru.feature_view_form_components.viewer.delegate.IFormViewerMvpPresenter
import sib.melrovio.ru.feature_viewer_project.repository.ProjectRepository
import sib.melrovio.ru.feature_viewer_project.ui.state.AmountState
import sib.melrovio.ru.feature_viewer_project.ui.state.AvatarState
import sib.melrovio.ru.feature_viewer_project.ui.state.ButtonsState
import sib.melrovio.ru.feature_viewer_project.ui.state.OrderState
import sib.melrovio.ru.feature_viewer_project.ui.state.ProductAttributesState
import sib.melrovio.ru.mediator_models.data_item.DataFormComponent
import sib.melrovio.ru.mediator_models.data_item.mapToDataFeature
import sib.melrovio.ru.mediator_models.data_item.mapToDataFormComponent
import sib.melrovio.ru.mediator_models.item.Item
import sib.melrovio.ru.mediator_models.item.ItemSettings

@InjectViewState
class ProjectViewerPresenter(
    repository: ProjectRepository
) : BaseActivityPresenter<Item, ProjectRepository, IProjectViewerView>(repository), IFormViewerMvpPresenter {

    var isNetworkAvailable = false
    override var dataSource = DataSource.ONCE_CACHE_AND_SERVER
    private var avatarState: AvatarState = AvatarState()
    private var amountState: AmountState = AmountState()
    private var productAttributesState: ProductAttributesState = ProductAttributesState()
    private var buttonState: ButtonsState = ButtonsState()

    /**
     * Written by handleCartCounter and by the deferred order update, and read while building the
     * chain on the computation thread, so writes must be visible across threads.
     */
    @Volatile
    private var orderState: OrderState = OrderState()



    /**
     * Returns true only when the item carries a user.
     */
    override fun isDataSignificant(data: Item): Boolean = data.user != null
    fun update() {
        // Has no effect when allowRequest is already true.
        if (!allowRequest) allowRequest = true
    }
    fun handleCartCounter(count: Int){
        if (count >= 0) {
            // A count of 0 clears cartIsNotEmpty and any positive count sets it. Negative counts are
            // ignored entirely.
            val newState = orderState.copy(cartIsNotEmpty = count != 0)
            // The state is pushed and stored only when the flag actually flips; counts 3 then 5
            // both give true, so the second call does nothing.
            if(orderState != newState){
                viewState.setOrderState(newState)
                orderState = newState
            }
        }}
    override fun showContent(data: Item) {
        handleState(data)
        viewState.setData(data)
        handleFormComponents(data)
    }
    // Recomputes all view states off the main thread, applying only the changed ones on the main thread
    private fun handleState(data: Item){
        // All five handler calls run while the chain is built inside flatMapCompletable, so every
        // new state is computed from the field values before any update is applied. The returned
        // Completables then run one after another in this order.
        Single.just(data).subscribeOn(Schedulers.computation())
            .flatMapCompletable { item ->
            handleAvatarState(item)
                .andThen(handleAmountState(item))
                .andThen(handleProductAttributesState(item))
                .andThen(handleOrderState(item))
                .andThen(handleButtonState(item))
        }.let {
            onSubscribe(it)
        }
    }
    private fun handleButtonState(data: Item): Completable {
        // The button caption is the title of the first feature typed command:navigate. It is null
        // when there is no such feature or when features is null.
        val newState = buttonState.copy(card = data.features?.firstOrNull { it.type == "command:navigate" }?.title)
        return if (buttonState != newState) {
            actionOnMainThread {
                viewState.initButtons(newState.card)
                buttonState = newState
            }
        } else {
            Completable.complete()
        }
    }
    private fun handleOrderState(data: Item): Completable {
        val orderButtonDats = data.features?.firstOrNull { it.type == "command:navigate" }
        // Every field except cartIsNotEmpty comes from that same feature and its first layout
        // setting. A feature with no layout settings gives null styles. isResetStyleActive is true
        // only when resetStyle equals LayoutSettingTypes.BUTTON_STYLE_ACTIVE.value.
        val newState = orderState.copy(
            background = orderButtonDats?.layoutSettings?.firstOrNull()?.background,
            textColor = orderButtonDats?.layoutSettings?.firstOrNull()?.textColor,
            title = orderButtonDats?.title,
            isResetStyleActive = orderButtonDats?.layoutSettings?.firstOrNull()?.resetStyle.equals(LayoutSettingTypes.BUTTON_STYLE_ACTIVE.value),
            titleStyle = orderButtonDats?.layoutSettings?.firstOrNull()?.titleStyle,
            buttonDataIsNotNull = orderButtonDats!=null,
            titleIsNotEmpty = !orderButtonDats?.title.isNullOrEmpty()
            )
        // The comparison uses the cart flag as it was copied when newState was computed.
        return if (orderState != newState) {
           actionOnMainThread {
                // The cart flag is read again from the field when the update runs. A cart count
                // handled between computing newState and applying it is therefore not overwritten
                // by the older flag.
                val appliedState = newState.copy(cartIsNotEmpty = orderState.cartIsNotEmpty)
                viewState.setOrderState(appliedState)
               orderState = appliedState
            }
        } else {
            Completable.complete()
        }
    }
    private fun handleProductAttributesState(data: Item): Completable {
        // Attributes come from the first form:group component. Each field takes the componentValue
        // of the first attribute whose title matches exactly, or null if none matches.
        val productAttributes = data.formComponents?.firstOrNull { item -> item.type == "form:group" }?.attributes
        // Unlike the other handlers, this builds a fresh state instead of copying the current one.
        val newState = ProductAttributesState(
            cost = productAttributes?.firstOrNull { it.title == "Сумма заказа" }?.componentValue,
            title = productAttributes?.firstOrNull { it.title == "Название" }?.componentValue,
            weight = productAttributes?.firstOrNull { it.title == "Вес" }?.componentValue,
        )
        return if (productAttributesState != newState) {
            actionOnMainThread {
               viewState.setProductAttributes(newState)
               productAttributesState = newState
            }
        } else {
            Completable.complete()
        }
    }
    private fun handleAmountState(data: Item): Completable {
        // Sets AmountState's first constructor property from the first feature, whatever its type.
        // It is null when features is null or empty.
        val newState = amountState.copy(data.features?.getOrNull(0)?.mapToDataFeature())
        return if (amountState != newState) {
            actionOnMainThread {
                viewState.setAmountState(newState)
                amountState = newState
            }
        } else {
            Completable.complete()
        }
    }
    private fun handleAvatarState(data: Item): Completable {
        // Images are the image links of the first form:imageCollection component, with entries
        // that lack links or an image dropped. A change of guid alone also triggers an update.
        val newState =
            avatarState.copy(guid = data.guid,
                images = data.formComponents?.firstOrNull{ item -> item.type == "form:imageCollection" }?.collectionValue?.mapNotNull { it.links?.image })
        return if (avatarState != newState) {
            actionOnMainThread {
                viewState.setAvatarImage(newState)
                avatarState = newState
            }
        } else {
            Completable.complete()
        }
    }

    override fun handleFormComponents(data: Item) {
        // Filled by onNext and handed to the view only on completion.
        val convertedComponent: MutableList<DataFormComponent> = mutableListOf()
        // Components are mapped one by one as they arrive. On error the stream only logs and then
        // ends, so onComplete never runs: loading is not hidden and no components are shown.
        val disposable = FCViewerFactory.handleItemComponentsWithoutFirstCollection(data.formComponents)
            .map { component ->  component.mapToDataFormComponent() }
            .applySchedulers()
            .subscribe(
                { formComponent: DataFormComponent ->
                    convertedComponent.add(formComponent)
                },
                { error: Throwable -> Logger.log("error creating dataset attributes for viewer $error") },
                {
                    viewState.showLoading(false)
                    viewState.showFCVComponents(convertedComponent)
                })
        addDisposable(disposable)
    }

    fun onOrderClick(){
        viewState.navigateToCart()

    }
    override fun refreshData() {
        updateData()
    }

    override fun onCommandDeleteClick(id: String, settings: ItemSettings) {
        deleteItemBroadcastCommand(id, settings)
    }

    fun downloadFile(data: DataFormComponent) {
        // A component without a document link passes an empty string to loadFile.
        val flow = data.links?.document ?: ""
        viewState.createFileFromStream(data, repository.loadFile(flow))
    }


}
