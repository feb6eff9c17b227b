/*
 * Carries a numeric error code and a message, and passes logErrorMessage to Exception as its
 * message.
 */
package ru.melrovio.smp.feature_user.data.exceptions

class GetUserException(
    val errorCode: Long,
    val errorMessage: String,
    logErrorMessage: String
) : Exception(logErrorMessage)
