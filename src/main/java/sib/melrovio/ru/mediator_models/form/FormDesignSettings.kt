package sib.melrovio.ru.mediator_models.form

import com.google.gson.annotations.SerializedName

/**
 * Design settings a feature may carry (Feature and DataFeature share the type). imageName names
 * the design asset of a profile status indicator.
 */
class FormDesignSettings(
    @SerializedName("imageName") val imageName: String? = null
)
