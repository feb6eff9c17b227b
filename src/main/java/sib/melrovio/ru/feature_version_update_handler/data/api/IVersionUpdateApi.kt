/*
 * Declares the Retrofit call that sends the current version as the ver query parameter and returns
 * the raw HTTP response with its envelope.
 */
package sib.melrovio.ru.feature_version_update_handler.data.api

import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import sib.melrovio.ru.mediator_models.base.ResponseData
import sib.melrovio.ru.mediator_models.data_item.VersionItem

interface IVersionUpdateApi {

    @GET("MobileVersions/CheckOut/Android")
    fun checkVersion(@Query("ver") version: String): Single<Response<ResponseData<VersionItem>>>

}
