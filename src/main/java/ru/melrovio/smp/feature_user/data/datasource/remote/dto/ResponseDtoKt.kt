package ru.melrovio.smp.feature_user.data.datasource.remote.dto

import sib.melrovio.ru.mediator_models.request.Token
import sib.melrovio.ru.mediator_models.request.TokenPackage

/**
 * Copies expiresIn as the same number, with no conversion. Access token first,
 * refresh token second.
 */
fun ResponseDto<TokenPackageDto>.mapToTokenPackage(): TokenPackage {
    return this.data.let {
        TokenPackage(
            Token(
                token = it.accessToken.token,
                expiresIn = it.accessToken.expiresIn
            ),
            Token(
                token = it.refreshToken.token,
                expiresIn = it.refreshToken.expiresIn
            )
        )
    }
}
