/*
 * A cart counter button: while the amount is zero it shows a title, and after a tap it shows the
 * amount with up and down controls that change it by a configured step. setData loads amount,
 * step, colours, title and the feature, then setState redraws the view and rebinds the step
 * listeners. Each change of amount goes to an external listener if one is set. Otherwise it goes
 * into a subject whose pipeline debounces, posts a buy transaction and broadcasts the new cart
 * figures. Local cart-count broadcasts also go out when the amount enters or leaves zero.
 */
package sib.melrovio.ru.feature_list_common.ui.custom_view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import sib.melrovio.ru.common.enumerations.LayoutSettingTypes
import sib.melrovio.ru.common.enumerations.TriggerQueryTypes
import sib.melrovio.ru.common.tools.ItemUiSelector
import sib.melrovio.ru.common.tools.setOnDebouncedClickListener
import sib.melrovio.ru.core_base.baseClasses.util.CountButtonEventListener
import sib.melrovio.ru.core_network_api.retrofit.ITransactionApi
import sib.melrovio.ru.feature_list_common.R
import sib.melrovio.ru.feature_list_common.databinding.TwoStateValueCounterButtonBinding
import sib.melrovio.ru.feature_list_common.repositories.CommonListRepository
import sib.melrovio.ru.mediator_models.base.ResponseData
import sib.melrovio.ru.mediator_models.data_item.DataCartCost
import sib.melrovio.ru.mediator_models.data_item.DataFeature

