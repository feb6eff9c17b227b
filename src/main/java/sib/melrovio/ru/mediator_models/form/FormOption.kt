package sib.melrovio.ru.mediator_models.form

import com.google.gson.annotations.SerializedName

import io.realm.RealmObject

/**
 * A choice of a select component. selected is boxed, so null is a third state besides true and
 * false.
 */
open class FormOption(
    @SerializedName("_id") var guid: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("selected") var selected: Boolean? = null
) : RealmObject()
