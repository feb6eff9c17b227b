/*
 * Gson request body naming the conversation to mark as read.
 */
package ru.melrovio.smp.feature_chat.data.datasources.remote.dto

import com.google.gson.annotations.SerializedName

data class MarkConversationAsReadRequest(
    @SerializedName("conversationId")
    var conversationId: String
)
