/*
 * Holds a token paired with a device token as one request body.
 */
package ru.melrovio.smp.feature_user.data.datasource.remote.dto

data class RefreshTokenRequestDto(
    val token: String,
    val deviceToken: String
)
