/*
 * Adds a tenant header from TenantProviderCommunicator when that value is not blank, and logs the
 * current tenant on every request, blank or not.
 */
package sib.melrovio.ru.core_network.interceptor

import okhttp3.Interceptor
import sib.melrovio.ru.core_provider_communicator.LoggerCommunicator
import sib.melrovio.ru.core_provider_communicator.TenantProviderCommunicator
import java.io.IOException

class TenantInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
        val builder = chain.request().newBuilder()
        val isTenantFill = TenantProviderCommunicator.tenant.isNotBlank()
        LoggerCommunicator.log("тенант = " + TenantProviderCommunicator.tenant)

        // A blank or whitespace-only tenant sends no tenant header at all rather than an empty
        // one.
        if (isTenantFill) {
            builder.header("tenant", TenantProviderCommunicator.tenant)
        }
        val requestBuilder = builder.build()
        return chain.proceed(requestBuilder)
    }
}
