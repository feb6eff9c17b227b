/*
 * Declares the repository contract for TData. Requests for data, search, deletion and cancellation
 * return RxJava Observables of ResponseData. An in-memory cache keyed by guid sits alongside them,
 * and a nullable BehaviorSubject exposes the current data.
 */
package sib.melrovio.ru.core_base.baseClasses.repository

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import sib.melrovio.ru.common.enumerations.DataSource
import sib.melrovio.ru.core_base.baseClasses.pagination.PagingCounter
import sib.melrovio.ru.core_base.baseClasses.pagination.SearchPagingCounter
import sib.melrovio.ru.mediator_models.base.ResponseData
import sib.melrovio.ru.mediator_models.item.ItemSettings

interface IBaseRepository<TData : Any> {
    fun clearItemsForParent(parentGuid: String)
    fun getMemoryCachedData(guid: String): TData?
    fun onCurrentDataChanged(): BehaviorSubject<TData>?
    fun requestCancelElement(dataGuid: String, settings: ItemSettings?): Observable<ResponseData<Unit>>
    /**
     * pagingCounter and targetData default to null, so callers may pass only the guid and data
     * source.
     */
    fun requestData(
        dataGuid: String,
        dataSource: DataSource,
        pagingCounter: PagingCounter? = null,
        targetData: String? = null
    ): Observable<ResponseData<TData>>

    fun requestDeleteElement(dataGuid: String, settings: ItemSettings?): Observable<ResponseData<Unit>>
    /**
     * The result is typed as out TData, so implementations may emit a subtype of TData.
     */
    fun requestSearchData(guid: String, searchCounter: SearchPagingCounter): Observable<ResponseData<out TData>>
    fun setMemoryCachedData(guid: String, data: TData)
}
