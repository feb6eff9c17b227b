/*
 * Binds a flat list of DIffModel entries in which header entries (viewType 0) start each group and
 * the other entries are notifications. The view type is read from the entry itself, mapped to a
 * holder class, and the entry is then cast to match that holder. The sticky-header methods find
 * and bind the header above a given position.
 */
package sib.melrovio.ru.feature_list_notifications.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.melrovio.smp.core.ui.base.list.BaseAsyncViewHolder
import ru.melrovio.smp.core.ui.base.list.models.DIffHeader
import ru.melrovio.smp.core.ui.base.list.models.DIffItemData
import ru.melrovio.smp.core.ui.base.list.models.DIffModel
import sib.melrovio.ru.feature_list_common.databinding.ItemHeaderCardBinding
import sib.melrovio.ru.feature_list_common.databinding.ItemNotificationBinding
import sib.melrovio.ru.feature_list_common.ui.adapter.viewholder.HeaderViewHolder
import sib.melrovio.ru.feature_list_common.ui.adapter.viewholder.NotificationViewHolder
import sib.melrovio.ru.feature_list_common.ui.stikyheaders.StickyItemAdapter

/**
 * Adapter for list of notifications screen
 */

class NotificationsListHeaderAdapter(
    private val onPersonClick: (String?) -> Unit,
    private val onPostClick: (Map<String, String?>) -> Unit,
    private val onVisibleItem: (Int) -> Unit
) :
    StickyItemAdapter() {

    /**
     * Scans back from the item to the nearest DIffHeader. For a list [header, a, b, header, c],
     * position 4 gives 3 and position 2 gives 0. The result is also 0 when no header is found.
     */
    override fun getHeaderPositionForItem(itemPosition: Int) =
        (itemPosition downTo 0).firstOrNull { currentList[it] is DIffHeader } ?: 0

    /**
     * Requests view type 0, so the sticky header uses the same HeaderViewHolder as the headers
     * inside the list.
     */
    override fun onCreateHeaderViewHolder(parent: ViewGroup): BaseAsyncViewHolder =
        createViewHolder(parent, 0) as BaseAsyncViewHolder

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, headerPosition: Int) {
        // If the list holds no header at all, the holder is bound with the literal "hide" instead
        // of casting an entry that is not a header.
        if (currentList.filterIsInstance<DIffHeader>().isNotEmpty()) {
            (holder as HeaderViewHolder).bind((currentList[headerPosition] as DIffHeader).item)
        } else {
            (holder as HeaderViewHolder).bind("hide")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAsyncViewHolder = when (viewType) {
        0 -> {
            HeaderViewHolder(
                ItemHeaderCardBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
        // Type 9 and any other type both build a NotificationViewHolder.
        9 -> {
            NotificationViewHolder(
                ItemNotificationBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), onPersonClick, onPostClick, onVisibleItem
            )
        }
        else -> {
            NotificationViewHolder(
                ItemNotificationBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), onPersonClick, onPostClick, onVisibleItem
            )
        }
    }

    /**
     * Every entry must be a DIffModel, or this cast throws ClassCastException.
     */
    override fun getItemViewType(position: Int): Int {
        return (currentList[position] as DIffModel).viewType
    }

    override fun getItemCount(): Int {
        return currentList.size
    }

    override fun onBindViewHolder(holder: BaseAsyncViewHolder, position: Int) {
        when ((currentList[position] as DIffModel).viewType) {
            0 -> {
                (holder as HeaderViewHolder).bind((currentList[position] as DIffHeader).item)
            }
            9 -> {
                (holder as NotificationViewHolder).bind(
                    (currentList[position] as
                        DIffItemData).item
                )
            }
        }
    }
}
