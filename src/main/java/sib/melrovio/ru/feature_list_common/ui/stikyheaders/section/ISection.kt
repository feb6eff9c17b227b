/*
 * Base for list section markers: each subclass fixes a view-type constant from the companion as
 * its default and takes a section index from the caller, and both values are read back through
 * requireType and sectionPosition.
 */
package sib.melrovio.ru.feature_list_common.ui.stikyheaders.section

abstract class ISection(
        private val section: Int,
        private val type : Int
) {
    fun requireType() = type
    fun sectionPosition() = section

    companion object {
        const val NO_SECTION = 0
        const val ITEM_COMMON = 1
        const val ITEM_PERSON = 3
        const val ITEM_NEW = 4
        const val ITEM_IMAGE = 5
        const val ITEM_EXT_NEW = 6
        const val ITEM_EXT_GRID = 21
        const val ITEM_TOP_POST = 8
        const val ITEM_DRAFT = 7
        const val ITEM_POLL = 2
        const val ITEM_BASIC_WITH_COMPONENTS = 10
        const val ITEM_NOTIFICATION = 9
        const val ITEM_STORIES = 11
        const val ITEM_VERTICAL_IMAGE_INFO_BUTTON = 12
        const val ITEM_HORIZONTAL_IMAGE_INFO_BUTTON = 13
        const val ITEM_STATUS_VIEW = 15
        const val ITEM_GRADIENT_ITEM_VIEW = 14
        /**
         * HEADER shares the value 0 with NO_SECTION, so comparing a type against either constant
         * matches both.
         */
        const val HEADER = 0
        const val HIDE_BUBBLE = "hide"
    }
}
