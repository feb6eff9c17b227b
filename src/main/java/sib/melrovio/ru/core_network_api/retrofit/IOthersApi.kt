/*
 * Declares two Retrofit calls that read another user's profile from one endpoint, keyed either by
 * user id or by user name.
 */
package sib.melrovio.ru.core_network_api.retrofit

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Query

import sib.melrovio.ru.mediator_models.base.ResponseData
import sib.melrovio.ru.mediator_models.item.Item

interface IOthersApi {
    @GET("api/v4//Profile/user")
    fun getOthersPerson(@Query("userId") guid: String): Single<ResponseData<Item>>

    /**
     * The argument is named guid but is sent as the userName query.
     */
    @GET("api/v4//Profile/user")
    fun getOthersPersonByUserName(@Query("userName") guid: String): Single<ResponseData<Item>>
}
