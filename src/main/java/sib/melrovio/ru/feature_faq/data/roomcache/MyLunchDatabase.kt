/*
 * Defines the Room database that caches FAQ articles, article groups and item icons. Its companion
 * hands out one shared instance, and each abstract accessor returns the DAO for one of those
 * tables.
 */
package sib.melrovio.ru.feature_faq.data.roomcache

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import sib.melrovio.ru.feature_faq.data.roomcache.dao.common.ItemIconDao
import sib.melrovio.ru.feature_faq.data.roomcache.dao.faq.ArticleDao
import sib.melrovio.ru.feature_faq.data.roomcache.dao.faq.ArticlesGroupDao
import sib.melrovio.ru.mediator_models.data_item.ItemIconEntity
import sib.melrovio.ru.mediator_models.item.faq.ArticleEntity
import sib.melrovio.ru.mediator_models.item.faq.ArticlesGroupEntity

private const val MY_LUNCH_DATABASE_NAME = "MyLunchDatabase.db"

/**
 * This is schema version 1 with no exported schema file. Raising the version without a migration
 * wipes the tables, because of the destructive fallback below.
 */
@Database(
    entities = [
        ItemIconEntity::class,
        ArticleEntity::class,
        ArticlesGroupEntity::class
    ], version = 1, exportSchema = false
)
abstract class MyLunchDatabase : RoomDatabase() {
    abstract fun itemIcons(): ItemIconDao
    abstract fun articles(): ArticleDao
    abstract fun articlesGroup(): ArticlesGroupDao

    companion object {

        // For Singleton instantiation
        @Volatile
        private var INSTANCE: MyLunchDatabase? = null

        fun getInstance(context: Context): MyLunchDatabase {
            if (INSTANCE == null) {
                synchronized(this) {
                    if (INSTANCE == null) {
                        INSTANCE = buildDatabase(context)
                    }
                }
            }
            return INSTANCE!!
        }

        /**
         * Uses the application context so the database never holds on to an Activity.
         */
        private fun buildDatabase(context: Context): MyLunchDatabase {
            return Room.databaseBuilder(
                context.applicationContext,
                MyLunchDatabase::class.java,
                MY_LUNCH_DATABASE_NAME
            ).fallbackToDestructiveMigration()
                .build()
        }
    }
}
