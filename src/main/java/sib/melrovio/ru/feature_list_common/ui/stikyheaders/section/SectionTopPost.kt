/*
 * Section marker whose type defaults to ITEM_TOP_POST; callers may pass another.
 */
package sib.melrovio.ru.feature_list_common.ui.stikyheaders.section

class SectionTopPost(
        section: Int,
        type : Int = ISection.ITEM_TOP_POST
) : ISection(section, type)
