/*
 * Gson request body for posting message text to a conversation.
 */
package ru.melrovio.smp.feature_chat.data.datasources.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Unlike the response DTOs, every field here is non-null and must be supplied.
 */
data class SendMessageRequest(
    @SerializedName("conversationId") val conversationId: String,
    @SerializedName("text") val text: String,
    @SerializedName("correlationId") val correlationId: String,
)
