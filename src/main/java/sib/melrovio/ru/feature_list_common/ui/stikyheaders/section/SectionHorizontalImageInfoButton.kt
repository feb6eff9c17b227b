/*
 * Section marker whose type defaults to ITEM_HORIZONTAL_IMAGE_INFO_BUTTON; callers may pass
 * another.
 */
package sib.melrovio.ru.feature_list_common.ui.stikyheaders.section

class SectionHorizontalImageInfoButton(
        section: Int,
        type : Int = ISection.ITEM_HORIZONTAL_IMAGE_INFO_BUTTON
) : ISection(section, type)
