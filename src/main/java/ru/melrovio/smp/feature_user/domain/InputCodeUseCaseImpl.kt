/*
 * Runs the code-entry step against the user repository and the data bridge. Most calls pass
 * straight to the repository. requestToken chains the token exchange with a remote profile fetch,
 * hands both results to the data bridge and sends analytics on profile success or on a
 * profile-fetch failure. updateToken stamps refresh times on the tokens before storing them.
 */
package ru.melrovio.smp.feature_user.domain

import io.reactivex.rxjava3.core.Completable

import javax.inject.Inject

import ru.melrovio.smp.core.data.DataSource
import ru.melrovio.smp.core.databridge.DataBridging
import ru.melrovio.smp.feature_analytics.Analytics
import ru.melrovio.smp.feature_analytics.service.AnalyticsBaseParamNames
import ru.melrovio.smp.feature_user.analytics.AnalyticsEvents
import ru.melrovio.smp.feature_user.data.UserRepository
import ru.melrovio.smp.feature_user.data.exceptions.GetUserException
import ru.melrovio.smp.feature_user.di.InputCodeScope

import sib.melrovio.ru.mediator_models.request.TokenPackage

import timber.log.Timber

@InputCodeScope
class InputCodeUseCaseImpl @Inject constructor(
    private val userRepository: UserRepository,
    private val dataBridging: DataBridging
) : InputCodeUseCase {

    override fun resendCode(email: String): Completable {
        return userRepository.requestAuthCode(email)
    }

    /**
     * Completes only after the token has been exchanged, the profile fetched and the user handed
     * to the data bridge; a failure at any step ends the chain with that error.
     */
    override fun requestToken(email: String, pin: String): Completable {
        return userRepository.requestToken(email, pin)
            .flatMapCompletable { tokenPackage ->
                dataBridging.saveToken(tokenPackage)
                // saveToken is called before this request is built, and the profile is always
                // taken from the remote source rather than a local copy.
                userRepository.getUser(DataSource.REMOTE)
                    // analytics
                    .doOnSuccess {
                        Timber.i("Get profile success: ${it.user?.fullName}")
                        Analytics.sendEvent(
                            eventName = AnalyticsEvents.AUTH_EVENT.value,
                            params = mapOf(
                                AnalyticsBaseParamNames.PARAM_MESSAGE.value to "Get profile after auth success:$email"
                            )
                        )
                    }
                    .flatMapCompletable {
                        // The profile goes to the data bridge, and the step then completes at
                        // once.
                        dataBridging.saveUser(it)
                        Completable.complete()
                    }
                    // analytics
                    .doOnError {
                        // Only profile-fetch errors are sent to analytics, and doOnError only
                        // observes them, so the error still reaches the subscriber; token-request
                        // errors occur outside this inner chain and are not reported here.
                        if (it is GetUserException) {
                            Analytics.sendEvent(
                                eventName = AnalyticsEvents.USER_EVENT.value,
                                params = mapOf(
                                    AnalyticsBaseParamNames.PARAM_ERROR.value to "Get profile ex:${it.cause},${it.message}"
                                )
                            )
                        }
                    }
            }
    }

    override fun updateToken(tokenPackage: TokenPackage): Completable {
        // The caller's package is changed in place before it is stored; a missing token is skipped
        // by the safe call, and these stamps are what checkAuthorization in UserUseCaseImpl later
        // compares with expiresIn.
        tokenPackage.accessToken?.refreshedTimestamp = System.currentTimeMillis()
        tokenPackage.refreshToken?.refreshedTimestamp = System.currentTimeMillis()
        return userRepository.refreshLocalTokenPackage(tokenPackage)
    }

    override fun clearToken(): Completable {
        return userRepository.clearToken()
    }
}
