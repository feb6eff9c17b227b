/*
 * Describes a user profile that Gson maps from JSON and Realm stores. The id is the Realm primary
 * key, and @Required forbids null there, so it defaults to an empty string. The remaining fields,
 * including the nested links, are optional and default to null.
 */
package sib.melrovio.ru.mediator_models.item

import com.google.gson.annotations.SerializedName

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required

open class User(@field:SerializedName("id") @PrimaryKey @Required var id: String = "",
                @field:SerializedName("fullName")
                var fullName: String? = null,
                @field:SerializedName("phone") var phone: String? = null,
                @field:SerializedName("name")
                var name: String? = null,
                @field:SerializedName("surname")
                var surname: String? = null,
                @field:SerializedName("patronymic")
                var patronymic: String? = null,

                @field:SerializedName("email")
                var email: String? = null,

                @field:SerializedName("links")
                var links: ItemLinks? = null) : RealmObject()
