/*
 * Fills a list item's six header labels from layout settings. For each setting whose type matches
 * a position, the title goes into that position's TextView, the label is made visible, and the top
 * or bottom header block around it is shown. Settings of other types are skipped. `invoke` only
 * ever shows views, so a reused binding keeps labels shown by an earlier call.
 */
package sib.melrovio.ru.feature_list_common.ui

import android.view.View
import android.widget.TextView
import sib.melrovio.ru.common.enumerations.LayoutSettingTypes
import sib.melrovio.ru.feature_list_common.databinding.ItemNewBinding
import sib.melrovio.ru.mediator_models.item.response.LayoutSetting

class HeadersSetter(
    private val itemView: ItemNewBinding,
    private val tvLeftTop: TextView,
    private val tvCenterTop: TextView,
    private val tvRightTop: TextView,
    private val tvLeftBottom: TextView,
    private val tvCenterBottom: TextView,
    private val tvRightBottom: TextView,

    ) {
    /**
     * A setting's raw type is compared with each enum value. A later setting of the same type
     * overwrites the earlier title, and an empty list changes nothing.
     */
    operator fun invoke(list: List<LayoutSetting>) {
        list.forEach { it ->
            when (it.type) {
                LayoutSettingTypes.LEFT_TOP.value -> setHeader(tvLeftTop, it.title, LayoutSettingTypes.LEFT_TOP)
                LayoutSettingTypes.CENTER_TOP.value -> setHeader(
                    tvCenterTop,
                    it.title,
                    LayoutSettingTypes.CENTER_TOP
                )
                LayoutSettingTypes.RIGHT_TOP.value -> setHeader(
                    tvRightTop,
                    it.title,
                    LayoutSettingTypes.RIGHT_TOP
                )
                LayoutSettingTypes.LEFT_BOTTOM.value -> setHeader(
                    tvLeftBottom,
                    it.title,
                    LayoutSettingTypes.LEFT_BOTTOM
                )
                LayoutSettingTypes.CENTER_BOTTOM.value -> setHeader(
                    tvCenterBottom,
                    it.title,
                    LayoutSettingTypes.CENTER_BOTTOM
                )

                LayoutSettingTypes.RIGHT_BOTTOM.value -> setHeader(
                    tvRightBottom,
                    it.title,
                    LayoutSettingTypes.RIGHT_BOTTOM
                )
            }
        }
    }

    /**
     * A null title leaves the label visible but with no text.
     */
    private fun setHeader(view: TextView, title: String?, type: LayoutSettingTypes) {
        view.visibility = View.VISIBLE
        view.text = title

        // For example, CENTER_BOTTOM shows includeBottomHeaders and leaves the top block's
        // visibility as it was.
        when(type){
            LayoutSettingTypes.LEFT_TOP,LayoutSettingTypes.CENTER_TOP,LayoutSettingTypes.RIGHT_TOP ->  itemView.includeTopHeaders.root.visibility = View.VISIBLE
            LayoutSettingTypes.LEFT_BOTTOM,LayoutSettingTypes.CENTER_BOTTOM,LayoutSettingTypes.RIGHT_BOTTOM ->  itemView.includeBottomHeaders.root.visibility = View.VISIBLE
            else -> {
                itemView.includeTopHeaders.root.visibility = View.GONE
                itemView.includeBottomHeaders.root.visibility = View.GONE
            }
        }

    }

}
