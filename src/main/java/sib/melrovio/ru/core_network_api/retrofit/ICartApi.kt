/*
 * Declares the Retrofit calls for the cart: one reads a page of cart items, the other posts a
 * transaction to a path chosen by the caller.
 */
package sib.melrovio.ru.core_network_api.retrofit

import io.reactivex.Observable
import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import sib.melrovio.ru.mediator_models.base.ResponseData
import sib.melrovio.ru.mediator_models.item.Item

interface ICartApi {
    /**
     * The backslash escapes Kotlin string templates, so the query names sent are literally $skip
     * and $limit.
     */
    @GET("api/v3/SibMarket/Cart")
    fun getCartItems(@Query("\$skip") skip: Int, @Query("\$limit") limit: Int): Single<ResponseData<Item>>

    /**
     * With encoded = false Retrofit percent-encodes the url value, slashes included, and a null
     * guid leaves the id parameter out.
     */
    @POST("{url}")
    fun postTransaction(@Path("url", encoded = false) url: String?, @Query("id") guid: String?): Observable<ResponseData<Item>>
}
