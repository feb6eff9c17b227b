/*
 * Wraps one private preferences file, named by COMMON, with typed accessors for app flags, tenant,
 * page limit and tokens, plus generic key-based getters and setters. init must be called with a
 * Context before any other member is used, since every accessor reads the lateinit preferences.
 * Each write goes through edit() and apply(), so the value is visible to reads at once and reaches
 * disk asynchronously. Reads return a default when the key is absent.
 */
package sib.melrovio.ru.common.providers

import android.content.Context
import android.content.SharedPreferences
import sib.melrovio.ru.app_settings.AppConstants

object SharedPreferencesProvider {

    private const val API_INSTANCE = "API_INSTANCE"
    private const val PAGE_LIMIT = "PAGE_LIMIT"
    private const val TENANT = "TENANT"
    private const val IS_FROM_PUSH = "IS_FROM_PUSH"
    private const val IS_AUTHORIZED = "IS_AUTHORIZED"
    private const val IS_DEINIT_BEFORE = "IS_DEINIT_BEFORE"
    private const val FCM_TOKEN = "FCM_TOKEN"

    private const val COMMON = "COMMON"
    private const val RESERVE_REFRESH_TOKEN = "RESERVE_REFRESH_TOKEN"

    private lateinit var preferences: SharedPreferences


    fun init(context: Context) {
        preferences = context.getSharedPreferences(COMMON, Context.MODE_PRIVATE)
    }

    var isProductApi: Boolean
        get() = preferences.getBoolean(API_INSTANCE, false)
        set(value) {
            preferences.edit().apply {
                putBoolean(API_INSTANCE, value)
            }.apply()
        }

    var limit: Int
        get() = preferences.getInt(PAGE_LIMIT, AppConstants.LIMIT)
        set(value) {
            preferences.edit().apply {
                putInt(PAGE_LIMIT, value)
            }.apply()
        }

    var tenant: String
        get() = preferences.getString(TENANT, "") ?: ""
        set(value) {
            preferences.edit().apply {
                putString(TENANT, value)
            }.apply()
        }

    fun setIsFromPush(isFromPush: Boolean) {
        preferences.edit().apply {
            putBoolean(IS_FROM_PUSH, isFromPush)
        }.apply()
    }

    fun isFromPush(): Boolean {
        return preferences.getBoolean(IS_FROM_PUSH, false)
    }

    fun setIsAuthorized(value: Boolean) {
        preferences.edit().apply {
            putBoolean(IS_AUTHORIZED, value)
        }.apply()
    }

    fun getIsAuthorized(): Boolean {
        return preferences.getBoolean(IS_AUTHORIZED, false)
    }

    var deInitBefore: Boolean
        get() = preferences.getBoolean(IS_DEINIT_BEFORE, false)
        set(value) {
            preferences.edit().apply {
                putBoolean(IS_DEINIT_BEFORE, value)
            }.apply()
        }

    fun putFcmToken(token: String) {
        preferences.edit().apply {
            putString(FCM_TOKEN, token)
        }.apply()
    }

    fun getFcmToken(): String {
        return preferences.getString(FCM_TOKEN, "") ?: ""
    }

    fun putRefreshToken(token: String?) {
        // A null token is stored as an empty string, so getRefreshToken cannot tell null from
        // empty.
        preferences.edit().putString(RESERVE_REFRESH_TOKEN, token ?: "").apply()
    }

    fun getRefreshToken(): String {
        return preferences.getString(RESERVE_REFRESH_TOKEN, "") ?: ""
    }

    fun putLong(key: String, value: Long) {
        preferences.edit().putLong(key, value).apply()
    }

    fun getLong(key: String): Long? {
        // Zero doubles as the absent marker: a stored 0L reads back as null, the same as a missing
        // key.
        val result = preferences.getLong(key, 0L)
        return if (result == 0L){
            null
        } else {
            result
        }
    }

    fun putString(key: String, value: String?) {
        // Null is stored as an empty string, so getString returns "" for it, not null.
        preferences.edit().putString(key, value ?: "").apply()
    }

    fun getString(key: String): String? {
        // A missing key also yields an empty string because of the non-null default.
        return preferences.getString(key, "")
    }

    fun removeString(key: String) {
        preferences.edit().remove(key).apply()
    }

    fun putInt(key: String, value: Int) {
        preferences.edit().putInt(key, value).apply()
    }

    fun getInt(key: String): Int {
        // A missing key returns 0, which cannot be told apart from a stored 0.
        return preferences.getInt(key, 0)
    }

}
