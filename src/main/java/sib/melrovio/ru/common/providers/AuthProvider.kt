/*
 * Keeps the session's token package in memory, backed by one stored Realm copy and an
 * authorization flag mirrored to SharedPreferencesProvider. getCurrentToken loads the first stored
 * TokenPackage on first use and reuses it after that. setCurrentToken either stamps, caches and
 * saves a new package with its refresh token, or clears memory, Realm and the saved refresh token
 * when there is no access token string. The existence, expiry, refresh-token and header helpers
 * all read through getCurrentToken, so any of them can trigger the Realm load.
 */
package sib.melrovio.ru.common.providers

import io.realm.Realm
import sib.melrovio.ru.mediator_models.request.Token
import sib.melrovio.ru.mediator_models.request.TokenPackage

object AuthProvider {

    /**
     * Every assignment, repeated ones included, is also written to SharedPreferencesProvider, and
     * getCurrentToken assigns it on each call.
     */
    var isAuthorized = false
        set(value) {
            field = value
            SharedPreferencesProvider.setIsAuthorized(value)
        }

    private var currentToken: TokenPackage? = null

    fun getCurrentToken(): TokenPackage? {
        // Realm is queried only while nothing is cached; if storage is empty the cache stays null,
        // so each later call queries again.
        return if(currentToken == null){
            Realm.getDefaultInstance().use {
                val tokenInfo = it.where(TokenPackage::class.java).findFirst()
                if(tokenInfo != null) {
                    isAuthorized = true
                    // copyFromRealm detaches the object, so it stays usable after use closes this
                    // Realm instance.
                    currentToken = it.copyFromRealm(tokenInfo)
                } else {
                    isAuthorized = false
                }
            }
            currentToken
        }
        else {
            isAuthorized = true
            currentToken
        }
    }

    fun setCurrentToken(value: TokenPackage?) {
        // A null package, or a package whose access token string is null, takes the clearing
        // branch.
        if(value?.accessToken?.token != null) {
            // Millisecond stamps are the start point that tokenIsExpired measures from.
            value.accessToken?.refreshedTimestamp = System.currentTimeMillis()
            value.refreshToken?.refreshedTimestamp = System.currentTimeMillis()

            currentToken = value
            isAuthorized = true

            Realm.getDefaultInstance().use {
                it.executeTransaction { transaction ->
                    transaction.delete(TokenPackage::class.java)
                    transaction.insertOrUpdate(value)
                }
            }
            SharedPreferencesProvider.apply { putRefreshToken(value.refreshToken?.token) }
        } else {
            isAuthorized = false
            currentToken = null
            Realm.getDefaultInstance().use{
                it.executeTransaction { transaction ->
                    transaction.delete(TokenPackage::class.java)
                    // Only the clearing branch also deletes the stored Token rows.
                    transaction.delete(Token::class.java)
                }
            }
            SharedPreferencesProvider.apply { putRefreshToken("") }
        }
    }

    fun getRefreshToken(): String? {
        return getCurrentToken()?.refreshToken?.token
    }

    fun tokenIsExist(): Boolean {
        val token = getCurrentToken()?.accessToken
        return token?.token != null && token.refreshedTimestamp != null && token.expiresIn != null
    }

    fun tokenIsExpired(): Boolean {
        val token = getCurrentToken()?.accessToken
        return if(token == null) {
            true
        } else {
            // expiresIn is taken as seconds and elapsed time as milliseconds, e.g. expiresIn 3600
            // and 3,000,000 ms elapsed gives 3,000,000 < 3,600,000, not expired; at 3,600,000 ms
            // it counts as expired.
            !((System.currentTimeMillis() - token.refreshedTimestamp!!) < 1000 * token.expiresIn!!)
        }
    }

    val authHeaderValue: String get() {
        val header = "Bearer ${getCurrentToken()?.accessToken?.token}"
        return header
    }

    fun resetAuth() {
        // Goes through the clearing branch of setCurrentToken, then resets the tenant.
        setCurrentToken(null)
        TenantProvider.tenant = ""
    }
}
