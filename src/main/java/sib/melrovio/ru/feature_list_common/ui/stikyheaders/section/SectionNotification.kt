/*
 * Section marker whose type defaults to ITEM_NOTIFICATION; callers may pass another.
 */
package sib.melrovio.ru.feature_list_common.ui.stikyheaders.section

class SectionNotification(
        section: Int,
        type : Int = ISection.ITEM_NOTIFICATION
) : ISection(section, type)
