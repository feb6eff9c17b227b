/*
 * Groups the string names of cell layouts as compile-time constants. Each name has colon-separated
 * parts and begins with cell.
 */
package ru.melrovio.smp.core.util

/**
 * Набор имен слоев Cell
 */
object CellLayoutSet {
    const val CELL_BASIC_VIEW = "cell:basic:view"
    const val CELL_BASIC_INDICATOR_VIEW = "cell:basic_indicator:view"
    const val CELL_AVATAR_FEATURES_VIEW = "cell:avatar_features:view"
    const val CELL_GRID_ITEM_VIEW = "cell:gridItem:view"
    const val CELL_EXT_GRID_ITEM_VIEW = "cell:extGridItem:view"
    const val CELL_EXT_NEWS_VIEW = "cell:extNews:view"
    const val CELL_DEFAULT_NEWS_VIEW = "cell:defaultNews:view"
    const val CELL_AVATAR_VIEW = "cell:avatar:view"
    const val CELL_LIST_VIEW = "cell:list:view"
    /**
     * The notification names share the cell:notification prefix and differ only in the last part.
     * The general one ends in view; like, comment, answer and push name the others.
     */
    const val CELL_NOTI_VIEW = "cell:notification:view"
    const val CELL_NOTI_LIKE_VIEW = "cell:notification:like"
    const val CELL_NOTI_COMMENT_VIEW = "cell:notification:comment"
    const val CELL_NOTI_ANSWER_VIEW = "cell:notification:answer"
    const val CELL_NOTI_PUSH_VIEW = "cell:notification:push"
    const val CELL_HTML_VIEW = "cell:html:view"
    const val CELL_IMAGE_VIEW = "cell:image:view"
}
