/*
 * Gson-mapped shape of one conversation as the remote API returns it, nesting its last message,
 * icon and participant entries.
 */
package ru.melrovio.smp.feature_chat.data.datasources.remote.dto

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * JSON key "text" fills title and "users" fills participants; every field is nullable, so any
 * absent key is left null.
 */
data class ConversationDto(
    @SerializedName("id") val id: String?,
    @SerializedName("type") val conversationType: String?,
    @SerializedName("lastMessage") val lastMessage: MessageDto?,
    @SerializedName("text") val title: String?,
    @SerializedName("unreadCount") val unreadMessageCount: Int?,
    @SerializedName("icon") val icon: IconDto?,
    @SerializedName("lastModification") val lastModification: Date?,
    @SerializedName("timestamp") val timestamp: Date?,
    @SerializedName("users") val participants: List<ParticipantDto>?
)
