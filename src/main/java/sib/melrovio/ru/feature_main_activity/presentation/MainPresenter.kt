/*
 * Drives the main screen. On creation it binds to the current tenant and starts a cart counter
 * pipeline fed by a subject. Each updateCartCountByPush call emits a trigger into that subject.
 * Triggers are debounced and turned into a repository request, and a successful count goes to the
 * view state.
 */
package sib.melrovio.ru.feature_main_activity.presentation

import android.content.Intent

import com.arellomobile.mvp.InjectViewState

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

import sib.melrovio.ru.common.providers.TenantProvider
import sib.melrovio.ru.common.tools.Logger
import sib.melrovio.ru.core_base.baseClasses.presentation.presenter.BaseActivityPresenter
import sib.melrovio.ru.feature_main_activity.repositories.MainRepository
import sib.melrovio.ru.mediator_models.item.Item

@InjectViewState
class MainPresenter( repository: MainRepository) : BaseActivityPresenter<Item, MainRepository, IMainView>(repository) {

    /**
     * Starts with no value, so no request runs until the first push.
     */
    private val rxQueryCartCounter: BehaviorSubject<Boolean> = BehaviorSubject.create()
    private val CART_COUNTER_DEBOUNCE: Long = 3000

    init {
        itemGuid = TenantProvider.tenant
        itemIndex = -1
        subscribeToCartCounterChangingPush()
    }

    /**
     * The intent is not read; the call only writes a log entry.
     */
    override fun parseIntent(intent: Intent) {
        Logger.log()
    }
    private fun subscribeToCartCounterChangingPush() {
        // Example: pushes at 0 s, 1 s and 2 s give one request about 3 s after the last, near 5 s.
        // switchMap drops a pending result once a newer trigger's request starts. The empty error
        // handler lets a failure end the chain, which also removes its observer from the subject.
        val disposableCartCounterChanging = rxQueryCartCounter
                .debounce(CART_COUNTER_DEBOUNCE, TimeUnit.MILLISECONDS)
                .switchMap { repository.getCartCounter() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { ex -> Logger.log("CartCounter take error: ${ex.message} ") }
                .subscribe({ response ->
                    if (response.success) {
                        val counter = response.data?.count
                        if (counter != null) {
                            // The view is updated only for a successful response with a non-null
                            // count, and the difference sent is always 0.
                            viewState.updateCartCounter(counter.toInt(), 0)
                        }
                    }
                }, { })
        addDisposable(disposableCartCounterChanging)
    }

    fun updateCartCountByPush() {
        // After an error the subscription is gone, so it is restored before querying
        if (!rxQueryCartCounter.hasObservers()) {
            subscribeToCartCounterChangingPush()
        }
        // After a resubscribe the subject first replays its last true, and debounce folds that
        // with this one into a single request.
        rxQueryCartCounter.onNext(true)
    }
}
