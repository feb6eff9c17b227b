/*
 * Declares one Retrofit call that reads the current user's favorite elements as a list.
 */
package sib.melrovio.ru.core_network_api.retrofit

import io.reactivex.Single

import retrofit2.http.GET

import sib.melrovio.ru.mediator_models.base.ResponseData
import sib.melrovio.ru.mediator_models.item.Item

interface IFavoritesApi {
    @GET("api/v4//Favorites/Elements")
    fun getFavoriteElements(): Single<ResponseData<List<Item>>>
}
