/*
 * Fills up to six header text views of a list item from layout settings and shows the top or
 * bottom header container that holds them. Each setting is matched by its type against the six
 * LayoutSettingTypes positions and handed to setHeader with its title, a null title becoming
 * empty. setHeader shows the text view, tries to render the title as a date-time, and reveals the
 * container row that owns the position. A null or empty settings list hides both containers and
 * leaves the text views untouched.
 */
package sib.melrovio.ru.feature_list_common.ui.adapter.viewholder.tools

import android.view.View
import android.widget.TextView
import ru.melrovio.smp.core.util.DateFormatter
import sib.melrovio.ru.common.enumerations.LayoutSettingTypes
import sib.melrovio.ru.mediator_models.data_item.DataLayoutSetting

/**
 * Holds the settings list and the two container views that invoke and setHeader both change.
 */
class HeadersSetter constructor(
    private val layoutSettings: List<DataLayoutSetting>?,
    private val topHeaderView: View,
    private val bottomHeaderView: View,
) {

    operator fun invoke(
        tvLeftTop: TextView,
        tvCenterTop: TextView,
        tvRightTop: TextView,
        tvLeftBottom: TextView,
        tvCenterBottom: TextView,
        tvRightBottom: TextView,
    ) {
        if (layoutSettings.isNullOrEmpty()) {
            topHeaderView.visibility = View.GONE
            bottomHeaderView.visibility = View.GONE
        } else {
            layoutSettings.forEach {
                // A type that matches none of the six values is skipped, and a later setting with
                // the same type overwrites the text set by an earlier one.
                when (it.type) {
                    LayoutSettingTypes.LEFT_TOP.value -> {
                        setHeader(tvLeftTop, it.title.orEmpty(), LayoutSettingTypes.LEFT_TOP)
                    }

                    LayoutSettingTypes.CENTER_TOP.value -> {
                        setHeader(tvCenterTop, it.title.orEmpty(), LayoutSettingTypes.CENTER_TOP)
                    }

                    LayoutSettingTypes.RIGHT_TOP.value -> {
                        setHeader(tvRightTop, it.title.orEmpty(), LayoutSettingTypes.RIGHT_TOP)
                    }

                    LayoutSettingTypes.LEFT_BOTTOM.value -> {
                        setHeader(
                            tvLeftBottom, it.title.orEmpty(), LayoutSettingTypes.LEFT_BOTTOM
                        )
                    }

                    LayoutSettingTypes.CENTER_BOTTOM.value -> {
                        setHeader(
                            tvCenterBottom, it.title.orEmpty(), LayoutSettingTypes.CENTER_BOTTOM
                        )
                    }

                    LayoutSettingTypes.RIGHT_BOTTOM.value -> {
                        setHeader(
                            tvRightBottom, it.title.orEmpty(), LayoutSettingTypes.RIGHT_BOTTOM
                        )
                    }
                }
            }
        }
    }

    /**
     * Shows the text view, sets its text, and then reveals the container row that matches the
     * given position.
     */
    private fun setHeader(view: TextView, title: String, type: LayoutSettingTypes) {
        view.visibility = View.VISIBLE
        // A non-blank result from formatToDateTime replaces the title, while a blank result keeps
        // the raw title, so an empty title still shows as empty text.
        val format = with(view) { DateFormatter.formatToDateTime(title, context) }
        if (format.isNotBlank()) {
            view.text = format
        } else {
            view.text = title
        }
        // The three top positions reveal the top container, and the three bottom positions reveal
        // the bottom container.
        when (type) {
            LayoutSettingTypes.LEFT_TOP,
            LayoutSettingTypes.CENTER_TOP,
            LayoutSettingTypes.RIGHT_TOP -> {
                topHeaderView.visibility = View.VISIBLE
            }

            LayoutSettingTypes.LEFT_BOTTOM,
            LayoutSettingTypes.CENTER_BOTTOM,
            LayoutSettingTypes.RIGHT_BOTTOM -> {
                bottomHeaderView.visibility = View.VISIBLE
            }

            else -> {
                topHeaderView.visibility = View.GONE
                bottomHeaderView.visibility = View.GONE
            }
        }
    }

}
