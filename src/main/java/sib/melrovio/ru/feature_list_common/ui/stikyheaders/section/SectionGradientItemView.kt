/*
 * Section marker whose type defaults to ITEM_GRADIENT_ITEM_VIEW; callers may pass another.
 */
package sib.melrovio.ru.feature_list_common.ui.stikyheaders.section

class SectionGradientItemView(
        section: Int,
        type : Int = ISection.ITEM_GRADIENT_ITEM_VIEW
) : ISection(section, type)
