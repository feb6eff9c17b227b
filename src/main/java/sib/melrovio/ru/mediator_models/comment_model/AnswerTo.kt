/*
 * Realm-stored reference to the comment being replied to, filled by Gson from the "_id" and "user"
 * JSON keys.
 */
package sib.melrovio.ru.mediator_models.comment_model

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import sib.melrovio.ru.mediator_models.item.User

open class AnswerTo(
    @SerializedName("_id")
    var guid: String = "",
    @SerializedName("user")
    var user: User? = null
) : RealmObject()
