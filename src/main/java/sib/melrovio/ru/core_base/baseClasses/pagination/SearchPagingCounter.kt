/*
 * Pairs a search filter string with the paging state for that search.
 */
package sib.melrovio.ru.core_base.baseClasses.pagination

data class SearchPagingCounter(
        var filter: String = "",
        var pagingCounter: PagingCounter = PagingCounter()
)
