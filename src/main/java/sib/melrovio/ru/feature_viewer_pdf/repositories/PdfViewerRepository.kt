/*
 * Downloads a PDF over HTTP with the shared cached OkHttp client from the base repository and
 * returns the response body as a byte stream wrapped in an Observable.
 */
package sib.melrovio.ru.feature_viewer_pdf.repositories

import io.reactivex.Observable
import java.io.InputStream
import okhttp3.Request
import sib.melrovio.ru.core_base.baseClasses.repository.BaseItemViewerRepository

class PdfViewerRepository : BaseItemViewerRepository(), IPdfViewerRepository {

    fun loadPdf(url: String): Observable<InputStream> {
        // fromCallable runs the blocking execute() call only on subscription, on the subscriber's
        // thread; a null body makes the non-null assertion throw, which reaches onError.
        return Observable.fromCallable {
            val request = Request.Builder()
                .url(url)
                .build()
            val response = coreNetwork.okHttpCache.newCall(request).execute()
            response.body!!.byteStream()
        }
    }
}
