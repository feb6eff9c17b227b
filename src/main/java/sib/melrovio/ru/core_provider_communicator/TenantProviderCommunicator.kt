/*
 * Rebuilds an OkHttp request with tenant and Authorization headers taken from the current
 * providers, and exposes the current tenant value.
 */
package sib.melrovio.ru.core_provider_communicator

import okhttp3.Request

import sib.melrovio.ru.common.providers.AuthProvider
import sib.melrovio.ru.common.providers.TenantProvider

class TenantProviderCommunicator {
    companion object {
        fun requestWithNewAccessToken(oldRequest: Request): Request {
            return (oldRequest.newBuilder().apply {

                // An empty tenant adds no tenant header, and header() replaces any existing value
                // that has the same name.
                TenantProvider.tenant.takeIf { it.isNotEmpty() }
                    ?.let {
                        header("tenant", it)
                    }

                header("Authorization", AuthProvider.authHeaderValue)
            }).build()
        }

        val tenant get() = TenantProvider.tenant
    }
}
