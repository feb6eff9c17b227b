/*
 * Holds one token and its expiresIn and refreshedTimestamp values, read by Gson and stored through
 * Realm, which needs an open class with defaults for every parameter.
 */
package sib.melrovio.ru.mediator_models.request

import com.google.gson.annotations.SerializedName

import io.realm.RealmObject

open class Token(
    @SerializedName("token")
    var token: String? = null,

    @SerializedName("expiresIn")
    var expiresIn: Long? = null,

    @SerializedName("refreshedTimestamp")
    var refreshedTimestamp: Long? = null
) : RealmObject()
