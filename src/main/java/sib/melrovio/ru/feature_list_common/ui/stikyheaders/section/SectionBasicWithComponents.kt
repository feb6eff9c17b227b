/*
 * Section marker whose type defaults to ITEM_BASIC_WITH_COMPONENTS; callers may pass another.
 */
package sib.melrovio.ru.feature_list_common.ui.stikyheaders.section

class SectionBasicWithComponents(
        section: Int,
        type : Int = ISection.ITEM_BASIC_WITH_COMPONENTS
) : ISection(section, type)
