/*
 * Section marker whose type defaults to ITEM_STATUS_VIEW; callers may pass another.
 */
package sib.melrovio.ru.feature_list_common.ui.stikyheaders.section

class SectionStatusItemView(
    section: Int,
    type : Int = ISection.ITEM_STATUS_VIEW
) : ISection(section, type)
