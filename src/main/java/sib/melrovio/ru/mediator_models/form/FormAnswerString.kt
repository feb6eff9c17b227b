/*
 * Realm-stored form answer holding a single string under a primary key, with Gson reading the
 * "key" and "value" fields.
 */
package sib.melrovio.ru.mediator_models.form

import com.google.gson.annotations.SerializedName

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class FormAnswerString(@SerializedName("key") @PrimaryKey var key: String? = null,
                            @SerializedName("value") var value: String? = null) : RealmObject()
