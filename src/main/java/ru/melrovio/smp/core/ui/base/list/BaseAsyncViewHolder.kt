/*
 * Base view holder whose item view is the root of its view binding.
 */
package ru.melrovio.smp.core.ui.base.list

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseAsyncViewHolder(
    binding: ViewBinding,
) : RecyclerView.ViewHolder(binding.root)
