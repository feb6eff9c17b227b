/*
 * Realm-stored form answer holding a list of strings under a primary key, filled by Gson from the
 * "key" and "value" fields.
 */
package sib.melrovio.ru.mediator_models.form

import com.google.gson.annotations.SerializedName

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class FormAnswerArrayString(@SerializedName("key") @PrimaryKey var key: String? = null,
                                 @SerializedName("value") var value: RealmList<String>? = null
                            ) : RealmObject()
