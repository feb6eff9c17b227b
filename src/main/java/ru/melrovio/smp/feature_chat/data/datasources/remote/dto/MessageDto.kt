/*
 * Gson-mapped chat message from the remote API, also nested as lastMessage inside ConversationDto.
 */
package ru.melrovio.smp.feature_chat.data.datasources.remote.dto

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * JSON keys "id", "text" and "type" fill messageId, messageText and messageType, and every field
 * is nullable so absent keys stay null.
 */
data class MessageDto(
    @SerializedName("id") val messageId: String?,
    @SerializedName("correlationId") val correlationId: String?,
    @SerializedName("conversationId") val conversationId: String?,
    @SerializedName("text") val messageText: String?,
    @SerializedName("timestamp") val timestamp: Date?,
    @SerializedName("lastModification") val lastModification: Date?,
    @SerializedName("type") val messageType: String?,
    @SerializedName("userId") val userId: String?
)
