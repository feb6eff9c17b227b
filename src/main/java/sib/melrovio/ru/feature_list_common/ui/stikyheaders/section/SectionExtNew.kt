/*
 * Section marker whose type defaults to ITEM_EXT_NEW; callers may pass another.
 */
package sib.melrovio.ru.feature_list_common.ui.stikyheaders.section

class SectionExtNew(
        section: Int,
        type : Int = ISection.ITEM_EXT_NEW
) : ISection(section, type)
