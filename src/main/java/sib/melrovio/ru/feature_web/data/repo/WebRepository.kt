package sib.melrovio.ru.feature_web.data.repo

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

import io.reactivex.Single

import sib.melrovio.ru.core_base.baseClasses.repository.BaseItemViewerRepository
import sib.melrovio.ru.core_network_api.retrofit.IViewerApi
import sib.melrovio.ru.mediator_models.item.Item

class WebRepository : BaseItemViewerRepository() {

    /**
     * True when the active network goes through a VPN.
     */
    fun isVpnUse(): Single<Boolean> = Single.fromCallable {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            ?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
    }

    /**
     * The feedback form of the branch (filial); without a branch the server's default form. An
     * unsuccessful answer or one without data ends in an error.
     */
    fun getFeedBackData(url: String, filial: String?): Single<Item> {
        val api = coreNetwork.getFeatureApiImpl(IViewerApi::class.java)
        return (if (filial.isNullOrEmpty()) api.getCreateCommand() else api.getCreateCommand(filial))
            .map { response ->
                response.data?.takeIf { response.success } ?: throw Throwable("$url: ${response.errorMessage}")
            }
    }
}
