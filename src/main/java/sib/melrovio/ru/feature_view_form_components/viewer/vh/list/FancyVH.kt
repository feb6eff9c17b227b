/*
 * Fills a card-style row for project, company and person items. It draws an avatar from the icon
 * link with a placeholder picked by card type, and sets a title with a legend fallback and a
 * subtitle. It also passes the item status to the moderation bar and wires commands to the dots
 * indicator. Only person cards get a click listener, which broadcasts an "internal:open"
 * navigation with the item's layout, type and guid.
 */
package sib.melrovio.ru.feature_view_form_components.viewer.vh.list

import android.content.Context
import android.util.AttributeSet
import sib.melrovio.ru.common.enumerations.getLayout
import sib.melrovio.ru.common.tools.ItemUiSelector
import sib.melrovio.ru.common.tools.UITools
import sib.melrovio.ru.common.tools.setTextOrInvisible
import sib.melrovio.ru.feature_view_form_components.R
import sib.melrovio.ru.feature_view_form_components.contract.NavBroadcastHelper
import sib.melrovio.ru.feature_view_form_components.databinding.FcvListCompanyVhBinding
import sib.melrovio.ru.mediator_models.data_item.DataItem

class FancyVH(context: Context, attrs: AttributeSet?) :
        BaseVH<FcvListCompanyVhBinding>(
                context,
                attrs,
                FcvListCompanyVhBinding::inflate,
                true
        ) {


    var onClick: (() -> Unit)? = null

    override fun setData(item: DataItem) {
        binding.apply {
            super.setData(item)

            // Any type not listed, for example "card:task", uses the person placeholder, just like
            // "card:person".
            val placeholderResId: Int =
                    when (item.type) {
                        "card:project" -> R.drawable.avatar_placeholder_project
                        "card:company" -> R.drawable.avatar_placeholder_company
                        "card:person" -> R.drawable.avatar_placeholder_person
                        else -> R.drawable.avatar_placeholder_person
                    }
            // The avatar gets the icon src, the chosen placeholder and a colour index computed
            // from item.guid.
            personIcon.setAvatarFromLink(
                    item.icon?.src,
                    placeholderResId,
                    UITools.getColorIndex(item.guid)
            )
            // A null or blank title falls back to the legend for item.type, the same rule the
            // common row uses.
            headerTitle.text =
                    if (item.title.isNullOrBlank()) {
                        ItemUiSelector.legendOf(item.type, context)
                    } else {
                        item.title
                    }
            headerSubtitle.setTextOrInvisible(item.description)
            circleModerationBar.setState(itemStatus = item.status)
            handleCommands(item, dotsIndicator)
            // The type must match "card:person" exactly, so project and company cards get no
            // listener from this method.
            if (item.type == "card:person") {
                setOnClickListener {
                    // The arguments go in by position as layout, isProfile, myRaiting, type, guid
                    // and context, so they must keep this order.
                    NavBroadcastHelper.sendNavBroadcast(
                            "internal:open",
                            getLayout(item.layout, item.type),
                            isProfile,
                            myRaiting,
                            item.type,
                            item.guid,
                            context
                    )
                }
            }
        }
    }
}
