/*
 * Declares the contract for fetching the cart counter as an RxJava Observable of ResponseData.
 */
package sib.melrovio.ru.feature_main_activity.repositories

import io.reactivex.Observable
import sib.melrovio.ru.mediator_models.base.ResponseData
import sib.melrovio.ru.mediator_models.item.CartCounter

interface IMainRepository {

    fun getCartCounter(): Observable<ResponseData<CartCounter>>
}
