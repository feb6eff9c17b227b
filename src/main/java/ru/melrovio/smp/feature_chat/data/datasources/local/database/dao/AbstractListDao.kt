package ru.melrovio.smp.feature_chat.data.datasources.local.database.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

/**
 * This abstract Dao will help us to follow the DRY rule across our DAOs.
 */

interface AbstractListDao<T> {
    /**
     * REPLACE overwrites a row with the same primary key, so insert acts as an upsert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg data: T)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: List<T>)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(data: List<T>)

    /**
     * Only the given rows are removed, matched by primary key.
     */
    @Delete
    fun deleteAll(data: List<T>)
}
