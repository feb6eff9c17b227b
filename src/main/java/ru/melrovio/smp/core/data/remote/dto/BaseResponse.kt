/*
 * Gson maps server replies onto these fields: a success flag that only this class can set, plus an
 * error code and an error message.
 */
package ru.melrovio.smp.core.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Базовый тип ответа сервера
 */
open class BaseResponse {
    @SerializedName("Success")
    var success: Boolean = false
        private set

    @SerializedName("ErrorCode")
    val errorCode: Long = -1

    @SerializedName("ErrorMessage")
    val errorMessage: String = ""
}
