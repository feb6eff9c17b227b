/*
 * Gson-mapped pair of display texts for a cart's count and cost, either of which may be null.
 */
package sib.melrovio.ru.mediator_models.data_item

import com.google.gson.annotations.SerializedName

data class DataCartCost(
    @SerializedName("countText")
    val countText: String?,
    @SerializedName("costText")
    val costText: String?
)
