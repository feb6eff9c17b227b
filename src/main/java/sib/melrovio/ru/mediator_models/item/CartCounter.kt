package sib.melrovio.ru.mediator_models.item

import com.google.gson.annotations.SerializedName

/**
 * Number of items in the cart (GET SibMarket/CartCounter); null when the server sends none.
 */
data class CartCounter(
    @SerializedName("count")
    val count: Long?
)
