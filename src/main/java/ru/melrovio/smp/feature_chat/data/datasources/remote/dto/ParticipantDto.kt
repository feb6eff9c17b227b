/*
 * One member's read time and admin flag; with no SerializedName annotations, Gson matches JSON
 * keys to the property names.
 */
package ru.melrovio.smp.feature_chat.data.datasources.remote.dto

import java.util.Date

data class ParticipantDto(
    val userId: String?,
    val lastReadTime: Date?,
    val isAdmin: Boolean?,
)
