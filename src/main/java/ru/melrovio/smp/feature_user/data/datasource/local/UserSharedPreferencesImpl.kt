/*
 * Stores account and token values in one SharedPreferences instance, using one key per value. Each
 * setter writes through an editor with apply, which updates the in-memory copy at once and saves
 * to disk in the background, so an immediate read returns the new value. When a key is absent,
 * String getters return an empty string and Int getters return 0.
 */
package ru.melrovio.smp.feature_user.data.datasource.local

import android.content.SharedPreferences

import javax.inject.Inject

/**
[UserSharedPreferences] использует [SharedPreferences] для реализации хранения пользовательской информации
 */
class UserSharedPreferencesImpl @Inject constructor(private val sharedPreferences: SharedPreferences): UserSharedPreferences {
    /**
     * The three timer-related key constants are public, so other code can use them directly.
     * TIMER_PAUSED_MILLIS maps to the stored name TIMER_PAUSED_COUNT. Changing any key string
     * would leave values already saved under the old name unread.
     */
    companion object {
        //keys
        private const val FCM_TOKEN                             = "FCM_TOKEN"
        private const val KEY_USER_EMAIL                        = "USER_EMAIL"
        private const val KEY_USER_GUID                         = "USER_GUID"
        private const val RESERVE_REFRESH_TOKEN                 = "RESERVE_REFRESH_TOKEN"
        private const val KEY_IS_AUTORIZED                      = "IS_AUTHORIZED"
        const val CURRENT_ENTER_CODE_ATTEMPT_NUMBER             = "CURRENT_ENTER_CODE_ATTEMPT_NUMBER"
        const val LOCAL_TIME_WHEN_TIMER_PAUSED                  = "LOCAL_TIME_WHEN_TIMER_PAUSED"
        const val TIMER_PAUSED_MILLIS                           = "TIMER_PAUSED_COUNT"
    }

    override fun getFcmToken(): String {
        // getString is nullable in Kotlin, so the elvis operator keeps this method's non-null
        // contract.
        return sharedPreferences.getString(FCM_TOKEN, "") ?: ""
    }

    override fun putFcmToken(newFcmToken: String) {
        sharedPreferences.edit().putString(FCM_TOKEN, newFcmToken).apply()
    }

    override fun putUserEmail(email:String) {
        sharedPreferences.edit().putString(KEY_USER_EMAIL, email).apply()
    }

    override fun getUserEmail(): String {
        return sharedPreferences.getString(KEY_USER_EMAIL, "") ?: ""
    }

    override fun putCurrentCodeEnterAttempt(attempt: Int) {
        sharedPreferences.edit().putInt(CURRENT_ENTER_CODE_ATTEMPT_NUMBER, attempt).apply()
    }

    override fun getCurrentCodeEnterAttempt(): Int {
        // Returns 0 when nothing is stored yet; if a value of another type were saved under this
        // key, getInt would throw ClassCastException.
        return sharedPreferences.getInt(CURRENT_ENTER_CODE_ATTEMPT_NUMBER, 0)
    }

    override fun putTimerPausedMillis(count: Int) {
        sharedPreferences.edit().putInt(TIMER_PAUSED_MILLIS, count).apply()
    }

    override fun getTimerPausedMillis(): Int {
        return sharedPreferences.getInt(TIMER_PAUSED_MILLIS, 0)
    }

    override fun putLocalTimeWhenTimerPaused(count: Int) {
        // Takes an Int, so a time value saved here is limited to the 32-bit range.
        sharedPreferences.edit().putInt(LOCAL_TIME_WHEN_TIMER_PAUSED, count).apply()
    }

    override fun getLocalTimeWhenTimerPaused(): Int {
        return sharedPreferences.getInt(LOCAL_TIME_WHEN_TIMER_PAUSED, 0)
    }

    /**
     * The refresh token is stored under the RESERVE_REFRESH_TOKEN key, and getRefreshToken reads
     * it back from the same key.
     */
    override fun putRefreshToken(token: String) {
        sharedPreferences.edit().putString(RESERVE_REFRESH_TOKEN, token).apply()
    }

    override fun getRefreshToken(): String {
        return sharedPreferences.getString(RESERVE_REFRESH_TOKEN, "") ?: ""
    }

    override fun putUserGuid(value: String) {
        sharedPreferences.edit().putString(KEY_USER_GUID, value).apply()
    }

    override fun getUserGuid(): String {
        return sharedPreferences.getString(KEY_USER_GUID, "") ?: ""
    }

}
