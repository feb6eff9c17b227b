/*
 * Keeps the signed-in user profile: it fetches the profile through the network's user API, caches
 * it in Realm and clears session data on logout. currentUser reads RealmProvider on every access,
 * but writes only when the new value differs from the last one set through this instance, and each
 * write also updates State.userEmail and the user's item Realm. requestUser fetches and stores the
 * profile and reports failures to analytics, turning an unsuccessful response into an error.
 * Logout and environment change both unsubscribe first and then reset token, tenant, user and
 * auth.
 */
package sib.melrovio.ru.core_user_provider

import io.reactivex.Single
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import sib.melrovio.ru.common.State
import sib.melrovio.ru.common.boundmodules.DataBridgingCommonImpl
import sib.melrovio.ru.common.boundmodules.NewNavigationCommonImpl
import sib.melrovio.ru.common.glide.GlideTools
import sib.melrovio.ru.common.providers.AuthProvider
import sib.melrovio.ru.common.providers.FirebaseAnalyticsProvider
import sib.melrovio.ru.common.providers.RealmProvider
import sib.melrovio.ru.common.tools.Logger
import sib.melrovio.ru.common.tools.formatUrlImageLink
import sib.melrovio.ru.core_network_api.ICoreNetwork
import sib.melrovio.ru.core_network_api.retrofit.IUserApi
import sib.melrovio.ru.core_user_provider_api.IUserProvider
import sib.melrovio.ru.mediator_models.base.ResponseData
import sib.melrovio.ru.mediator_models.form.FormComponent
import sib.melrovio.ru.mediator_models.item.Item

class UserProvider(
    private val network: ICoreNetwork
) : IUserProvider {

    /**
     * The setter compares against this field, not against the Realm copy, so assigning an equal
     * value skips every write even if storage has changed since.
     */
    private var lastSetUser: Item? = null

    /**
     * Falls back to the literal "NO_USER" when no user is stored or the stored user has no guid.
     */
    override fun getCurrentUserId(): String = currentUser?.guid ?: "NO_USER"

    override var currentUser: Item?
        get() = RealmProvider.getStoredUserModel()
        set(value) {
        // The check uses Item's equals, so assigning null while lastSetUser is still null writes
        // nothing.
        if (lastSetUser != value) {
            lastSetUser = value
            RealmProvider.setStoredUserModel(
                lastSetUser
            )
            // A null user or a missing email sets the email to an empty string, and the token
            // event messages then carry that empty value.
            State.userEmail = lastSetUser?.user?.email ?: ""
            // Only a user with a guid is copied into that guid's items Realm, and use closes the
            // Realm instance after the transaction.
            value?.guid?.let {
                RealmProvider.getItemsRealm(it).use { realm ->
                    realm.executeTransaction { transactionRealm ->
                        transactionRealm.copyToRealmOrUpdate(value)
                    }
                }
            }
        }
    }

    override fun requestUser(
    ): Single<ResponseData<Item>> = getUserFromApi()
        .doOnSuccess {
            // Accepts the response only when success is true and the data carries a non-empty
            // guid.
            if (it.success && it.data != null && it.data!!.guid!!.isNotEmpty()) {
                Logger.log("Get profile success: ${it.data!!.user?.fullName}")
                // Assigning through the setter stores the user and updates State.userEmail before
                // the avatar preload reads currentUser back.
                currentUser = it.data
                GlideTools.preloadAvatar(
                    currentUser?.links?.thumbnail.formatUrlImageLink(true)
                )
                DataBridgingCommonImpl.saveUser(
                    it.data!!
                )
            } else {
                FirebaseAnalyticsProvider.notify(
                    "Get profile error:${it.errorCode},${it.errorMessage}",
                    "ERROR", "SMP_USER_EVENT"
                )
                // Throwing inside doOnSuccess turns the emission into an error, so subscribers get
                // onError and the doOnError report below also fires.
                throw Exception("success=false")
            }
        }
        .doOnError {
            // Also runs for network errors from getUserFromApi, and a null cause or message
            // appears as the text "null".
            FirebaseAnalyticsProvider.notify(
                "Get profile ex:" + "${it.cause},${it.message}",
                "ERROR", "SMP_USER_EVENT"
            )
        }

    /**
     * Makes the raw profile call without any of requestUser's storing or reporting side effects.
     */
    override fun getUserFromApi(): Single<ResponseData<Item>> = network
        .getFeatureApiImpl(IUserApi::class.java)
        .getProfile()

    /**
     * Every check must pass, and the first failing one returns false at once. For example, a user
     * with a name and surname but a required select with no selected option returns false.
     */
    override fun isUserRequiredFieldsFilled(): Boolean {

        currentUser ?: return false

        if (currentUser!!.user?.name.isNullOrBlank()) return false

        if (currentUser!!.user?.surname.isNullOrBlank()) return false

        // Group components are not checked themselves, only their attributes, and a null
        // formComponents list counts as filled.
        currentUser!!.formComponents?.forEach { component ->
            if (component.type == "form:group") {

                component.attributes?.forEach { innerComponent ->
                    if (!isAttributeFilled(innerComponent)) return false
                }

            }
            else {
                if (!isAttributeFilled(component)) return false
            }
        }

        return true
    }

    // A required select needs at least one selected option, other required fields a non-blank value
    private fun isAttributeFilled(
        component: FormComponent
    ): Boolean {
        var filled = true

        // A field that is not required counts as filled whatever its value, while a required
        // select whose options list is null counts as empty.
        if (component.required == true) {
            if (component.type == "form:select") {
                filled = false
                component.options?.forEach {
                    if (it.selected == true) filled = true
                }
            }
            else {
                if (component.componentValue.isNullOrBlank()) {
                    filled = false
                }
            }
        }

        return filled
    }

    override fun deleteUserDataAndLogout() {
        // Local data is cleared and navigation happens on the main thread once unsubscribeAll
        // finishes, whether it succeeds or fails.
        DataBridgingCommonImpl.unsubscribeAll()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                // Token, tenant, user and conversations are cleared and auth is reset before
                // navigating, so the logged-out screen starts with no stored session.
                DataBridgingCommonImpl.apply {
                    saveToken(null)
                    saveTenant("")
                    saveUser(null)
                    clearConversations()
                }
                AuthProvider.resetAuth()

                NewNavigationCommonImpl.navigateOnUserLoggedOut()
            }
            .subscribe({}, { Logger.log("Unsubscribe error: ${it.message}") })
    }

    /**
     * Runs the same unsubscribe-then-reset sequence as deleteUserDataAndLogout, but keeps
     * conversations and does not navigate.
     */
    override fun changeEnvironment(
    ) {
        DataBridgingCommonImpl.unsubscribeAll()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                DataBridgingCommonImpl.apply {
                    saveToken(null)
                    saveTenant("")
                    saveUser(null)
                }
                AuthProvider.resetAuth()
            }
            .subscribe({}, { Logger.log("Unsubscribe error: ${it.message}") })
    }
}
