/*
 * Reports whether the device has a connected active network; it answers false when no
 * ConnectivityManager is available, and a missing active network also reads as offline.
 */
package ru.melrovio.smp.feature_chat.data.services

import android.content.Context
import android.net.ConnectivityManager
import javax.inject.Inject

/**
 * Asks the system whether the active network is connected.
 */
class InternetConnectionServiceImpl @Inject constructor(
    private val context: Context
) : InternetConnectionService {

    @Suppress("DEPRECATION")
    override fun checkInternetConnection(): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return false
        // With no active network the safe call yields null, which is not equal to true, so the
        // result is false.
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }
}
