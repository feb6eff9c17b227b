/*
 * Holds an icon's image source and background tint, both nullable; emptyIcon gives one with
 * neither set.
 */
package ru.melrovio.smp.feature_chat.data.datasources.local.database.entity

data class IconEntity(
    val src: String?,
    val backgroundTint: String?
) {
    companion object {
        fun emptyIcon() = IconEntity(
            src = null,
            backgroundTint = null
        )
    }
}
