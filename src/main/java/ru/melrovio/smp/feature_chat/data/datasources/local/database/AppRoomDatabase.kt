/*
 * Defines the Room database with conversation, message and participant tables and exposes one DAO
 * for each. getInstance returns a single lazily built instance, created under a lock on the
 * companion object. The schema is at version 5 with export off. Any version change drops and
 * recreates the tables instead of migrating, so stored chat data is lost on upgrade.
 */
package ru.melrovio.smp.feature_chat.data.datasources.local.database

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import ru.melrovio.smp.feature_chat.data.datasources.local.database.dao.ConversationDao
import ru.melrovio.smp.feature_chat.data.datasources.local.database.dao.MessageDao
import ru.melrovio.smp.feature_chat.data.datasources.local.database.dao.ParticipantDao
import ru.melrovio.smp.feature_chat.data.datasources.local.database.entity.ConversationEntity
import ru.melrovio.smp.feature_chat.data.datasources.local.database.entity.MessageEntity
import ru.melrovio.smp.feature_chat.data.datasources.local.database.entity.ParticipantEntity

@Database(
    entities = [
        ConversationEntity::class,
        MessageEntity::class,
        ParticipantEntity::class
    ],
    version = 5,
    exportSchema = false
)
abstract class AppRoomDatabase : RoomDatabase() {
    abstract fun conversationDao(): ConversationDao
    abstract fun messageDao(): MessageDao
    abstract fun participantDao(): ParticipantDao

    companion object {
        /**
         * Volatile makes the instance written inside the lock visible to threads that read it on
         * the unlocked fast path.
         */
        @Volatile
        private var INSTANCE: AppRoomDatabase? = null

        fun getInstance(context: Context): AppRoomDatabase {
            // Double-checked locking: the unlocked read skips the lock once built, and the
            // re-check inside stops two racing threads from each building a database.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: buildDatabase(context).also { INSTANCE = it }
            }
        }

        private fun buildDatabase(context: Context): AppRoomDatabase {
            return Room.databaseBuilder(
                context.applicationContext,
                AppRoomDatabase::class.java, "conversations-database"
            )
                .fallbackToDestructiveMigration() // drop DB, when version changed
                .build()
        }
    }
}
