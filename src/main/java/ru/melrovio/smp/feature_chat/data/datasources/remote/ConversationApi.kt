/*
 * Declares the chat REST endpoints for Retrofit, each returning an RxJava Single of the raw
 * Response. The Single emits that Response for any HTTP status, so callers must check the code
 * themselves; only transport failures end in an error. List calls take filter and limit query
 * parameters and lookups go by conversation or user id.
 */
package ru.melrovio.smp.feature_chat.data.datasources.remote

import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ru.melrovio.smp.core.data.remote.dto.BaseResponse
import ru.melrovio.smp.core.data.remote.dto.DataResponse
import ru.melrovio.smp.core.data.remote.dto.ListDataResponse
import ru.melrovio.smp.feature_chat.data.datasources.remote.dto.ConversationDto
import ru.melrovio.smp.feature_chat.data.datasources.remote.dto.MarkConversationAsReadRequest
import ru.melrovio.smp.feature_chat.data.datasources.remote.dto.MessageDto
import ru.melrovio.smp.feature_chat.data.datasources.remote.dto.SendMessageRequest

interface ConversationApi {

    /**
     * The escaped dollar keeps Kotlin from reading a string template, so the query keys are
     * literally $filter and $limit.
     */
    @GET("conversation/channel")
    fun getConversations(
        @Query("\$filter") filter: String,
        @Query("\$limit") limit: Int
    ): Single<Response<ListDataResponse<ConversationDto>>>

    @GET("conversation/messages/{conversationId}")
    fun getMessages(
        @Path("conversationId") conversationId: String,
        @Query("\$filter") filter: String,
        @Query("\$limit") limit: Int
    ): Single<Response<ListDataResponse<MessageDto>>>

    @GET("conversation/channel/{conversationId}")
    fun getConversationByConversationId(
        @Path("conversationId") conversationId: String
    ): Single<Response<DataResponse<ConversationDto>>>

    /**
     * Finds the direct conversation with a user, keyed by the user id rather than a conversation
     * id.
     */
    @GET("conversation/channel/direct/{userId}")
    fun getConversationByUserId(
        @Path("userId") userId: String
    ): Single<Response<DataResponse<ConversationDto>>>

    @POST("conversation/messages/MarkAsRead")
    fun markConversationAsRead(
        @Body param: MarkConversationAsReadRequest
    ): Single<Response<BaseResponse>>

    @POST("conversation/messages/send")
    fun sendMessage(
        @Body sendMessageRequest: SendMessageRequest
    ): Single<Response<DataResponse<MessageDto>>>
}
