/*
 * Realm-stored group of comments under one required primary-key guid, filled by Gson from the
 * "_id" and "comments" JSON keys.
 */
package sib.melrovio.ru.mediator_models.comment_model

import com.google.gson.annotations.SerializedName
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required

open class ItemCommentsList(
    @PrimaryKey
    @Required
    @SerializedName("_id")
    var guid: String = "",
    @SerializedName("comments")
    var comments: RealmList<Comment>? = null
) : RealmObject()
