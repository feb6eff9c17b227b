/*
 * Icon image source and background tint, both of them nullable strings.
 */
package ru.melrovio.smp.feature_chat.data.models

data class Icon(
    val src: String?,
    val backgroundTint: String?
)
