/*
 * Stores a comment as a Realm object keyed by guid and filled from JSON by Gson, with its replies
 * held in its own comments list. Equality and hashing use all eight fields, so two comments with
 * the same guid but different text are not equal.
 */
package sib.melrovio.ru.mediator_models.comment_model

import com.google.gson.annotations.SerializedName
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required
import sib.melrovio.ru.mediator_models.item.Feature
import sib.melrovio.ru.mediator_models.item.User

open class Comment(
    @PrimaryKey
    @Required
    @SerializedName("_id")
    var guid: String = "",
    @SerializedName("_type")
    var type: String = "",
    @SerializedName("createDate")
    var createDate: String? = null,
    @SerializedName("user")
    var user: User? = null,
    @SerializedName("answerTo")
    var answerTo: AnswerTo? = null,
    @SerializedName("text")
    var text: String? = "",
    @SerializedName("features")
    var features: RealmList<Feature>? = RealmList(),
    @SerializedName("comments")
    var comments: RealmList<Comment>? = null
) : RealmObject() {
    /**
     * Folds each field into the result with the multiply-by-31 scheme, and a null field adds 0. It
     * uses the same fields as equals, so equal comments also hash alike.
     */
    override fun hashCode(): Int {
        var result = guid.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + (createDate?.hashCode() ?: 0)
        result = 31 * result + (user?.hashCode() ?: 0)
        result = 31 * result + (answerTo?.hashCode() ?: 0)
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (features?.hashCode() ?: 0)
        result = 31 * result + (comments?.hashCode() ?: 0)
        return result
    }

    /**
     * Fields are checked in a different order than in hashCode, but the set is the same. Nested
     * replies are compared through RealmList equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Comment) return false

        if (guid != other.guid) return false
        if (type != other.type) return false
        if (createDate != other.createDate) return false
        if (answerTo != other.answerTo) return false
        if (text != other.text) return false
        if (features != other.features) return false
        if (user != other.user) return false
        if (comments != other.comments) return false

        return true
    }
}
