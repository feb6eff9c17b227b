/*
 * Sends a gratitude as a multipart request through the transaction API and reports the outcome to
 * the log and to analytics. The path and user name come from the optional settings. A fixed
 * default path is used when the settings or their url are null, and an empty user name when the
 * settings or their data are null.
 */
package sib.melrovio.ru.feature_dialog_gratitude.repository

import io.reactivex.Single

import okhttp3.MultipartBody

import sib.melrovio.ru.common.providers.FirebaseAnalyticsProvider
import sib.melrovio.ru.common.tools.Logger
import sib.melrovio.ru.core_base.baseClasses.repository.BaseItemListViewerRepository
import sib.melrovio.ru.core_network_api.retrofit.ITransactionApi
import sib.melrovio.ru.mediator_models.base.ResponseData
import sib.melrovio.ru.mediator_models.item.Item
import sib.melrovio.ru.mediator_models.item.ItemSettings

class GratitudeDialogRepository : BaseItemListViewerRepository() {
    override var isListViewer: Boolean = false

    fun postGratitudeToApi(
        multipart: List<MultipartBody.Part>,
        settings: ItemSettings?
    ): Single<ResponseData<Item>> {
        val api = coreNetwork.getFeatureApiImpl(ITransactionApi::class.java)
        return api.postCreatedUserEventFromProfile(
            settings?.url ?: "SibCoin/AddTransaction",
            settings?.data?.userName ?: "",
            multipart.toMutableList()
        ).doOnSuccess {
            // doOnSuccess runs for every response that arrives, including ones whose success flag
            // is false; transport failures skip this block and reach the subscriber as an error.
            if (it.success) {
                Logger.log("Post gratitude successful")
                FirebaseAnalyticsProvider.notify(
                    "Пользователь отправил благодарность",
                    "MESSAGE",
                    "SMP_USER_EVENT"
                )
            } else {
                Logger.log("Post element error: ${it.errorCode}, ${it.errorMessage}")
                FirebaseAnalyticsProvider.notify(
                    "Ошибка отправки благодарности, ${it.errorCode}, ${it.errorMessage}",
                    "ERROR",
                    "SMP_USER_EVENT"
                )
            }
        }
    }
}
