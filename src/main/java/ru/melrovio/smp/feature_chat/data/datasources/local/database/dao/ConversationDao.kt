/*
 * Reads and clears the conversations table; inserts, updates and deletes are inherited from
 * AbstractListDao with REPLACE on conflict.
 */
package ru.melrovio.smp.feature_chat.data.datasources.local.database.dao

import androidx.room.Dao
import androidx.room.Query

import ru.melrovio.smp.feature_chat.data.datasources.local.database.entity.ConversationEntity

@Dao
interface ConversationDao : AbstractListDao<ConversationEntity> {
    /**
     * Returns null when no conversation has this id.
     */
    @Query("select * from conversations WHERE conversationId = :conversationId")
    fun getConversationSync(conversationId: String): ConversationEntity?

    @Query("SELECT * FROM conversations ORDER BY timestamp DESC")
    fun getConversations(): List<ConversationEntity>

    /**
     * Filters on lastModification but orders by timestamp. Newer and older pages both exclude a
     * row whose lastModification equals date exactly.
     */
    @Query("SELECT * FROM conversations WHERE lastModification > :date ORDER BY timestamp DESC LIMIT :pageSize")
    fun getConversationsAbove(date: Long, pageSize: Int): List<ConversationEntity>

    @Query("SELECT * FROM conversations WHERE lastModification < :date ORDER BY timestamp DESC LIMIT :pageSize")
    fun getConversationsBelow(date: Long, pageSize: Int): List<ConversationEntity>

    @Query("DELETE FROM conversations")
    fun nukeTable()
}
