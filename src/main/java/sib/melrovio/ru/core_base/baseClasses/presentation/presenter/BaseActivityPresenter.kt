/*
 * Base presenter for screens that show one repository item opened from an Intent. parseIntent
 * clears the error and reads the item guid, parent guid, index and push flag on the computation
 * scheduler. Then, on the main thread, it marks the view when the screen came from a push and
 * starts a load from dataSource. The delete and cancel requests show loading, call the repository
 * and report the outcome through onItemDeleted, hiding progress in every branch. Their
 * subscriptions join the presenter's disposables, so they are cleared on destroy.
 */
package sib.melrovio.ru.core_base.baseClasses.presentation.presenter

import android.content.Intent

import io.reactivex.Single

import sib.melrovio.ru.common.enumerations.DataSource
import sib.melrovio.ru.core_base.baseClasses.applySchedulers
import sib.melrovio.ru.core_base.baseClasses.presentation.view.IBaseRepositoryItemView
import sib.melrovio.ru.core_base.baseClasses.repository.IBaseRepository
import sib.melrovio.ru.mediator_models.item.ItemSettings

abstract class BaseActivityPresenter<TData : Any, TRepository : IBaseRepository<TData>, TView : IBaseRepositoryItemView<TData>>(
        repository: TRepository
) : BaseRepositoryPresenter<TData, TRepository, TView>(repository), IActivityPresenter {
    /**
     * This is the source used by the load that parseIntent starts; subclasses can override it.
     */
    override var dataSource: DataSource = DataSource.BOTH_CACHE_AND_SERVER
    var isFromPush = false

    override fun parseIntent(intent: Intent) {
        viewState.hideError()
        actionOnCpu {
            itemGuid = intent.getStringExtra("ITEM_GUID") ?: ""
            // Keep only the part of the guid before the first '_'
            itemGuid = itemGuid.substringBefore('_')
            parentGuid = intent.getStringExtra("PARENT_GUID") ?: ""
            // This is -1 when the Intent has no ITEM_INDEX extra.
            itemIndex = intent.getIntExtra("ITEM_INDEX", -1)
            isFromPush = intent.getBooleanExtra("IS_FROM_PUSH_VIEWER", false)
        }
                .andThen(Single.fromCallable { isFromPush })
                .onSubscribe {
                    // andThen reads isFromPush only after the CPU action has set it, and this
                    // callback runs on the main thread.
                    if (it) {
                        viewState.setIsFromPush()
                    }
                    // updateData runs after the intent fields are set, so it loads the new guid.
                    updateData(dataSource)
                }
    }

    fun requestDeleteElement(itemGuid: String, settings: ItemSettings?) {
        viewState.showLoading(true)
        repository.requestDeleteElement(itemGuid, settings)
            .applySchedulers()
            .subscribe(
                {
                    hideProgress()
                    // A response with success false is reported like a failed request.
                    if (it.success) {
                        viewState.onItemDeleted(true)
                    } else {
                        viewState.onItemDeleted(false)
                    }
                },
                {
                    hideProgress()
                    viewState.onItemDeleted(false)
                }
            )
            .addDisposableResult()
    }

    /**
     * This has the same flow as requestDeleteElement, and its outcome is also reported through
     * onItemDeleted.
     */
    fun requestCancelElement(itemGuid: String, settings: ItemSettings?) {
        viewState.showLoading(true)
        repository.requestCancelElement(itemGuid, settings)
            .applySchedulers()
            .subscribe(
                {
                    hideProgress()
                    if (it.success) {
                        viewState.onItemDeleted(true)
                    } else {
                        viewState.onItemDeleted(false)
                    }

                },
                {
                    hideProgress()
                    viewState.onItemDeleted(false)
                }
            )
            .addDisposableResult()
    }
}
