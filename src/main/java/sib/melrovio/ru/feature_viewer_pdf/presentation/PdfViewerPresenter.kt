/*
 * Drives the PDF screen from either a direct document path in the intent or an Item passed to
 * showContent. Both routes end in downloadPdfDocument, which asks the repository for a stream of
 * the PDF and passes it through applySchedulers. On success it hands the stream and title to the
 * view state; errors are printed, logged and passed to onLoadingFailed.
 */
package sib.melrovio.ru.feature_viewer_pdf.presentation

import android.content.Intent

import com.arellomobile.mvp.InjectViewState

import sib.melrovio.ru.common.enumerations.DataSource
import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.common.tools.Logger
import sib.melrovio.ru.core_base.baseClasses.applySchedulers
import sib.melrovio.ru.core_base.baseClasses.presentation.presenter.BaseActivityPresenter
import sib.melrovio.ru.feature_viewer_pdf.repositories.PdfViewerRepository
import sib.melrovio.ru.mediator_models.item.Item

@InjectViewState
class PdfViewerPresenter(repository: PdfViewerRepository)
    : BaseActivityPresenter<Item, PdfViewerRepository, IPdfViewerView>(repository) {

    override var dataSource: DataSource = DataSource.ONCE_CACHE_AND_SERVER

    override fun parseIntent(intent: Intent) {
        if (intent.hasExtra("DOCUMENT_URI_PATH")) {
            viewState.hideError()
            // A missing path or title becomes an empty string, and the path is still passed on to
            // the download.
            val path = intent.getStringExtra("DOCUMENT_URI_PATH") ?: ""
            val title = intent.getStringExtra("DOCUMENT_TITLE") ?: ""
            downloadPdfDocument(path, title)
        } else {
            super.parseIntent(intent)
        }
    }

    override fun showContent(data: Item) {
        viewState.setData(data)

        // A null links object or a null document link both go to the else branch, which turns
        // loading off and shows ERR_BAD_LINK instead of downloading.
        if (data.links?.document != null) {
            viewState.hideError()
            viewState.showLoading(true)
            downloadPdfDocument(data.links!!.document!!, data.title)
        } else {
            viewState.showLoading(false)
            viewState.showError(ItemErrorType.ERR_BAD_LINK)
            Logger.log("PDF download link not found in data model.")
        }
    }

    private fun downloadPdfDocument(url: String, title: String?) {
        Logger.log("start download pdf $url")
        val observable = repository.loadPdf(url)
                .applySchedulers()
                .doOnNext { viewState.showLoading(true) }
                .doOnError { it.printStackTrace(); Logger.log("Pdf load error: ${it.message} "); onLoadingFailed(it) }

        onSubscribe(observable, {
            Logger.log("Pdf load successful")
            viewState.showPdfFromStream(it, title)
        })
    }
}
