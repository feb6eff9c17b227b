package sib.melrovio.ru.mediator_models.item

import com.google.gson.annotations.SerializedName

import io.realm.RealmObject

/**
 * A typed title/description pair of an item's "generics" list. Any field may be null.
 */
open class ItemGenerics(
    @SerializedName("type") var type: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("description") var description: String? = null
) : RealmObject()
