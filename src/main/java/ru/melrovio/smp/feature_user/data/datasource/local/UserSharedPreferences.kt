/*
 * Declares key-value storage for the signed-in account. It covers the email and GUID, a code-entry
 * attempt counter and two timer values, plus the FCM and refresh tokens. Timer values are Int, so
 * stored milliseconds must fit in 32 bits.
 */
package ru.melrovio.smp.feature_user.data.datasource.local

/**
Интерфейс для хранилища [android.content.SharedPreferences] учетной записи пользователя
 */
interface UserSharedPreferences {

    //auth

    fun getUserEmail(): String

    fun putUserEmail(email:String)

    fun getUserGuid(): String

    fun putUserGuid(value: String)

    fun putCurrentCodeEnterAttempt(attempt: Int)

    fun getCurrentCodeEnterAttempt(): Int

    fun putTimerPausedMillis(count: Int)

    fun getTimerPausedMillis(): Int

    fun putLocalTimeWhenTimerPaused(count: Int)

    fun getLocalTimeWhenTimerPaused(): Int

    //token

    fun getFcmToken(): String

    fun putFcmToken(newFcmToken: String)

    fun getRefreshToken(): String

    fun putRefreshToken(token: String)

}
