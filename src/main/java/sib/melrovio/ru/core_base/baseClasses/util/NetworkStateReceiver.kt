package sib.melrovio.ru.core_base.baseClasses.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Registered by the screens for ConnectivityManager.CONNECTIVITY_ACTION: tells its listeners when
 * the device goes online or offline. A listener hears the current state as soon as it is added,
 * and afterwards only changes of it.
 */
class NetworkStateReceiver(context: Context) : BroadcastReceiver() {

    interface NetworkStateReceiverListener {
        fun onNetworkAvailable()
        fun onNetworkUnavailable()
    }

    private val connectivityManager =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    private val listeners = mutableSetOf<NetworkStateReceiverListener>()
    private var connected: Boolean? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        val now = isConnected()
        if (now == connected) return
        connected = now
        listeners.toList().forEach { notify(it, now) }
    }

    fun addListener(listener: NetworkStateReceiverListener) {
        listeners.add(listener)
        val now = connected ?: isConnected().also { connected = it }
        notify(listener, now)
    }

    private fun notify(listener: NetworkStateReceiverListener, isConnected: Boolean) {
        if (isConnected) listener.onNetworkAvailable() else listener.onNetworkUnavailable()
    }

    private fun isConnected(): Boolean {
        val manager = connectivityManager ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
