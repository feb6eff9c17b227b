/*
 * Section marker whose type defaults to ITEM_DRAFT; callers may pass another.
 */
package sib.melrovio.ru.feature_list_common.ui.stikyheaders.section

class SectionDraft(
        section: Int,
        type : Int = ISection.ITEM_DRAFT
) : ISection(section, type)
