/*
 * Adapts CommunicationItem's own checks to DiffUtil, so a flat list of items is diffed with id
 * matching and change detection across all fields.
 */
package sib.melrovio.ru.feature_communication_service.models

import androidx.recyclerview.widget.DiffUtil

class CommunicationItemDiffUtils : DiffUtil.ItemCallback<CommunicationItem>(){
    override fun areItemsTheSame(oldItem: CommunicationItem, newItem: CommunicationItem): Boolean {
        return oldItem.isSame(newItem)

    }

    override fun areContentsTheSame(
        oldItem: CommunicationItem,
        newItem: CommunicationItem
    ): Boolean {
        return oldItem.isContentSame(newItem)
    }
}
