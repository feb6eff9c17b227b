/*
 * Describes the user module to the app core. It holds the navigation command keys for the
 * authorised and unauthorised states, logs when it is initialised, and supplies the module's
 * OkHttp interceptors for API calls.
 */
package ru.melrovio.smp.feature_user

import okhttp3.Interceptor

import ru.melrovio.smp.core.AbsFeature
import ru.melrovio.smp.core.FeatureConfig
import ru.melrovio.smp.feature_user.data.datasource.remote.interceptor.AccessTokenInterceptor
import ru.melrovio.smp.feature_user.data.datasource.remote.interceptor.RefreshTokenInterceptor

import timber.log.Timber

/**
Контракт модуля
 */
object FeatureUser: AbsFeature() {
    //navigation commands
    const val NAVIGATION_USER_NOT_AUTHORIZED        = "NAVIGATION_USER_NOT_AUTHORIZED_USER"
    const val NAVIGATION_USER_AUTHORIZED            = "NAVIGATION_USER_AUTHORIZED_USER"

    /**
     * Initialisation only writes a Timber debug log; featureConfig may be null.
     */
    override fun init(featureConfig: FeatureConfig?) {
        Timber.d("Feature[User] init...")
    }

    /**
     * Each call builds new instances, with the access-token interceptor first and the
     * refresh-token interceptor second.
     */
    override fun apiInterceptors(): Array<Interceptor> {
        return arrayOf(
            AccessTokenInterceptor(),
            RefreshTokenInterceptor()
        )
    }
}
