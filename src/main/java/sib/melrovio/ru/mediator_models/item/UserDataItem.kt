/*
 * Wraps one Item for Realm storage. Its primary key defaults to the fixed value userModel, so all
 * default-keyed instances share that key.
 */
package sib.melrovio.ru.mediator_models.item

import com.google.gson.annotations.SerializedName

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required

open class UserDataItem(@field:SerializedName("id") @PrimaryKey @Required var guid: String = "userModel",
                       @field:SerializedName("userItem") var userItem: Item? = null) : RealmObject()
