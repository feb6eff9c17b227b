/*
 * Holds the layout keys that getLayout and getLayoutFromType return, so callers compare against
 * these constants instead of raw strings.
 */
package ru.melrovio.smp.core.util

object LayoutSet {
    const val LIST_BASIC_VIEW = "list:basic:view"
    const val LIST_GRID_VIEW = "list:grid:view"
    const val LIST_HTML_VIEW = "list:html:view"

    const val CARD_BASIC_VIEW = "card:basic:view"
    const val CARD_BIG_HEADER_VIEW = "card:bigHeader:view"
    const val CARD_HTML_VIEW = "card:html:view"
    const val CARD_IMAGE_VIEW = "card:image:view"
    const val CARD_PDF_VIEW = "card:pdf:view"
    const val CARD_PROFILE_VIEW = "card:profile:view"
    const val CARD_SIMPLE_VIEW = "card:simple:view"
    const val CARD_POLL_VIEW = "card:poll:view"
    const val CARD_BIG_HEADER_WITH_TITLE_VIEW = "card:bigHeaderWithTitle:view"
}
