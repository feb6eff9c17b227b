/*
 * Carries out the authorized-user step by passing a fixed route key string to the injected
 * navigation, and is scoped to AuthScope.
 */
package ru.melrovio.smp.feature_user.domain

import javax.inject.Inject

import ru.melrovio.smp.core.navigation.Navigation
import ru.melrovio.smp.feature_user.di.AuthScope

@AuthScope
class AuthUseCaseImpl @Inject constructor(
    private val navigation: Navigation
) : AuthUseCase {

    override fun navigateOnUserAuthorized() {
        navigation.navigate("NAVIGATION_USER_AUTHORIZED_USER")
    }
}
