/*
 * Names cell layout identifiers as strings shaped "cell:<name>:<mode>". The mode is view for most
 * entries, but like, comment, answer or push for the notification variants. The object only
 * defines these values, and any match against them is exact and case-sensitive.
 */
package sib.melrovio.ru.common.enumerations

object CellLayoutSet {
   const val CELL_AVATAR_VIEW ="cell:avatar:view"
   const val CELL_IMAGE_VIEW = "cell:image:view"
   const val CELL_AVATAR_FEATURES_VIEW = "cell:avatar_features:view"
   const val CELL_BASIC_WITH_COMPONENTS = "cell:basicWithComponents:view"
   const val CELL_BASIC_VIEW = "cell:basic:view"
   const val CELL_BASIC_DATE_TIME_VIEW = "cell:basic_dateTime:view"
   const val CELL_BASIC_INDICATOR_VIEW = "cell:basic_indicator:view"
   const val CELL_DEFAULT_NEWS_VIEW = "cell:defaultNews:view"
   const val CELL_EXT_NEWS_VIEW = "cell:extNews:view"
   const val CELL_GRADIENT_ITEM_VIEW = "cell:gradientItem:view"
   const val CELL_GRID_ITEM_VIEW = "cell:gridItem:view"
   const val CELL_STATUS_ITEM_VIEW = "cell:status:view"
   const val CELL_LIST_VIEW = "cell:list:view"
   const val CELL_EXT_GRID_ITEM_VIEW = "cell:extGridItem:view"
   /**
    * These five share the cell:notification prefix and differ only in the last segment, so telling
    * them apart needs the whole string.
    */
   const val CELL_NOTI_VIEW = "cell:notification:view"
   const val CELL_NOTI_LIKE_VIEW = "cell:notification:like"
   const val CELL_NOTI_COMMENT_VIEW = "cell:notification:comment"
   const val CELL_NOTI_ANSWER_VIEW = "cell:notification:answer"
   const val CELL_NOTI_PUSH_VIEW = "cell:notification:push"
   const val CELL_HORIZONTAL_LIST_VIEW = "cell:horizontalList:view"
   const val CELL_HORIZONTAL_IMAGE_INFO_BUTTON_VIEW = "cell:horizontalImageInfoButton:view"
   const val CELL_VERTICAL_IMAGE_INFO_BUTTON_VIEW = "cell:verticalImageInfoButton:view"

   const val CELL_HTML_VIEW = "cell:html:view"
}
