/*
 * Answers user-state questions from the repository's stored tokens and from a user item's form
 * data. checkAuthorization judges a session only by the refresh token's stamp and lifetime.
 * isUserProfileRequiredFieldsFilled records the user's guid, then walks name, surname and every
 * form component, including those nested in groups. The first unfilled field makes the result
 * false.
 */
package ru.melrovio.smp.feature_user.domain

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter

import javax.inject.Inject

import ru.melrovio.smp.feature_user.data.UserRepository

import sib.melrovio.ru.common.providers.RealmProvider
import sib.melrovio.ru.mediator_models.form.FormComponent
import sib.melrovio.ru.mediator_models.item.Item

class UserUseCaseImpl @Inject constructor(
    private val userRepository: UserRepository
) : UserUseCase {

    companion object {

        private const val TYPE_FORM_GROUP = "form:group"
        private const val TYPE_SELECT = "form:select"
    }

    /**
     * Both tokens must be present, but only the refresh token is checked: with refreshedTimestamp
     * T and expiresIn 3600, the user counts as authorized while now minus T is under 3,600,000 ms;
     * a missing expiresIn becomes 0, so that case is never authorized.
     */
    override fun checkAuthorization(): Single<Boolean> {
        return Single.create { emitter: SingleEmitter<Boolean> ->
            var isAuthorized = false

            val tokenPackage = userRepository.getTokenPackageSync()

            tokenPackage?.let { tokenPack ->
                if (tokenPack.accessToken != null && tokenPack.refreshToken != null) {
                    // time, when the refresh token was issued
                    val refreshTime = tokenPack.refreshToken?.refreshedTimestamp ?: 0L
                    // refresh token validity
                    val livePeriod = tokenPack.refreshToken?.expiresIn ?: 0L
                    // if the current time is less than the sum of the refresh time
                    // and the validity period,
                    // we believe that the user is authorized
                    if (System.currentTimeMillis() - refreshTime < livePeriod * 1000) {
                        isAuthorized = true
                    }
                }
            }

            emitter.onSuccess(isAuthorized)
        }
    }

    override fun getFcmToken(): String {
        return userRepository.getFcmToken()
    }

    override fun isUserProfileRequiredFieldsFilled(currentUser: Item): Single<Boolean> {
        return Single.fromCallable {
            // The guid is written to RealmProvider.lastUserId on subscription, before the check
            // runs and whatever its result.
            RealmProvider.lastUserId = currentUser.guid
        }
            .map {
                checkUserProfileRequiredFieldsFilled(currentUser)
            }
    }

    /**
     * The return inside each forEach is a non-local return, so the first unfilled attribute ends
     * the whole function with false; a group is not checked itself, only its nested attributes
     * are.
     */
    private fun checkUserProfileRequiredFieldsFilled(currentUser: Item): Boolean {
        if (currentUser.user?.name.isNullOrBlank()) {
            return false
        }

        if (currentUser.user?.surname.isNullOrBlank()) {
            return false
        }

        currentUser.formComponents?.forEach { attr ->
            if (attr.type == TYPE_FORM_GROUP) {
                attr.attributes?.forEach {
                    if (!isAttributeFilled(it)) {
                        return false
                    }
                }
            } else {
                if (!isAttributeFilled(attr)) {
                    return false
                }
            }
        }

        return true
    }

    /**
     * Only components whose required is true can fail, so null counts as optional. A required
     * select passes if any option is selected, so one with no options or a null list fails; any
     * other required type passes only with a non-blank value.
     */
    private fun isAttributeFilled(attribute: FormComponent): Boolean {
        if (attribute.required == true) {
            if (attribute.type == TYPE_SELECT) {
                var isSelected = false
                attribute.options?.forEach {
                    if (it.selected == true) {
                        isSelected = true
                    }
                }
                return isSelected
            } else if (attribute.required == true &&
                attribute.componentValue.isNullOrBlank()
            ) {
                return false
            }
        }
        return true
    }
}
