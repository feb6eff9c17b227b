/*
 * Reports refresh-token events to FirebaseAnalyticsProvider under the SMP_TOKEN_EVENT tag. Each
 * method builds one comma-separated message from an event word, the current user email from State,
 * the request path and the last ten characters of the current auth header value, labelled Old or
 * New. The update failure is sent at ERROR level and every other event as MESSAGE, so callers
 * choose the event only by which method they call.
 */
package sib.melrovio.ru.core_provider_communicator

import sib.melrovio.ru.common.State
import sib.melrovio.ru.common.providers.AuthProvider
import sib.melrovio.ru.common.providers.FirebaseAnalyticsProvider
import sib.melrovio.ru.mediator_models.base.ResponseData

class FirebaseAnalyticsProviderCommunicator {
    companion object {
        /**
         * Error code and message come from the response body, and a null body puts the text "null"
         * into both fields. For example, a path of "/x" with no body gives
         * "BAD,<email>,/x,null,null,Old=<tail>".
         */
        fun notifyRefreshTokenUpdateFailed(
            requestQueryPath: String,
            responseBody: ResponseData<*>?
        ) = FirebaseAnalyticsProvider.notify(
            "BAD," +
                    "${State.userEmail}," +
                    requestQueryPath +
                    "," +
                    responseBody?.errorCode +
                    "," +
                    responseBody?.errorMessage +
                    ",Old=${AuthProvider.authHeaderValue.takeLast(10)}",
            "ERROR", "SMP_TOKEN_EVENT"
        )

        fun notifyRefreshTokenUpdateSuccess(
            requestQueryPath: String
        ) = FirebaseAnalyticsProvider.notify(
            "GOOD," +
                    "${State.userEmail}," +
                    requestQueryPath +
                    ",New=${AuthProvider.authHeaderValue.takeLast(10)}",
            "MESSAGE", "SMP_TOKEN_EVENT"
        )

        /**
         * Only the event is reported here, and nothing in this method logs the user out.
         */
        fun notifyRefreshTokenNotFound(requestQueryPath: String) = FirebaseAnalyticsProvider.notify(
            "Empty, logout," +
                    "${State.userEmail}," +
                    requestQueryPath +
                    ",Old=${AuthProvider.authHeaderValue.takeLast(10)}",
            "MESSAGE", "SMP_TOKEN_EVENT"
        )

        /**
         * Uses the same layout as the success event, but with the AVOID_DUPLICATE word.
         */
        fun notifyAvoidDuplicateIntercept(
            requestQueryPath: String
        ) = FirebaseAnalyticsProvider.notify(
            "AVOID_DUPLICATE," +
                    "${State.userEmail}," +
                    requestQueryPath +
                    ",New=${AuthProvider.authHeaderValue.takeLast(10)}",
            "MESSAGE", "SMP_TOKEN_EVENT"
        )

        fun notifyInterceptEvent(
            requestQueryPath: String
        ) = FirebaseAnalyticsProvider.notify(
            "INTERCEPT," +
                    "${State.userEmail}," +
                    requestQueryPath +
                    ",Old=${AuthProvider.authHeaderValue.takeLast(10)}",
            "MESSAGE", "SMP_TOKEN_EVENT"
        )
    }
}
