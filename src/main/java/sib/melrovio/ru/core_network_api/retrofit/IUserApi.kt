/*
 * Declares the Retrofit calls for the signed-in user's profile: reading it and sending changes as
 * multipart parts.
 */
package sib.melrovio.ru.core_network_api.retrofit

import io.reactivex.Observable
import io.reactivex.Single

import okhttp3.MultipartBody

import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

import sib.melrovio.ru.mediator_models.base.ResponseData
import sib.melrovio.ru.mediator_models.item.Item

interface IUserApi {
    @GET("api/v4//Profile/")
    fun getProfile(): Single<ResponseData<Item>>

    /**
     * The parts go as a multipart POST body to the same path that getProfile reads, and the
     * reply's payload is a string.
     */
    @Multipart
    @POST("api/v4//Profile/")
    fun putProfileMultipartArray(@Part multiPart: MutableList<MultipartBody.Part>): Observable<ResponseData<String>>
}
