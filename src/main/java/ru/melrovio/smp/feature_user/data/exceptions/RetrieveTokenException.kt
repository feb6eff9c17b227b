/*
 * Like GetUserException, but errorCode defaults to REFRESH_ERROR_CODE when omitted, and
 * logErrorMessage becomes the Throwable message.
 */
package ru.melrovio.smp.feature_user.data.exceptions

class RetrieveTokenException(
    val errorCode: Long = REFRESH_ERROR_CODE,
    val errorMessage: String,
    logErrorMessage: String
) : Exception(logErrorMessage){
    companion object {
        const val REFRESH_ERROR_CODE = 900L
    }
}
