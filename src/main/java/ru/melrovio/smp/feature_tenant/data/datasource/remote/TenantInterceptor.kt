/*
 * OkHttp interceptor that copies each outgoing request, sets its tenant header to the current
 * tenant GUID from tenant shared preferences, and passes it on down the chain. The preferences
 * come from a FeatureTenantComponent that is built lazily on the first intercepted request.
 */
package ru.melrovio.smp.feature_tenant.data.datasource.remote

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

import ru.melrovio.smp.feature_tenant.di.FeatureTenantComponent

import timber.log.Timber

class TenantInterceptor : Interceptor {

    companion object {
        private const val HEADER_TENANT = "tenant"
    }

    //TODO переделать через DI
    private val tenantComponent by lazy { FeatureTenantComponent.build() }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder =
            chain.request()
                .newBuilder()
        val tenantGuid: String = tenantComponent.tenantSharedPreferences().getCurrentTenantGuid()
        Timber.i("тенант = $tenantGuid")
        // header() replaces any tenant value already on the request rather than adding a second
        // one.
        builder.header(HEADER_TENANT, tenantGuid)
        return chain.proceed(builder.build())
    }
}
