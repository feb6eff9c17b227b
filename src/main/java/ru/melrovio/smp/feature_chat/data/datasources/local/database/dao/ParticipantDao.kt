/*
 * Looks up participant rows by conversation or by user and clears the table; writes are inherited
 * from AbstractListDao.
 */
package ru.melrovio.smp.feature_chat.data.datasources.local.database.dao

import androidx.room.Dao
import androidx.room.Query

import ru.melrovio.smp.feature_chat.data.datasources.local.database.entity.ParticipantEntity

@Dao
interface ParticipantDao : AbstractListDao<ParticipantEntity> {
    @Query("SELECT * FROM participant WHERE conversation_id = :conversationId")
    fun getParticipantsOfConversation(conversationId: String): List<ParticipantEntity>

    /**
     * Matches user_id across all conversations with no ORDER BY, so a user in several
     * conversations yields any one of their rows.
     */
    @Query("SELECT * FROM participant WHERE user_id = :userId LIMIT 1")
    fun getParticipantBy(userId: String): ParticipantEntity?

    @Query("DELETE FROM participant")
    fun nukeTable()
}
