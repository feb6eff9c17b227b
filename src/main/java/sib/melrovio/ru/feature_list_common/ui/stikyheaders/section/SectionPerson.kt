/*
 * Section marker whose type defaults to ITEM_PERSON; callers may pass another.
 */
package sib.melrovio.ru.feature_list_common.ui.stikyheaders.section

class SectionPerson(
        section: Int,
        type : Int = ISection.ITEM_PERSON
) : ISection(section, type)
