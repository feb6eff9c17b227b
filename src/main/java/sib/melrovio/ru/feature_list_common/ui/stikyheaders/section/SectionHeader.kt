/*
 * Section marker whose type defaults to HEADER, the same value as NO_SECTION.
 */
package sib.melrovio.ru.feature_list_common.ui.stikyheaders.section

class SectionHeader(
        section: Int,
        type : Int = ISection.HEADER
) : ISection(section, type)
