/*
 * Holds a token and a device token as plain strings, both defaulting to empty.
 */
package sib.melrovio.ru.mediator_models.request

data class TokenString(
    val token: String = "",
    val deviceToken: String = "",
)
