/*
 * Exposes the FCM token stored by SharedPreferencesProvider, which may be null.
 */
package sib.melrovio.ru.core_provider_communicator

import sib.melrovio.ru.common.providers.SharedPreferencesProvider

class SharedPreferencesProviderCommunicator {
    companion object {
        fun getFcmToken(): String? = SharedPreferencesProvider.getFcmToken()
    }
}
