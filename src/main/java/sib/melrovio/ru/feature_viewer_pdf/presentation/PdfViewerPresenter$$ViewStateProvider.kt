/*
 * Gives Moxy a new IPdfViewerView$$State on each getViewState call; that object holds the queued
 * view commands for the presenter.
 */
package sib.melrovio.ru.feature_viewer_pdf.presentation

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `PdfViewerPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `IPdfViewerView$$State`()
    }
}
