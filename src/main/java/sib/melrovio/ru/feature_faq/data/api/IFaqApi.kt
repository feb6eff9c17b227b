/*
 * Declares the Retrofit endpoints of the FAQ support service. Each returns an RxJava Single that
 * emits one wrapped response or an error, and each path resolves against the client's base URL.
 */
package sib.melrovio.ru.feature_faq.data.api

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Query

import sib.melrovio.ru.mediator_models.base.ResponseData
import sib.melrovio.ru.mediator_models.item.faq.DataArticles
import sib.melrovio.ru.mediator_models.item.faq.FileMetaData

interface IFaqApi {
    @GET("api/v4/SupportService/Help/GetFAQ")
    fun getFaq(): Single<ResponseData<DataArticles>>

    @GET("api/v4/SupportService/Help/FAQ/Files/Meta")
    fun getFileMetaData(@Query("id") id: String): Single<ResponseData<FileMetaData>>

    @GET("api/v4/SupportService/Help/FAQ/Files/SendByEmail")
    fun sendByEmail(@Query("id") id: String): Single<ResponseData<Any>>
}
