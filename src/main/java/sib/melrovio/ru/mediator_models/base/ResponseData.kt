package sib.melrovio.ru.mediator_models.base

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Gson reads the capitalised JSON keys. data and cartCounter stay null when the key is absent.
 */
data class ResponseData<TData>(
    @SerializedName("Success")
    @Expose
    val success: Boolean,
    @SerializedName("ErrorCode")
    @Expose
    val errorCode: Long,
    @SerializedName("ErrorMessage")
    @Expose
    val errorMessage: String,
    @SerializedName("Data")
    @Expose
    val data: TData? = null,
    @SerializedName("CartCounter")
    @Expose
    var cartCounter: Int?)
