/*
 * Draws one conversation row, either fully or only the parts named by change types. The row
 * remembers the last bound conversation so that its click listener reports that item. The time
 * shows the clock time for today's messages and the short date otherwise, using the default
 * locale. Unread counts above 99 become a fixed string.
 */
package ru.melrovio.smp.feature_chat.ui.list.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import java.text.DateFormat
import java.util.Date
import java.util.Locale

import ru.melrovio.smp.core.ui.base.list.BaseAsyncViewHolder
import ru.melrovio.smp.feature_chat.R
import ru.melrovio.smp.feature_chat.data.models.Conversation
import ru.melrovio.smp.feature_chat.data.models.ConversationPayloadType
import ru.melrovio.smp.feature_chat.databinding.ItemConversationBinding
import ru.melrovio.smp.feature_chat.utils.DateUtils
import ru.melrovio.smp.feature_chat.utils.setVisibility

/**
 * One conversation row: avatar, title, last message, its time and the unread count.
 */
class ConversationViewHolder(
    private val binding: ItemConversationBinding,
    conversationClick: (Conversation) -> Unit
) : BaseAsyncViewHolder(binding) {

    /**
     * Read by the click listener, so a recycled view reports the conversation it shows now. It is
     * null before the first bind, and clicks then do nothing.
     */
    private var conversation: Conversation? = null

    init {
        binding.root.setOnClickListener { conversation?.let(conversationClick) }
    }

    fun bind(item: Conversation) {
        // A full bind is a partial bind with every change type, so each part of the row is drawn.
        bind(item, ConversationPayloadType.values().toList())
    }

    /**
     * Rebinds only the parts named by [payloads].
     */
    fun bind(item: Conversation, payloads: List<ConversationPayloadType>) {
        conversation = item
        payloads.forEach { payload ->
            when (payload) {
                ConversationPayloadType.ICON ->
                    binding.conversationLogo.setAvatarFromLink(item.icon?.src, R.drawable.avatar_placeholder_person)
                ConversationPayloadType.TITLE -> binding.conversationTitle.text = item.title
                // With no last message the text is cleared, not left over from a recycled row.
                ConversationPayloadType.MESSAGE -> binding.conversationLastMessageText.text = item.lastMessage?.message ?: ""
                ConversationPayloadType.NEW_MESSAGES_COUNT -> showUnreadCount(item.unreadMessageCount)
                // A conversation with no last message shows the time of its last modification
                // instead.
                ConversationPayloadType.TIME -> showTime(item.lastMessage?.timestamp ?: item.lastModification)
            }
        }
    }

    fun setDelimiterVisible(isVisible: Boolean) {
        binding.delimiter.setVisibility(isVisible)
    }

    private fun showUnreadCount(count: Int) {
        binding.conversationNewMessageCount.setVisibility(count > 0)
        // A count of 5 shows "5" and 150 shows the resource string. 0 or below hides the badge,
        // though its text is still set.
        binding.conversationNewMessageCount.text = if (count <= 99) {
            count.toString()
        } else {
            binding.root.context.getString(R.string.common_message_count_more_than_max)
        }
    }

    /**
     * Today's messages show the time, older ones the date.
     */
    private fun showTime(time: Long) {
        val date = Date(time)
        // The value is taken as epoch milliseconds. DateUtils compares era, year and day of year
        // in the device time zone, so "today" follows the device clock.
        val format = if (DateUtils.isSameDay(date, Date())) {
            DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault())
        } else {
            DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault())
        }
        binding.conversationLastMessageDateTime.text = format.format(date)
    }

    companion object {
        fun create(parent: ViewGroup, conversationClick: (Conversation) -> Unit): ConversationViewHolder {
            // Inflating with the parent but without attaching gives the row the parent's layout
            // params while leaving attachment to RecyclerView.
            val binding = ItemConversationBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ConversationViewHolder(binding, conversationClick)
        }
    }
}
