/*
 * Repository for the HTML item viewer; it takes all its behaviour from the shared item-viewer
 * repository.
 */
package sib.melrovio.ru.feature_viewer_html.repositories

import sib.melrovio.ru.core_base.baseClasses.repository.BaseItemViewerRepository

class HtmlViewerRepository : BaseItemViewerRepository(), IHtmlViewerRepository
