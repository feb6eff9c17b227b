/*
 * Pairs an access Token and a refresh Token so that Gson parses them and Realm stores them
 * together.
 */
package sib.melrovio.ru.mediator_models.request

import com.google.gson.annotations.SerializedName

import io.realm.RealmObject

open class TokenPackage(
    @SerializedName("accessToken")
    var accessToken: Token? = null,

    @SerializedName("refreshToken")
    var refreshToken: Token? = null
) : RealmObject()