@SuppressLint("CustomViewStyleable")
class TwoStateValueCounterButton(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
    /**
     * The first access inflates the layout and attaches it to this view; NONE means the lazy block
     * has no locking.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { TwoStateValueCounterButtonBinding.inflate(LayoutInflater.from(context), this, true)  }

    /**
     * Has no initializer; init assigns it from the XML attribute, falling back to colorLightGrey.
     */
    private var inactiveBackground: Int
    private var activeBackground = 0
    private var textColor = 0

    private var textSize = 0f
    private var title: String = ""
    /**
     * When true, setState swaps the two backgrounds, so the active state uses inactiveBackground
     * and the inactive state uses activeBackground.
     */
    private var isResetStyleActive: Boolean = false
    private var onChangeAmountClick: ((value: Float) -> Unit)? = null


    /**
     * Only the background colour and the text size (default 12f) are read; the TypedArray is
     * recycled after both reads.
     */
    init {
        val attributesArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.TwoStateValueCounterButton,
            0, 0
        )


        val inactiveBackground = attributesArray.getColor(R.styleable.TwoStateValueCounterButton_default_background_color, ContextCompat.getColor(context, R.color.colorLightGrey))
        val textSize = attributesArray.getFloat(R.styleable.TwoStateValueCounterButton_text_size, 12f)

        attributesArray.recycle()

        this.inactiveBackground = inactiveBackground
        this.textSize = textSize
    }

    private var api: ITransactionApi = CommonListRepository().coreNetwork.getFeatureApiImpl(ITransactionApi::class.java)
    private val compositeDisposable = CompositeDisposable()
    /**
     * Carries each new amount as a string into the pipeline built in subscribeToAmountChanging.
     */
    private val amountListener = BehaviorSubject.create<String>()

    private var step = 0f
    private var amount = 0f
    /**
     * Milliseconds of quiet after the last change before the amount is sent, so a burst of taps
     * sends only the final value.
     */
    private val debounce: Long = 1500L
    private var buttonEventListener: CountButtonEventListener<Float>? = null
    private var isCountButtonVisible: Boolean = false
    private var feature: DataFeature? = null


    /**
     * With an external listener set, the code returns before subscribing, so the subject never
     * gains an observer and every change ends up here again, calling onClick with the current
     * amount. Otherwise the pipeline runs once. It keeps only amounts whose feature has an
     * ON_SUCCESS trigger, which is false when feature or its triggers are null. switchMap drops a
     * request still in flight when a newer amount arrives. Errors become an empty stream, so one
     * failed request does not end the subscription.
     */
    private fun subscribeToAmountChanging(){

        // Если нравиться из вне контрола обрабатывать
        buttonEventListener?.let {
            it.onClick(amount)
            return
        }

        // Иначе работаем в контроле
        compositeDisposable.add(
            amountListener
                .observeOn(Schedulers.io())
                .debounce(debounce, TimeUnit.MILLISECONDS)
                .filter { feature?.triggers?.any { it?.type == TriggerQueryTypes.ON_SUCCESS.value } ?: false }
                .switchMap { proceedBuyTransactionRequest(it).onErrorResumeNext(Observable.empty<ResponseData<DataCartCost>>()) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { response ->
                    sendUpdatedDataIntent(totalCount = response?.cartCounter, newCost = response?.data?.costText, newDataCartCount = response?.data?.countText)
                }
        )
    }

    /**
     * A missing url or guid is sent as an empty string; the amount string is parsed back, e.g.
     * "1.5" becomes 1.5.
     */
    private fun proceedBuyTransactionRequest(amount: String) : Observable<ResponseData<DataCartCost>> {
        val url = feature?.settings?.url
        val guid = feature?.settings?.guid
        return api.postBuyTransaction(url.orEmpty(), guid.orEmpty(), amount.toDouble())
    }

    /**
     * Acts only from zero: with step 0.5 the amount becomes 0.5, and a difference of +1 is
     * broadcast because the item now counts in the cart.
     */
    fun onInactiveBtnClick() {

        if (amount == 0f) {
            amount = step

            if (!amountListener.hasObservers())
                subscribeToAmountChanging()

            amountListener.onNext(amount.toString())

            setState()
            onChangeAmountClick?.invoke(amount)
            sendUpdatedDataIntent(countDifference = 1)
        }
    }

    fun setAmountSimpleListener(listener: CountButtonEventListener<Float>){
        buttonEventListener = listener
    }

    /**
     * Called from setState on each redraw while amount > 0, replacing the previous listener. The
     * sum is taken from decimal forms, so 0.7 + 0.1 gives 0.8.
     */
    private fun setCountUpButtonListener(step: Float) {
        binding.menuCartCountUpIv.setOnDebouncedClickListener {
            amount = (amount.toBigDecimal() + step.toBigDecimal()).toFloat()

            if (!amountListener.hasObservers())
                subscribeToAmountChanging()

            amountListener.onNext(amount.toString())

            setState()
            onChangeAmountClick?.invoke(amount)

        }
    }

    /**
     * Subtracts in the same decimal way; only an amount of exactly zero broadcasts a difference of
     * -1, and setState then returns to the title.
     */
    private fun setCountDownButtonListener(stepTo: Float) {
        binding.menuCartCountDownIv.setOnDebouncedClickListener {
            amount = (amount.toBigDecimal() - stepTo.toBigDecimal()).toFloat()

            if (!amountListener.hasObservers())
                subscribeToAmountChanging()

            amountListener.onNext(amount.toString())

            setState()
            onChangeAmountClick?.invoke(amount)

            if (amount == 0f) {
                sendUpdatedDataIntent(countDifference = -1)
            }
        }
    }

    /**
     * Each extra is attached only when its value is non-null; receivers must register for this
     * action string on LocalBroadcastManager.
     */
    private fun sendUpdatedDataIntent(totalCount: Int? = null, countDifference: Int? = null, newCost:String?=null, newDataCartCount:String?=null){
        val intent = Intent("UpdateNavButtonsBarCartCountAction")
            // totalCount is stored under two keys, here and as TOTAL_COUNT_CART_KEY below.
            totalCount?.let {intent.putExtra("PRODUCT_CARD_CART_COUNT_KEY", it)}
            newCost?.let { intent.putExtra("NEW_CART_COST_KEY", it)}
            newDataCartCount?.let { intent.putExtra("NEW_CART_COUNT_KEY", it)}
            // TOTAL_COUNT_CART_KEY and DIFFERENCE_COUNT_CART_KEY are each attached when non-null.
            totalCount?.let { intent.putExtra("TOTAL_COUNT_CART_KEY", it) }
            countDifference?.let { intent.putExtra("DIFFERENCE_COUNT_CART_KEY", it) }
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    /**
     * Whole values lose the fraction, so 2.0 shows as "2" while 2.5 stays "2.5".
     */
    private fun removeDotInAmount(count: Float): String {
        return if (count % 1 == 0f) count.toInt().toString() else count.toString()
    }

    private fun setButtonText(text: String? = null){
        with(binding){

            // While the counter is visible, the argument is ignored and the formatted amount is
            // shown.
            if (isCountButtonVisible)
                menuCartBtnTv.text = removeDotInAmount(amount)
            else
                menuCartBtnTv.text = text
        }
    }

    private fun setBackgroundTint(tint: Int? = null){
        // A null tint falls back to colorLightGrey.
        binding.countButtonViewLayout.setCardBackgroundColor(tint ?: ContextCompat.getColor(context, R.color.colorLightGrey))
    }

    private fun setButtonTextColor(color: Int) {
        binding.menuCartBtnTv.setTextColor(color)
    }

    /**
     * The flag set here is read by setButtonText, so setState calls this first.
     */
    private fun setCounterActive(isActive: Boolean){
        with(binding){
            isCountButtonVisible = isActive
            menuCartCountDownIv.visibility = if (isActive) View.VISIBLE else View.GONE
            menuCartCountUpIv.visibility = if (isActive) View.VISIBLE else View.GONE
        }
    }

    private fun setState() {
        // A positive amount gives the counter state; zero or a negative amount shows the title.
        if (amount > 0) {
            setCounterActive(true)
            setButtonText()

            if (isResetStyleActive)
                setBackgroundTint(inactiveBackground)
            else
                setBackgroundTint(activeBackground)

            setButtonTextColor(textColor)
            setCountUpButtonListener(step)
            setCountDownButtonListener(step)
        } else {
            setCounterActive(false)
            setButtonText(title)

            if (isResetStyleActive)
                setBackgroundTint(activeBackground)
            else
                setBackgroundTint(inactiveBackground)

            setButtonTextColor(textColor)
        }
    }

    fun setData(item: DataFeature) {
        // A missing amount or step keeps the current value rather than resetting it.
        amount = item.settings?.data?.amount?.toFloat() ?: amount
        step = item.settings?.data?.step?.toFloat() ?: step

        // Only the first layoutSettings entry is used; the text colour falls back to black on
        // every call, while background and title keep their previous values.
        textColor = ItemUiSelector.parseItemColor(item.layoutSettings?.firstOrNull()?.textColor) ?: ContextCompat.getColor(context, R.color.colorBlack)

        activeBackground = ItemUiSelector.parseItemColor(item.layoutSettings?.firstOrNull()?.background) ?: activeBackground
        title = item.layoutSettings?.firstOrNull()?.title ?: title
        isResetStyleActive = item.layoutSettings?.firstOrNull()?.resetStyle == LayoutSettingTypes.BUTTON_STYLE_ACTIVE.value

        // Stored before setState, and read later by the pipeline filter and by the request URL and
        // guid.
        feature =  item

        setState()
    }

    fun setChangeAmountListener(onChangeAmountClick: (value: Float) -> Unit){
        this.onChangeAmountClick = onChangeAmountClick
    }

    fun setTextSize(size: Float){
        binding.menuCartBtnTv.textSize = size
    }

}
