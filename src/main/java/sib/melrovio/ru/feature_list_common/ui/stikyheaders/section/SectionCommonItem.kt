/*
 * Section marker whose type defaults to ITEM_COMMON; callers may pass another.
 */
package sib.melrovio.ru.feature_list_common.ui.stikyheaders.section

class SectionCommonItem(
        section: Int,
        type : Int = ISection.ITEM_COMMON
) : ISection(section, type)
