/*
 * Declares the Retrofit calls for meetings: posting an accept status and sending an edited meeting
 * as multipart parts.
 */
package sib.melrovio.ru.core_network_api.retrofit

import io.reactivex.Single

import okhttp3.MultipartBody

import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

import sib.melrovio.ru.mediator_models.base.ResponseData
import sib.melrovio.ru.mediator_models.item.Item

interface IMeetingsApi {
    /**
     * With encoded = false slashes in url are percent-encoded, so url has to be a single path
     * segment.
     */
    @POST("api/v4//{url}")
    fun postMeetingStatus(@Path("url", encoded = false) url: String, @Query("meetingId") meetingId: String, @Query("accept") accept: String): Single<ResponseData<Item>>

    /**
     * With encoded = true the url value is inserted as given, so slashes in it stay path
     * separators; the parts form the request body.
     */
    @Multipart
    @PUT("api/v4//{url}")
    fun putEditedMeeting(@Path("url", encoded = true) url: String, @Query("meetingId") meetingId: String, @Part multipart: MutableList<MultipartBody.Part>): Single<ResponseData<Item>>
}
