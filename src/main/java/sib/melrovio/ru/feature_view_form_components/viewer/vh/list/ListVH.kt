/*
 * Binds one DataItem into a list row: setData fills the header title, subtitle, icon and icon
 * tint, then passes the item and dotsIndicator to handleCommands. setListener runs first on every
 * bind, so the click handler captures the item currently shown. A click has two outcomes. If the
 * item's first feature carries a settings url, it sends a web view command with the url and title
 * as Gson JSON. Otherwise it broadcasts an internal open command built from the item's layout,
 * type and guid.
 */
package sib.melrovio.ru.feature_view_form_components.viewer.vh.list

import android.content.Context
import android.util.AttributeSet
import com.google.gson.Gson
import sib.melrovio.ru.common.enumerations.getLayout
import sib.melrovio.ru.common.glide.GlideTools
import sib.melrovio.ru.common.tools.ItemUiSelector
import sib.melrovio.ru.common.tools.setTextOrInvisible
import sib.melrovio.ru.feature_view_form_components.contract.NavBroadcastHelper
import sib.melrovio.ru.feature_view_form_components.databinding.FcvListCommonVhBinding
import sib.melrovio.ru.mediator_models.data_item.DataItem
import sib.melrovio.ru.mediator_models.web.WebViewData

class ListVH(
    context: Context,
    attrs: AttributeSet?
) : BaseVH<FcvListCommonVhBinding>(
    context,
    attrs,
    FcvListCommonVhBinding::inflate,
    true
) {

    override fun setData(item: DataItem) {
        setListener(item)
        with(binding) {
            // A null or blank title is replaced by the legend for the item type, so the header
            // never shows an empty title from the item.
            headerTitle.text =
                if (item.title.isNullOrBlank()) ItemUiSelector.legendOf(item.type, context)
                else item.title

            headerSubtitle.setTextOrInvisible(item.description)

            //Load icon from item or set default.
            GlideTools.setImageWithGlide(
                imageLink = item.icon?.src,
                imageView = itemIcon,
                onFailed = { itemIcon.setImageResource(ItemUiSelector.iconOf(item.type)) }
            )

            // A tint from the item icon wins whenever parseItemColor gives a non-null value. When
            // it yields null, the default tint for the item type is applied, so the decorator
            // always receives some colour filter.
            val tint = ItemUiSelector.parseItemColor(item.icon?.tint) ?: ItemUiSelector.tintIconOf(item.type, context)
            itemIconDecorator.setColorFilter(tint)

            handleCommands(item, dotsIndicator)
        }
    }

    private fun setListener(item: DataItem) {
        setOnClickListener {
            // Only the first feature is consulted. A null or empty features list, or a first
            // feature without settings or url, leads to the internal open branch.
            val actionUrl = item.features?.firstOrNull()?.settings?.url

            if(actionUrl != null){
                val webViewData = WebViewData(
                    url = actionUrl,
                    screenTittle = item.title ?: ""
                )
                val json = Gson().toJson(webViewData)
                NavBroadcastHelper.sendNavBroadcast("command:webView", context = context, webViewData = json)
            } else{
                NavBroadcastHelper.sendNavBroadcast(
                    command = "internal:open",
                    layout = getLayout(item.layout, item.type),
                    isProfile = true,
                    myRaiting = myRaiting,
                    type = item.type,
                    itemGuid = item.guid,
                    context = context
                )
            }
        }
    }
}
