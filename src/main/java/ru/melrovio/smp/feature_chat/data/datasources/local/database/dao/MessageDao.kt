/*
 * Queries the messages of one conversation by creation timestamp: the latest message, or a page on
 * either side of a given time.
 */
package ru.melrovio.smp.feature_chat.data.datasources.local.database.dao

import androidx.room.Dao
import androidx.room.Query

import ru.melrovio.smp.feature_chat.data.datasources.local.database.entity.MessageEntity

@Dao
interface MessageDao : AbstractListDao<MessageEntity> {
    /**
     * Returns null when the conversation has no stored messages.
     */
    @Query("SELECT * FROM messages WHERE conversationId = :conversationId ORDER BY timestamp DESC LIMIT 1")
    fun getLastMessageInConversation(conversationId: String): MessageEntity?

    // смотрим время создания (не правки)
    @Query("SELECT * FROM messages WHERE timestamp > :date AND conversationId = :conversationId ORDER BY timestamp ASC LIMIT :pageSize ")
    fun getMessagesAbove(date: Long, conversationId: String, pageSize: Int): List<MessageEntity>

    /**
     * Both pages start nearest to date: Above returns newer messages oldest first, Below returns
     * older ones newest first. For example, with messages at 90, 100, 110 and 120, date 100 and
     * pageSize 1, Above gives 110, Below gives 90, and 100 is in neither.
     */
    @Query("SELECT * FROM messages WHERE timestamp < :date AND conversationId = :conversationId ORDER BY timestamp DESC LIMIT :pageSize ")
    fun getMessagesBelow(date: Long, conversationId: String, pageSize: Int): List<MessageEntity>

    @Query("DELETE FROM messages")
    fun nukeTable()
}
