/*
 * Downloads the given URL through coreNetwork.okHttpCache and emits the response body as an
 * InputStream. Observable.fromCallable defers the blocking execute() until subscription, and any
 * non-success status closes the response and fails the stream with an IOException carrying the
 * HTTP code.
 */
package sib.melrovio.ru.feature_viewer_project.repository

import io.reactivex.Observable
import java.io.IOException
import java.io.InputStream
import okhttp3.Request
import sib.melrovio.ru.core_base.baseClasses.repository.BaseItemViewerRepository

class ProjectRepository: BaseItemViewerRepository() {

    fun loadFile(url: String): Observable<InputStream> = Observable.fromCallable {
        val request = Request.Builder()
            .url(url)
            .build()

        val response = coreNetwork.okHttpCache.newCall(request).execute()
        if (!response.isSuccessful) {
            response.close()
            throw IOException("HTTP " + response.code)
        }
        response.body?.source()?.inputStream()
    }
}
