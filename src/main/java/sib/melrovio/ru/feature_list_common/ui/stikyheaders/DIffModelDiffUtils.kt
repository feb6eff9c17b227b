/*
 * Tells RecyclerView's DiffUtil how to compare DIffModel list entries. It passes item identity to
 * isSame and content equality to isContentsSame on the old model.
 */
package sib.melrovio.ru.feature_list_common.ui.stikyheaders

import androidx.recyclerview.widget.DiffUtil

import ru.melrovio.smp.core.ui.base.list.models.DIffModel

class DIffModelDiffUtils : DiffUtil.ItemCallback<DIffModel>() {
    override fun areItemsTheSame(oldItem: DIffModel, newItem: DIffModel): Boolean {
        return oldItem.isSame(newItem)
    }

    override fun areContentsTheSame(oldItem: DIffModel, newItem: DIffModel): Boolean {
        return oldItem.isContentsSame(newItem)
    }

}
