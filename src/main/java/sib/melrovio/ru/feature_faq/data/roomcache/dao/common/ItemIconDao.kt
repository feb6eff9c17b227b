/*
 * Room queries for cached item icons, found by their owning entity id.
 */
package sib.melrovio.ru.feature_faq.data.roomcache.dao.common

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import sib.melrovio.ru.feature_faq.data.roomcache.dao.BaseDao
import sib.melrovio.ru.mediator_models.data_item.ItemIconEntity

@Dao
interface ItemIconDao : BaseDao<ItemIconEntity> {
    @Query("SELECT * FROM ITEM_ICONS WHERE entityId = :entityId")
    fun load(entityId: Long): ItemIconEntity

    @Query("SELECT * FROM ITEM_ICONS")
    fun getAll(): List<ItemIconEntity>

    /**
     * Uses Room's default abort strategy, unlike the replacing batch insert, and returns the new
     * row id.
     */
    @Insert
    fun insert(itemIcon: ItemIconEntity?): Long
}
