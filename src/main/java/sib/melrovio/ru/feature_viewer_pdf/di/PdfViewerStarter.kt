/*
 * Starts PdfViewerActivity with intent extras: the item mode sends a GUID, index and push flag,
 * and both path modes send DOCUMENT_URI_PATH. PdfViewerPresenter.parseIntent checks that key
 * first, so these key strings must match its reads exactly.
 */
package sib.melrovio.ru.feature_viewer_pdf.di

import android.content.Context
import android.content.Intent

import sib.melrovio.ru.feature_viewer_pdf.ui.activity.PdfViewerActivity
import sib.melrovio.ru.feature_viewer_pdf_api.IViewerPdfStarter

object PdfViewerStarter : IViewerPdfStarter {
    override fun startViewer(context: Context, itemGuid: String, itemIndex: Int, isFromPush: Boolean) {
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context that is not an activity.
        val intent = Intent(context, PdfViewerActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        intent.putExtra("ITEM_GUID", itemGuid)
        intent.putExtra("ITEM_INDEX", itemIndex)
        intent.putExtra("IS_FROM_PUSH_VIEWER", isFromPush)

        context.startActivity(intent)
    }

    override fun startPdfFileViewer(context: Context, path: String) {
        val intent = Intent(context, PdfViewerActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        intent.putExtra("DOCUMENT_URI_PATH", path)

        context.startActivity(intent)
    }

    override fun startPdfViewerFromComponent(context: Context, path: String, title: String?) {
        val intent = Intent(context, PdfViewerActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        intent.putExtra("DOCUMENT_URI_PATH", path)
        // A null title is stored as a null extra, and the presenter then reads it as an empty
        // string.
        intent.putExtra("DOCUMENT_TITLE", title)

        context.startActivity(intent)
    }
}
