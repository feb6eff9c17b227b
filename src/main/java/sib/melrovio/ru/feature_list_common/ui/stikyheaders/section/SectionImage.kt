/*
 * Section marker whose type defaults to ITEM_IMAGE; callers may pass another.
 */
package sib.melrovio.ru.feature_list_common.ui.stikyheaders.section

class SectionImage(
        section: Int,
        type : Int = ISection.ITEM_IMAGE
) : ISection(section, type)
