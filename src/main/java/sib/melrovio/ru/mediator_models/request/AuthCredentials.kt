/*
 * Gson maps requester, pin and deviceToken to JSON keys of the same names; each defaults to an
 * empty string rather than null.
 */
package sib.melrovio.ru.mediator_models.request

import com.google.gson.annotations.SerializedName

data class AuthCredentials(
    @SerializedName("requester")
    val requester: String = "",

    @SerializedName("pin")
    val pin: String = "",

    @SerializedName("deviceToken")
    val deviceToken: String = ""
)
