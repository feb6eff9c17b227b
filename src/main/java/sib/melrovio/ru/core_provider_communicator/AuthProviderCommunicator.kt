/*
 * Exposes AuthProvider's refresh token, authorization flag and auth header value as getters that
 * are re-read on each access.
 */
package sib.melrovio.ru.core_provider_communicator

import sib.melrovio.ru.common.providers.AuthProvider

class AuthProviderCommunicator {
    companion object {
        val refreshToken get() = AuthProvider.getRefreshToken()
        val authorized get() = AuthProvider.isAuthorized
        val authHeaderValue get() = AuthProvider.authHeaderValue
    }
}
