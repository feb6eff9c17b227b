/*
 * Subclasses implement bind, which receives one item plus the list size.
 */
package sib.melrovio.ru.core_base.baseClasses.adapter

import androidx.viewbinding.ViewBinding
import ru.melrovio.smp.core.ui.base.list.BaseAsyncViewHolder

abstract class BaseViewHolder<TData>(binding: ViewBinding) : BaseAsyncViewHolder(binding) {

    abstract fun bind(data: TData, size: Int)
}
