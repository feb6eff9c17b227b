/*
 * Fills the same common row layout for draft items. It ignores the item's title, icon and tint and
 * uses a fixed draft title, icon and primary-dark tint. The subtitle shows the reformatted
 * creation date, and a click on the row broadcasts an edit command for this item. super.setData
 * runs before these bindings, and handleCommands runs last.
 */
package sib.melrovio.ru.feature_view_form_components.viewer.vh.list

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import sib.melrovio.ru.common.enumerations.getLayout
import sib.melrovio.ru.common.tools.DateFormatter
import sib.melrovio.ru.common.tools.setTextOrInvisible
import sib.melrovio.ru.feature_view_form_components.R
import sib.melrovio.ru.feature_view_form_components.contract.NavBroadcastHelper
import sib.melrovio.ru.feature_view_form_components.databinding.FcvListCommonVhBinding
import sib.melrovio.ru.mediator_models.data_item.DataItem

class DraftVH(context: Context, attrs: AttributeSet?) :
        BaseVH<FcvListCommonVhBinding>(context, attrs, FcvListCommonVhBinding::inflate, true) {

    override fun setData(item: DataItem) {
        binding.apply {
            super.setData(item)
            // Each bind replaces the row's click listener. The listener sends "command:edit" with
            // the layout that getLayout resolves from item.layout and item.type, and with the
            // item's guid.
            setOnClickListener {
                NavBroadcastHelper.sendNavBroadcast(
                        "command:edit",
                        getLayout(item.layout, item.type),
                        itemGuid = item.guid,
                        context = context
                )
            }
            // Every draft gets the same string resource as its title, whatever item.title holds.
            headerTitle.text = context.getString(R.string.title_draft)
            // createDate is parsed and then reformatted before display, and setTextOrInvisible
            // receives the formatted result.
            headerSubtitle.setTextOrInvisible(
                    DateFormatter.formatDate(DateFormatter.parseDate(item.createDate))
            )

            itemIcon.setImageResource(R.drawable.icon_item_draft_24)
            itemIconDecorator.setColorFilter(
                    ContextCompat.getColor(context, R.color.colorPrimaryDark)
            )
            handleCommands(item, dotsIndicator)
        }
    }
}
