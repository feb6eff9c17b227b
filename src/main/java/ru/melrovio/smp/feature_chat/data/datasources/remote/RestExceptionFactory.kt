package ru.melrovio.smp.feature_chat.data.datasources.remote

import ru.melrovio.smp.feature_chat.data.exceptions.AccessDeniedException

internal object RestExceptionFactory {

    /**
     * Throws [AccessDeniedException] for HTTP 401; other codes are ignored.
     *
     * @param responseCode
     */
    @Throws(
        RuntimeException::class,
        AccessDeniedException::class
    )
    fun throwException(responseCode: Int) {
        // Only 401 throws; 403, 500 and every other code return without effect.
        if (responseCode == 401) {
            throw AccessDeniedException()
        }
    }
}
