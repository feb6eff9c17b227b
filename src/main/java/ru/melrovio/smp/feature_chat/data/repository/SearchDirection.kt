/*
 * Timestamp paging direction; value is placed into the remote filter string.
 */
package ru.melrovio.smp.feature_chat.data.repository

enum class SearchDirection(val value: String) {
    GREATER_THAN("gt"),
    LESS_THAN("lt")
}
