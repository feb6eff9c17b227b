package sib.melrovio.ru.mediator_models.item

import com.google.gson.annotations.SerializedName

import io.realm.RealmObject

/**
 * Addresses of an item's files, stored as plain strings; each may be null. The order of the
 * parameters is the one DataItemLinks mapping passes them in.
 */
open class ItemLinks(
    @SerializedName("icon") var icon: String? = null,
    @SerializedName("image") var image: String? = null,
    @SerializedName("thumbnail") var thumbnail: String? = null,
    @SerializedName("document") var document: String? = null
) : RealmObject()
