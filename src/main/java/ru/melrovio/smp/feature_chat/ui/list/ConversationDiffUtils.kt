/*
 * Tells the list diffing which conversations are the same and whether they changed. Two rows match
 * when their ids match. When matched rows differ, it reports a list of ConversationPayloadType
 * values naming the changed fields, so the adapter can rebind only those parts.
 */
package ru.melrovio.smp.feature_chat.ui.list

import androidx.recyclerview.widget.DiffUtil

import ru.melrovio.smp.feature_chat.data.models.Conversation
import ru.melrovio.smp.feature_chat.data.models.ConversationPayloadType

class ConversationDiffUtils : DiffUtil.ItemCallback<Conversation>() {

    override fun areItemsTheSame(oldItem: Conversation, newItem: Conversation): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Conversation, newItem: Conversation): Boolean {
        // A change in any field not listed here causes no rebind. A null lastMessage on both sides
        // compares equal.
        return oldItem.conversationType == newItem.conversationType &&
                oldItem.icon == newItem.icon &&
                oldItem.title == newItem.title &&
                oldItem.unreadMessageCount == newItem.unreadMessageCount &&
                oldItem.lastMessage?.correlationId == newItem.lastMessage?.correlationId &&
                oldItem.lastMessage?.message == newItem.lastMessage?.message &&
                oldItem.lastModification == newItem.lastModification
    }

    /**
     * Changes to conversationType or lastMessage.correlationId make contents differ but add no
     * payload. If only correlationId changed, the list stays empty, null is returned and DiffUtil
     * does a full rebind.
     */
    override fun getChangePayload(oldItem: Conversation, newItem: Conversation): Any? {
        val listOfPayload = mutableListOf<ConversationPayloadType>()
        if (oldItem.icon != newItem.icon) listOfPayload.add(ConversationPayloadType.ICON)
        if (oldItem.title != newItem.title) listOfPayload.add(ConversationPayloadType.TITLE)
        if (oldItem.unreadMessageCount != newItem.unreadMessageCount) listOfPayload.add(ConversationPayloadType.NEW_MESSAGES_COUNT)
        if (oldItem.lastModification != newItem.lastModification) listOfPayload.add(ConversationPayloadType.TIME)
        if (oldItem.lastMessage?.message != newItem.lastMessage?.message) listOfPayload.add(ConversationPayloadType.MESSAGE)

        return if (listOfPayload.isEmpty()) null else listOfPayload
    }
}
