package ru.melrovio.smp.feature_chat.ui.list.adapter

/**
 * State of the next-page row at the end of a paged list. LOADED (or null) shows no row.
 */
sealed class PageState {
    object LOADED : PageState()
    object LOADING : PageState()
    data class Error(val message: String) : PageState()

    companion object {
        fun error(message: String): PageState = Error(message)
    }
}
