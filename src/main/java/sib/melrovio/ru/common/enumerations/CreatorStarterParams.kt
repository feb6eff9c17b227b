/*
 * Bundles item settings, guid and title with a creator type defaulting to CONTENT, an empty layout
 * and no feedback Bundle.
 */
package sib.melrovio.ru.common.enumerations

import android.os.Bundle
import sib.melrovio.ru.mediator_models.item.ItemSettings

data class CreatorStarterParams(
    val settings: ItemSettings, val itemGuid: String,
    val fragmentTitle: String, val type: CreatorTypes = CreatorTypes.CONTENT,
    val layout: String = "", val feedBackBundle: Bundle? = null
)
