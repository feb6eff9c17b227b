/*
 * Keeps the signed-in user's session and profile. It calls UserApi for auth codes, tokens and the
 * profile, and mirrors the results into the Realm database and UserSharedPreferences. The Rx
 * wrappers turn a failed HTTP status, a missing body or a false success flag into onError, and
 * most remote paths report errors to Analytics. Realm holds a single token package that each write
 * replaces, and each such write is followed by copying the refresh token into preferences. Several
 * async methods have a Sync twin that runs the same steps directly on the caller's thread.
 */
package ru.melrovio.smp.feature_user.data

import android.content.Context
import android.webkit.URLUtil

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.realm.Realm
import io.realm.kotlin.where

import javax.inject.Inject

import ru.melrovio.smp.core.Core
import ru.melrovio.smp.core.data.DataSource
import ru.melrovio.smp.core.tools.ImageTools
import ru.melrovio.smp.feature_analytics.Analytics
import ru.melrovio.smp.feature_analytics.service.AnalyticsBaseParamNames
import ru.melrovio.smp.feature_user.analytics.AnalyticsEvents
import ru.melrovio.smp.feature_user.data.datasource.local.UserSharedPreferences
import ru.melrovio.smp.feature_user.data.datasource.remote.UserApi
import ru.melrovio.smp.feature_user.data.exceptions.GetUserException

import sib.melrovio.ru.mediator_models.item.Item
import sib.melrovio.ru.mediator_models.item.UserDataItem
import sib.melrovio.ru.mediator_models.request.AuthCredentials
import sib.melrovio.ru.mediator_models.request.Token
import sib.melrovio.ru.mediator_models.request.TokenPackage
import sib.melrovio.ru.mediator_models.request.TokenString

import timber.log.Timber

/**
 * Реализация репозитория для работы с сущностью 'Пользователь'
 */
