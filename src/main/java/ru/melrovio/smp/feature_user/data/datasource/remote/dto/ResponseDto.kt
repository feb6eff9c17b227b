/*
 * A generic Gson envelope that maps the server's capitalized Success, ErrorCode, ErrorMessage and
 * Data fields onto a typed payload.
 */
package ru.melrovio.smp.feature_user.data.datasource.remote.dto

import com.google.gson.annotations.SerializedName

data class ResponseDto<ResponseType>(
    @SerializedName("Success")
    val success: Boolean,
    @SerializedName("ErrorCode")
    val errorCode: Long,
    @SerializedName("ErrorMessage")
    val errorMessage: String,
    @SerializedName("Data")
    val data: ResponseType
)
