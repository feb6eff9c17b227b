package sib.melrovio.ru.mediator_models.item

import com.google.gson.annotations.SerializedName

import io.realm.RealmObject

/**
 * src is the image address and tint its colour; either may be null.
 */
open class ItemIcon(
    @SerializedName("src") var src: String? = null,
    @SerializedName("tint") var tint: String? = null
) : RealmObject()
