/*
 * Describes one page request: items to skip, page size and a flag to clear the cache.
 */
package sib.melrovio.ru.core_base.baseClasses.pagination

import sib.melrovio.ru.common.providers.SharedPreferencesProvider

data class PagingCounter @JvmOverloads constructor(
        val skip: Int = 0,
        var limit: Int = ITEMS_PER_PAGE,
        val isClearCache: Boolean = false) {

    companion object {
        const val THRESHOLD = 8
        /**
         * This is read once when the companion loads, and it can be reassigned; the default limit
         * takes its current value on each construction.
         */
        var ITEMS_PER_PAGE = SharedPreferencesProvider.limit
    }

}
