/*
 * Section marker whose type defaults to ITEM_STORIES; callers may pass another.
 */
package sib.melrovio.ru.feature_list_common.ui.stikyheaders.section

class SectionStories(
        section: Int,
        type : Int = ISection.ITEM_STORIES
) : ISection(section, type)
