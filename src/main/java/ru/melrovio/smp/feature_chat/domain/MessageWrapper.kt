/*
 * Wraps either a chat Message or a date value so one list can mix message rows with day
 * separators, and supplies the DiffUtil callback for such lists. Rows match by type first, then by
 * correlationId for messages or by the Long value for dates. For messages, content equality checks
 * only text, timestamp and status. Content of any other kind falls back to full data-class
 * equality.
 */
package ru.melrovio.smp.feature_chat.domain

import androidx.recyclerview.widget.DiffUtil
import ru.melrovio.smp.feature_chat.data.models.Message

/**
 * Контейнер для сообщения [Message] или даты. Помогает группировать сообщения по дате.
 *
 * @param type     тип данных [MessageViewType]
 * @param content  содержимое [Message] или дата в виде [Long]
 */
data class MessageWrapper(val type: MessageViewType, val content: Any? = null) {

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<MessageWrapper> =
            object : DiffUtil.ItemCallback<MessageWrapper>() {
                override fun areItemsTheSame(
                    oldItem: MessageWrapper,
                    newItem: MessageWrapper
                ): Boolean {
                    // A type mismatch ends the check at once, so a date row never matches a
                    // message row.
                    if (oldItem.type != newItem.type) return false
                    return when (oldItem.type) {
                        MessageViewType.DATE -> {
                            // Dates compare by their Long value; if either side holds something
                            // else, whole-wrapper equality decides.
                            if (oldItem.content is Long && newItem.content is Long) {
                                oldItem.content == newItem.content
                            } else oldItem == newItem
                        }
                        MessageViewType.MESSAGE_MY, MessageViewType.MESSAGE_PARTICIPANT -> {
                            if (oldItem.content is Message && newItem.content is Message) {
                                // Matching on correlationId keeps a message in the same row when
                                // its status or time changes, instead of removing and re-adding
                                // it.
                                oldItem.content.correlationId == newItem.content.correlationId
                            } else oldItem == newItem
                        }
                        else -> oldItem == newItem
                    }
                }

                override fun areContentsTheSame(
                    oldItem: MessageWrapper,
                    newItem: MessageWrapper
                ): Boolean {
                    if (oldItem.type != newItem.type) return false
                    return when (oldItem.type) {
                        MessageViewType.DATE -> {
                            if (oldItem.content is Long && newItem.content is Long) {
                                oldItem.content == newItem.content
                            } else oldItem == newItem
                        }
                        MessageViewType.MESSAGE_MY, MessageViewType.MESSAGE_PARTICIPANT -> {
                            if (oldItem.content is Message && newItem.content is Message) {
                                // Only these three fields decide whether the row is redrawn;
                                // changes to any other Message field leave this true.
                                oldItem.content.message == newItem.content.message &&
                                        oldItem.content.timestamp == newItem.content.timestamp &&
                                        oldItem.content.status == newItem.content.status
                            } else oldItem == newItem
                        }
                        else -> oldItem == newItem
                    }
                }
            }
    }


}
