/*
 * Section marker whose type defaults to ITEM_EXT_GRID; callers may pass another.
 */
package sib.melrovio.ru.feature_list_common.ui.stikyheaders.section

class SectionExtGrid(
    section: Int,
    type : Int = ISection.ITEM_EXT_GRID
) : ISection(section, type)
