/*
 * Builds the menu rows for the HTML list. Each view holder is given the same click callback and
 * the highlighted position, taken from the adapter's position when it is created.
 */
package sib.melrovio.ru.feature_list_html.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import sib.melrovio.ru.core_base.baseClasses.adapter.BaseListAdapter
import sib.melrovio.ru.core_base.baseClasses.adapter.DataItemDiffUtilsCallback
import sib.melrovio.ru.feature_list_html.databinding.ItemMenuHtmlBinding
import sib.melrovio.ru.mediator_models.data_item.DataItem

class ListMenuAdapter(onClick: (Int) -> Unit,
                      var position: Int) : BaseListAdapter<Int, DataItem, ListMenuViewHolder>(
    DataItemDiffUtilsCallback(),
    null, onClick) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListMenuViewHolder {
        val binding = ItemMenuHtmlBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The holder copies the position value at creation. Later changes to this property reach
        // only holders created after the change.
        return ListMenuViewHolder(binding, onClick, position)
    }

}
