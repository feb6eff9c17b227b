/*
 * Abstraction answering whether the device currently has an internet connection.
 */
package ru.melrovio.smp.feature_chat.data.services

interface InternetConnectionService {
    fun checkInternetConnection(): Boolean
}
