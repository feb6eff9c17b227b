package ru.melrovio.smp.core.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Тип ответа сервера, включающий поле [data] с данными
 */
open class DataResponse<DATA_TYPE> : BaseResponse() {
    /**
     * Stays null when the server omits Data, even on success.
     */
    @SerializedName("Data")
    var data: DATA_TYPE? = null
        private set
}
