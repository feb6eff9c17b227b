/*
 * Groups the access and refresh tokens; mapToTokenPackage converts this into a TokenPackage.
 */
package ru.melrovio.smp.feature_user.data.datasource.remote.dto

data class TokenPackageDto(
    val accessToken: TokenDto,
    val refreshToken: TokenDto
)
