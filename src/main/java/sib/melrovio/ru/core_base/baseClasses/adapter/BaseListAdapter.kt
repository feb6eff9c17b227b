/*
 * Base list adapter that relies on BaseAsyncListAdapter and the given DiffUtil callback for its
 * items, and binds each holder with its item and the current list size.
 */
package sib.melrovio.ru.core_base.baseClasses.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import ru.melrovio.smp.core.ui.base.list.BaseAsyncListAdapter
import sib.melrovio.ru.mediator_models.item.Feature

/**
 * listFeature and onClick are only stored here, for subclasses to use.
 */
abstract class BaseListAdapter<P1, TData : Any, BaseVH : BaseViewHolder<TData>>(
    baseDiffUtilsCallback : DiffUtil.ItemCallback<TData>,
    var listFeature: List<Feature>?,
    val onClick: (P1) -> Unit
) : BaseAsyncListAdapter<TData, BaseVH>(baseDiffUtilsCallback){


    override fun onBindViewHolder(holder: BaseVH, position: Int) {
        // The whole list's size is passed with every item.
        holder.bind(currentList[position], currentList.size)
    }

    override fun getItemCount(): Int = currentList.size

    abstract override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseVH
}
