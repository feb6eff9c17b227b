/*
 * Base RecyclerView adapter built on ListAdapter, which diffs submitted lists off the main thread
 * using the item callback given here.
 */
package ru.melrovio.smp.core.ui.base.list

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class BaseAsyncListAdapter<Data : Any, VH : RecyclerView.ViewHolder>(
    baseDiffUtilsCallback: DiffUtil.ItemCallback<Data>,
) : ListAdapter<Data, VH>(baseDiffUtilsCallback)
