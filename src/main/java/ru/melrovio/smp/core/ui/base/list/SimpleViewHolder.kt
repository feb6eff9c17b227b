/*
 * View holder base whose subclasses fill their views from one item.
 */
package ru.melrovio.smp.core.ui.base.list

import androidx.viewbinding.ViewBinding

abstract class SimpleViewHolder<T : Any>(
    binding: ViewBinding
) : BaseAsyncViewHolder(binding) {

    abstract fun bind(data: T)

}
