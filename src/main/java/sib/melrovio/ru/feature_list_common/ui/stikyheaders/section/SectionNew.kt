/*
 * Section marker whose type defaults to ITEM_NEW; callers may pass another.
 */
package sib.melrovio.ru.feature_list_common.ui.stikyheaders.section

class SectionNew(
        section: Int,
        type : Int = ISection.ITEM_NEW
) : ISection(section, type)
