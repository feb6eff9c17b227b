/*
 * Section marker whose type defaults to ITEM_POLL; callers may pass another.
 */
package sib.melrovio.ru.feature_list_common.ui.stikyheaders.section

class SectionPoll(
        section: Int,
        type : Int = ISection.ITEM_POLL
) : ISection(section, type)
