/*
 * Configures the inherited list-viewer repository for filtered search by setting isListViewer to
 * true.
 */
package sib.melrovio.ru.feature_filtered_search.repository

import sib.melrovio.ru.core_base.baseClasses.repository.BaseItemListViewerRepository

class SearchFilterRepository : BaseItemListViewerRepository() {

    override var isListViewer: Boolean = true
}
