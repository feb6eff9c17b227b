/*
 * Declares an empty interface that PdfViewerRepository implements; it adds no members.
 */
package sib.melrovio.ru.feature_viewer_pdf.repositories

interface IPdfViewerRepository {
}