class UserRepositoryImpl @Inject constructor(
        private val context: Context,
        private val api: UserApi,
        private val userSharedPreferences: UserSharedPreferences
) : UserRepository {

    // region User.1. Request auth code to e-mail
    override fun requestAuthCode(email: String): Completable {
        // The emitted value is discarded; only the checks matter. An HTTP error, a missing body or
        // success == false is thrown inside map and becomes onError, which doOnError reports to
        // Analytics together with the email.
        return api.requestAuthCode(email)
                .map<Unit> { response ->
                    if (response.isSuccessful && response.body() != null) {
                        val responseData = response.body()!!
                        // An HTTP 200 can still carry success == false, so the server's own
                        // errorMessage becomes the exception text.
                        if (!responseData.success) {
                            throw Exception(responseData.errorMessage)
                        }
                    } else throw Exception("Repository[User] -> 'sendAuthCode' request finished not successful { http code = ${response.code()} }")

                    // This runs only when every check above passed, because each failure branch
                    // throws before reaching it.
                    Timber.i("Repository[User] -> 'sendAuthCode': auth code sent to: $email")
                }
                .flatMapCompletable { Completable.complete() }
                .doOnError {err ->
                    Analytics.sendEvent(AnalyticsEvents.AUTH_EVENT.value,
                            mapOf(AnalyticsBaseParamNames.PARAM_ERROR.value to "$email check ex:"+err.cause+","+err.message))
                }
    }
    // endregion

    // region User.2. Get authorization token
    override fun requestToken(email: String, pin: String): Single<TokenPackage> {
        // The stored FCM token goes along with the email and PIN, so the server receives the
        // device token at sign-in.
        val credentials = AuthCredentials(
                requester = email,
                pin = pin,
                deviceToken = userSharedPreferences.getFcmToken())

        // doOnSuccess runs before map. A failed response therefore sends two TOKEN_EVENTs: one
        // from doOnSuccess, and one from doOnError after map throws. A good response sends a
        // single AUTH_EVENT.
        return api.getAuthToken(credentials)
                .doOnSuccess {
                    if(it.success && it.data != null){
                        Analytics.sendEvent(AnalyticsEvents.AUTH_EVENT.value, mapOf(AnalyticsBaseParamNames.PARAM_MESSAGE.value to "Get token after auth success"))
                    }else{
                        Analytics.sendEvent(AnalyticsEvents.TOKEN_EVENT.value, mapOf(AnalyticsBaseParamNames.PARAM_ERROR.value to "Get token after auth null:${it.errorCode},${it.errorMessage}"))
                    }
                }
                .map<TokenPackage> { response ->
                    if (response.success && response.data != null) {
                        response.data!!
                    } else {
                        // An empty server message is replaced by a generic text, so the thrown
                        // exception never has a blank message.
                        val message =
                                if (response.errorMessage.isNotEmpty()) response.errorMessage
                                else "Repository[User] -> 'getAuthToken' request finished not successful"
                        throw Exception(message)
                    }
                }
                .doOnError { ex ->
                    Timber.e(ex, "Request token error")
                    Analytics.sendEvent(AnalyticsEvents.TOKEN_EVENT.value, mapOf(AnalyticsBaseParamNames.PARAM_ERROR.value to "Get token after auth ex:${ex.cause},${ex.message}"))
                }
    }
    // endregion

    // region User.3. Get user data
    override fun getUser(dataSource: DataSource): Single<Item> =
            when (dataSource) {
                // REMOTE returns the server copy without saving it. LOCAL returns only the cached
                // copy.
                DataSource.REMOTE -> getUserFromRemote()
                DataSource.LOCAL -> getUserFromLocal()
                // FRESH saves the remote user before emitting it. If the remote call or that save
                // fails, the cached user is returned instead. When nothing is cached, the
                // IllegalStateException from getUserFromLocal is emitted.
                DataSource.FRESH ->
                    getUserFromRemote()
                            .map {
                                // The write runs synchronously inside map, so a Realm failure also
                                // reaches onErrorResumeNext and switches to the local copy.
                                updateUserDbDataSync(it)
                                it
                            }
                            .onErrorResumeNext { getUserFromLocal() }
            }

    //get user model from Remote / or / Local Db
    private fun getUserFromRemote(): Single<Item> {
        return api.getUser()
                .map { response ->
                    if (response.isSuccessful && response.body() != null) {
                        val responseData = response.body()!!
                        // A response is accepted only when its data has a non-empty guid.
                        // Otherwise GetUserException carries the server's error code and message
                        // to the caller.
                        if (responseData.success && responseData.data != null && responseData.data!!.guid.isNotEmpty()) {
                            responseData.data!!
                        } else throw GetUserException(responseData.errorCode, responseData.errorMessage,
                                "Repository[User] -> 'getUser {Remote}' response contains failure result")
                    } else throw Exception("Repository[User] -> 'getUser {Remote}' request finished not successful")
                }
                .doOnError {err ->
                    Analytics.sendEvent(AnalyticsEvents.USER_EVENT.value, mapOf(AnalyticsBaseParamNames.PARAM_ERROR.value to "Get profile ex:"+err.cause+","+err.message))
                }
    }

    /**
     * Work runs on whichever thread subscribes. copyFromRealm detaches the result, so it can still
     * be used after use closes the Realm.
     */
    private fun getUserFromLocal(): Single<Item> {
        return Single.create { emitter ->
            val user: Item? = Core.database.use {
                it.where<UserDataItem>()
                        .findFirst()?.let { userDataModel -> it.copyFromRealm(userDataModel).userItem }
            }
            // A missing wrapper row and a wrapper with a null userItem both end here as the same
            // error.
            if (user != null) emitter.onSuccess(user) else emitter.onError(IllegalStateException("User is null"))
        }
    }
    // endregion

    // region User.4. Refresh token package
    override fun refreshRemoteTokenPackage(tokenString: TokenString): Single<TokenPackage> =
            api.refreshTokens(tokenString)
                    .map { response ->
                        if (response.isSuccessful && response.body() != null) {
                            val responseData = response.body()!!
                            if (responseData.success && responseData.data != null)
                                responseData.data!!
                            else throw Exception("Repository[User] -> 'refreshTokens' response contains failure result ")
                        } else throw Exception("Repository[User] -> 'refreshTokens' request finished not successful")
                    }

    /**
     * The Realm write comes first. The deferred block reads the refresh token only after that
     * write succeeds, so a failed write leaves preferences unchanged.
     */
    override fun refreshLocalTokenPackage(tokenPackage: TokenPackage): Completable {
        return Completable.fromAction { refreshRealmTokenPackage(Core.database, tokenPackage) }
                .andThen(Completable.defer {
                    // A package without a refresh token, or whose token is null, throws here
                    // inside defer and is emitted as onError. By then Realm already holds the new
                    // package.
                    val token: String = tokenPackage.refreshToken!!.token!!
                    userSharedPreferences.putRefreshToken(token)
                    Completable.complete()
                })
    }


    /**
     * The calling thread does the work, and exceptions propagate directly. Passing null wipes
     * every token row and blanks the stored refresh token, which serves as a synchronous logout.
     */
    override fun refreshLocalTokenPackageSync(tokenPackage: TokenPackage?) {
        Core.database.use {
            if (tokenPackage == null) {
                it.executeTransaction { realm ->
                    realm.delete(TokenPackage::class.java)
                    realm.delete(Token::class.java)
                }
                Timber.e("After delete Tokens ${it.where(Token::class.java).findAll().size}")
                Timber.e("After delete TokenPackages ${it.where(TokenPackage::class.java).findAll().size}")
                userSharedPreferences.putRefreshToken("")
            } else {
                refreshRealmTokenPackage(it, tokenPackage)
                val token: String = tokenPackage.refreshToken!!.token!!
                userSharedPreferences.putRefreshToken(token)
            }
        }
    }

    /**
     * Timestamps are set on the object before it is inserted, so the stored rows carry the time of
     * this write.
     */
    private fun refreshRealmTokenPackage(defaultRealm: Realm, tokenPackage: TokenPackage) {
        // Every stored package is a newly issued one; UserUseCase.checkAuthorization measures the
        // expiry from this time.
        tokenPackage.accessToken?.refreshedTimestamp = System.currentTimeMillis()
        tokenPackage.refreshToken?.refreshedTimestamp = System.currentTimeMillis()
        defaultRealm.use {
            it.executeTransaction { realm ->
                realm.delete(Token::class.java)
                realm.delete(TokenPackage::class.java)
                realm.insertOrUpdate(tokenPackage)
            }
        }
    }
    // endregion

    // region User.4. Get token package data
    override fun getTokenPackage(): Single<TokenPackage> =
            Single.create { emitter ->
                val tokenPackage: TokenPackage? = Core.database.use {
                    // findFirst takes any package. The replace-all write above keeps at most one
                    // package in the table.
                    it.where<TokenPackage>()
                            .findFirst()?.let { tokenPackage -> it.copyFromRealm(tokenPackage) }
                }
                if (tokenPackage != null) emitter.onSuccess(tokenPackage)
                else emitter.onError(IllegalStateException("Token package is null"))
            }

    /**
     * A stored package whose accessToken is null is reported as null, the same as having no
     * package at all.
     */
    override fun getTokenPackageSync(): TokenPackage? {
        return Core.database.use {
            it.where<TokenPackage>().findFirst()?.let { pack ->
                Timber.e("Access token present: ${pack.accessToken != null}")
                if (pack.accessToken != null){
                    it.copyFromRealm(pack)
                }else null
            }
        }
    }
    // endregion

    // region User.5. Get tokens data
    override fun getFcmToken(): String = userSharedPreferences.getFcmToken()

    override fun putFcmToken(newFcmToken: String) {
        userSharedPreferences.putFcmToken(newFcmToken)
    }

    /**
     * This read comes only from preferences, which refreshLocalTokenPackage and clearToken update
     * after their Realm writes.
     */
    override fun getRefreshToken(): String = userSharedPreferences.getRefreshToken()
    // endregion

    // region User.6. Clear token package from DB
    override fun clearToken(): Completable {
        // Realm is cleared first and preferences second. If the transaction throws, the blanking
        // of the refresh token is skipped.
        return Completable.fromAction {
            Core.database.use {
                it.executeTransaction { realm ->
                    realm.delete(TokenPackage::class.java)
                    realm.delete(Token::class.java)
                }
                // The logged counts confirm that the transaction left no Token or TokenPackage
                // rows.
                val tokenResult = it.where(Token::class.java).findAll()
                Timber.e("After delete ${tokenResult.size}")
                val tokenPackResult = it.where(TokenPackage::class.java).findAll()
                Timber.e("After delete ${tokenPackResult.size}")
            }
        }
        .andThen(Completable.defer {
            userSharedPreferences.putRefreshToken("")
            Completable.complete()
        })
    }
    // endregion

    // region User.7.1. Insert user data in local DB [with fill user in prefs]
    override fun insertUser(user: Item): Completable {
        return Completable.fromAction {
            // preload avatar to local cache
            user.links?.let {
                // preload() only queues a background fetch into Glide's disk cache and does not
                // wait for it. A failed download does not stop the rest of the chain.
                val thumbnail = ImageTools.formatUrlImageLink(it.thumbnail, true)
                // The preload runs only when the link is non-blank and isValidUrl accepts it.
                if (!thumbnail.isNullOrBlank() && URLUtil.isValidUrl(thumbnail)) {
                    // The avatar is cached under both the source and the transformed strategy, so
                    // later loads of this URL can be served from the disk cache.
                    Glide.with(context)
                        .load(GlideUrl(thumbnail))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .preload()
                }
            }
        }
        .andThen (updateUserPrefsData(user))
        .andThen(updateUserDbData(user))
    }

    /**
     * Runs the same steps as insertUser (avatar preload, preferences, then Realm) on the caller's
     * thread, and throws instead of emitting errors.
     */
    override fun insertUserSync(user: Item) {
        //preload avatar
        user.links?.let {
            val thumbnail = ImageTools.formatUrlImageLink(it.thumbnail, true)
            if (!thumbnail.isNullOrBlank() && URLUtil.isValidUrl(thumbnail)) {
                Glide.with(context)
                    .load(GlideUrl(thumbnail))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .preload()
            }
        }

        // Preferences come before the database. A user whose nested user or email is null throws
        // here, and the Realm write never happens.
        updateUserPrefsDataSync(user)
        updateUserDbDataSync(user)
    }

    /**
     * Throws when no wrapper row exists or its userItem is null.
     */
    override fun getUserLocalSync(): Item {
        return Core.database.use {
            it.where<UserDataItem>().findFirst()?.let { userDataModel ->
                it.copyFromRealm(userDataModel).userItem
            }
        } ?: throw IllegalStateException("User is null")
    }

    // Update user info in shared preferences
    private fun updateUserPrefsData(user: Item) : Completable {
        return Completable.fromAction {
            // Both nested values must be non-null, or this throws a NullPointerException that the
            // Completable emits.
            userSharedPreferences.putUserEmail(user.user!!.email!!)
            userSharedPreferences.putUserGuid(user.guid)
        }
    }

    private fun updateUserPrefsDataSync(user: Item) {
        userSharedPreferences.putUserEmail(user.user!!.email!!)
        userSharedPreferences.putUserGuid(user.guid)
    }

    // Update user info in local DB
    private fun updateUserDbData(user: Item) :Completable {
        // The fixed key "userModel" makes copyToRealmOrUpdate overwrite one wrapper row on every
        // save, and the local reads find that row with findFirst. Both copies are written in a
        // single transaction, so either both are saved or neither is.
        return Completable.fromAction {
            Core.database.use {
                it.executeTransaction { realm ->
                    realm.copyToRealmOrUpdate(UserDataItem(guid = "userModel", userItem = user))
                    realm.copyToRealmOrUpdate(user)
                }
            }
        }
    }

    /**
     * Performs the same transaction as updateUserDbData. getUser with FRESH calls it inside its
     * map step.
     */
    private fun updateUserDbDataSync(user: Item) {
        Core.database.use {
            it.executeTransaction { realm ->
                realm.copyToRealmOrUpdate(UserDataItem(guid = "userModel", userItem = user))
                realm.copyToRealmOrUpdate(user)
            }
        }
    }
    // endregion
}
