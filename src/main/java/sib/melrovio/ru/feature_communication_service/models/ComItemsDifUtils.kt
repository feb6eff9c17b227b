/*
 * Tells RecyclerView's DiffUtil whether two rows, each an Actions or Contacts group, are the same
 * row and whether their contents changed. Rows of different kinds never match, while rows of the
 * same kind are compared element by element through CommunicationItem.isSame and isContentSame.
 */
package sib.melrovio.ru.feature_communication_service.models

import androidx.recyclerview.widget.DiffUtil

class ComItemsDifUtils : DiffUtil.ItemCallback<CommunicationItems>() {
    override fun areItemsTheSame(oldItem: CommunicationItems, newItem: CommunicationItems): Boolean {
        return if (oldItem is CommunicationItems.Actions && newItem is CommunicationItems.Actions) {
            // zip stops at the shorter list, so only the shared prefix is checked: [a, b] against
            // [a] counts as the same row, and two empty lists match.
            oldItem.actions.zip(newItem.actions).all { it.first.isSame(it.second) }
        } else if (oldItem is CommunicationItems.Contacts && newItem is CommunicationItems.Contacts) {
            oldItem.contacts.zip(newItem.contacts).all { it.first.isSame(it.second) }
        }else {
            false
        }
    }

    override fun areContentsTheSame(oldItem: CommunicationItems, newItem: CommunicationItems):Boolean {
        return if (oldItem is CommunicationItems.Actions && newItem is CommunicationItems.Actions) {
            // Unlike the identity check, contents must first have equal sizes, so [a, b] against
            // [a] reports changed contents.
            oldItem.actions.size == newItem.actions.size &&
                oldItem.actions.zip(newItem.actions).all { it.first.isContentSame(it.second) }
        } else if (oldItem is CommunicationItems.Contacts && newItem is CommunicationItems.Contacts) {
            oldItem.contacts.size == newItem.contacts.size &&
                oldItem.contacts.zip(newItem.contacts).all { it.first.isContentSame(it.second) }
        }else {
            false
        }
    }
}
