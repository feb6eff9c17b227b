/*
 * Gson-mapped conversation icon; JSON key "tint" fills backgroundTint.
 */
package ru.melrovio.smp.feature_chat.data.datasources.remote.dto

import com.google.gson.annotations.SerializedName

data class IconDto(
    @SerializedName("src") val src: String?,
    @SerializedName("tint") val backgroundTint: String?,
)
