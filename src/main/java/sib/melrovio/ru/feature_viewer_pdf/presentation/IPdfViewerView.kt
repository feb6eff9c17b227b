/*
 * Extends the base repository item view for Item with one call that hands an open PDF stream and
 * optional title to the screen.
 */
package sib.melrovio.ru.feature_viewer_pdf.presentation

import java.io.InputStream

import sib.melrovio.ru.core_base.baseClasses.presentation.view.IBaseRepositoryItemView
import sib.melrovio.ru.mediator_models.item.Item

interface IPdfViewerView : IBaseRepositoryItemView<Item> {
    fun showPdfFromStream(stream: InputStream, title: String?)
}
