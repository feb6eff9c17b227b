/*
 * Records one poll pass: the time it was taken and the form answers given, mapped from JSON by
 * Gson and stored by Realm.
 */
package sib.melrovio.ru.mediator_models.item

import com.google.gson.annotations.SerializedName

import io.realm.RealmList
import io.realm.RealmObject

import sib.melrovio.ru.mediator_models.form.FormComponent

open class PollPass(@field:SerializedName("passTime")
                    var passTime: String? = null,
                    @field:SerializedName("answers")
                    var answers: RealmList<FormComponent>? = null) : RealmObject() {

    /**
     * Mixes both fields with the usual 31 multiplier, so passes that equals treats as equal get
     * equal hashes. A null field counts as 0.
     */
    override fun hashCode(): Int {
        var result = passTime?.hashCode() ?: 0
        result = 31 * result + (answers?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PollPass) return false
        if (passTime != other.passTime) return false
        if (answers != other.answers) return false
        return true
    }
}
