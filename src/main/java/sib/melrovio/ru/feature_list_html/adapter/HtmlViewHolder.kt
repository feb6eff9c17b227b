/*
 * Shows an item's HTML text in a WebView row of the HTML list.
 */
package sib.melrovio.ru.feature_list_html.adapter

import android.widget.LinearLayout
import sib.melrovio.ru.common.SibWebViewClient
import sib.melrovio.ru.core_base.baseClasses.adapter.BaseViewHolder
import sib.melrovio.ru.feature_list_html.databinding.ItemListHtmlBinding
import sib.melrovio.ru.mediator_models.data_item.DataItem

class HtmlViewHolder(private val binding: ItemListHtmlBinding,
                     private var listHeight: List<Int>) : BaseViewHolder<DataItem>(binding) {

    /**
     * A new SibWebViewClient is set on each bind, so a recycled row does not keep the client from
     * its earlier item.
     */
    override fun bind(data: DataItem, size: Int) {
        with(binding) {

            webViewFrame.webViewClient = SibWebViewClient(itemView.context)
            webViewFrame.reload()
            // A null text loads as an empty page. With a null base URL, relative links in the HTML
            // have no base.
            webViewFrame.loadDataWithBaseURL(null, data.text ?: "", "text/html", "UTF-8", null)
            // The height wraps the page, so the row grows to fit the content.
            webViewFrame.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        }
    }

}
