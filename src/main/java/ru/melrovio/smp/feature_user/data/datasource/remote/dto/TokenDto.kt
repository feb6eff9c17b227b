/*
 * Pairs a token string with its expiresIn value, stored as a Long.
 */
package ru.melrovio.smp.feature_user.data.datasource.remote.dto

data class TokenDto(
    val token: String,
    val expiresIn: Long
)
