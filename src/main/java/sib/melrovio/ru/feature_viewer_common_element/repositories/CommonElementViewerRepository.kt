/*
 * Network access for the common element viewer, built on the base repository's shared network
 * core. It downloads a raw file through the cached OkHttp client and posts a meeting status change
 * through the meetings API.
 */
package sib.melrovio.ru.feature_viewer_common_element.repositories

import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.Request
import sib.melrovio.ru.core_base.baseClasses.repository.BaseItemViewerRepository
import sib.melrovio.ru.core_network_api.retrofit.IMeetingsApi
import sib.melrovio.ru.mediator_models.base.ResponseData
import sib.melrovio.ru.mediator_models.item.Item
import sib.melrovio.ru.mediator_models.item.ItemSettings
import java.io.IOException
import java.io.InputStream

class CommonElementViewerRepository : BaseItemViewerRepository(), ICommonElementViewerRepository {

    /**
     * The call is deferred and runs as a blocking request on the subscribing thread. Any non-2xx
     * status closes the response and fails the stream; for example, a 404 becomes IOException
     * "HTTP 404".
     */
    fun loadFile(url: String): Observable<InputStream> {
        return Observable.fromCallable {
            val request: Request = Request.Builder()
                .url(url)
                .build()
            val response = coreNetwork.okHttpCache.newCall(request).execute()
            if (!response.isSuccessful) {
                response.close()
                throw IOException("HTTP " + response.code)
            }
            return@fromCallable response.body?.source()?.inputStream()
        }
    }

    fun proceedMeetingStatus(settings: ItemSettings): Single<ResponseData<Item>> {
        // A missing URL falls back to meetings/change-status, and a missing meeting id or accept
        // value is sent as an empty string.
        return coreNetwork.getFeatureApiImpl(IMeetingsApi::class.java).postMeetingStatus(
            settings.url ?: "meetings/change-status", settings.data?.meetingId ?: "", settings.data?.accept ?: ""
        )
    }
}
